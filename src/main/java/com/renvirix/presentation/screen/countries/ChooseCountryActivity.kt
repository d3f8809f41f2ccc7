/*
 * Passes the current country name to ChooseCountryViewModel as a Koin parameter and shows its list
 * through CountriesListAdapter. A row tap goes to the view model, which answers through
 * countryChosenAction. The activity then sets the result and finishes. The same extra key carries
 * the name in and the chosen name out.
 */
package com.renvirix.presentation.screen.countries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvirix.R
import com.renvirix.databinding.ActivityChooseCountryBinding
import com.renvirix.presentation.adapter.countries.CountriesListAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * List of countries to choose from, the current one checked; a tap closes the screen with
 * RESULT_OK and the chosen country's name in [EXTRA_COUNTRY_NAME].
 */
class ChooseCountryActivity : BaseNewActivity<ChooseCountryViewModel>() {

    companion object {
        const val EXTRA_COUNTRY_NAME = "EXTRA_COUNTRY_NAME"

        fun newIntent(context: Context, countryName: String): Intent =
            Intent(context, ChooseCountryActivity::class.java).putExtra(EXTRA_COUNTRY_NAME, countryName)
    }

    override val viewModel: ChooseCountryViewModel by viewModel {
        // A missing extra becomes an empty string rather than null, since the view model takes a
        // non-null name.
        parametersOf(intent.getStringExtra(EXTRA_COUNTRY_NAME).orEmpty())
    }

    override fun getLayoutId() = R.layout.activity_choose_country

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the content frame's first child, the layout already set from getLayoutId,
        // instead of inflating it again.
        val binding = ActivityChooseCountryBinding.bind(
            findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        )
        val adapter = CountriesListAdapter { viewModel.onCountryClicked(it) }
        binding.rvCountries.layoutManager = LinearLayoutManager(this)
        binding.rvCountries.adapter = adapter
        binding.toolbar.setNavigationIcon(R.drawable.ic_left)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Pull-to-refresh reloads through the view model, which decides whether to sync.
        binding.srlRefreshCountries.setOnRefreshListener { viewModel.onRefresh() }

        viewModel.showProgress.observe(this) { binding.srlRefreshCountries.isRefreshing = it }
        // Each load replaces the whole list, with the selected flag already set per item.
        viewModel.countries.observe(this) { adapter.submitList(it) }
        // Delivered as an action, so each tap produces one result. The result carries the
        // country's name, not an id.
        viewModel.countryChosenAction.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_COUNTRY_NAME, it))
            finish()
        }
    }
}
