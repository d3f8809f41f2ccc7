/*
 * Shows one school's info page from SchoolInfoViewModel, which is built with the school id and
 * admin flag from the intent that newIntent creates. The activity only wires views. Taps, back,
 * settings and pull-to-refresh go to the view model, and its LiveData streams drive the refresh
 * spinner, the adapter's list, the empty text, the settings icon and navigation. Links sent back
 * by the view model open in a custom tab for a given browser package, or else in the default
 * browser.
 */
package com.renvirix.presentation.screen.schoolinfo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ActivitySchoolInfoBinding
import com.renvirix.presentation.adapter.schoolinfo.SchoolInfoAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import com.renvirix.utils.NewIntentUtils
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A school's info page: its logo, texts and links, refreshed by pulling down; a link opens in the
 * browser, and the school's admin finds the settings (only on the web) in the toolbar.
 */
class SchoolInfoActivity : BaseNewActivity<SchoolInfoViewModel>() {

    override val viewModel: SchoolInfoViewModel by viewModel {
        // A missing school id becomes an empty string and a missing admin flag becomes false, so
        // the view model always gets non-null values.
        parametersOf(intent.getStringExtra(EXTRA_SCHOOL_ID).orEmpty(), intent.getBooleanExtra(EXTRA_IS_FOX_ADMIN, false))
    }

    override fun getLayoutId() = R.layout.activity_school_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout already set as content under android.R.id.content rather than inflating
        // a second copy.
        val binding = ActivitySchoolInfoBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val adapter = SchoolInfoAdapter { viewModel.onLinkClicked(it) }
        binding.rvSchoolInfo.layoutManager = LinearLayoutManager(this)
        binding.rvSchoolInfo.adapter = adapter
        binding.ivActionBack.setOnSingleClickListener { viewModel.onBackPressed() }
        binding.ivSettings.setOnSingleClickListener { viewModel.onSettingsClick() }
        binding.srlRefreshSchoolInfo.setOnRefreshListener { viewModel.onRefresh() }

        viewModel.showProgress.observe(this) { binding.srlRefreshSchoolInfo.isRefreshing = it }
        viewModel.schoolInfo.observe(this) { adapter.submitList(it) }
        // Every empty state other than NOT_EMPTY shows the same text.
        viewModel.emptyState.observe(this) { binding.tvEmptyState.isVisible = it != SchoolInfoViewModel.EmptyState.NOT_EMPTY }
        viewModel.settingsIconEnabled.observe(this) { binding.ivSettings.isVisible = it }
        viewModel.openFeatureOnlyForWebAction.observe(this) { FeatureOnlyForWebActivity_.intent(this).feature(it).start() }
        // The pair is a url and a browser package. A null package means no custom tab is tried at
        // all.
        viewModel.showWebPageAction.observe(this) { (url, packageName) ->
            if (packageName == null) {
                openBrowser(url)
            } else {
                // Launching the custom tab can throw ActivityNotFoundException when no activity
                // handles it; the same url then goes to openBrowser.
                try {
                    NewIntentUtils.getCustomTabIntent(packageName, this).launchUrl(this, Uri.parse(url))
                } catch (e: ActivityNotFoundException) {
                    openBrowser(url)
                }
            }
        }
    }

    companion object {
        private const val EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID"
        private const val EXTRA_IS_FOX_ADMIN = "EXTRA_IS_FOX_ADMIN"

        /**
         * The extra keys are private, so callers must build the intent here to pass the school id
         * and admin flag.
         */
        fun newIntent(context: Context, schoolId: String, isFoxAdmin: Boolean): Intent =
            Intent(context, SchoolInfoActivity::class.java)
                .putExtra(EXTRA_SCHOOL_ID, schoolId)
                .putExtra(EXTRA_IS_FOX_ADMIN, isFoxAdmin)
    }
}
