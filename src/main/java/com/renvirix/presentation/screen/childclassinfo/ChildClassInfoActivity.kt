/*
 * Binds the layout already on screen and wires it to ChildClassInfoViewModel's live data. The
 * progress flag drives the refresh spinner, while the name, class name and teacher list fill their
 * views. The activity only forwards pull-to-refresh; all loading is left to the view model.
 */
package com.renvirix.presentation.screen.childclassinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.observe
import com.renvirix.R
import com.renvirix.databinding.FragmentChildClassInfoBinding
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.adapters.PersonNameListAdapter
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Class screen of a parent: the child's name, the class name and the class teachers, refreshed by
 * pulling down.
 */
class ChildClassInfoActivity : BaseNewActivity<ChildClassInfoViewModel>() {

    override val viewModel: ChildClassInfoViewModel by viewModel()

    override fun getLayoutId() = R.layout.fragment_child_class_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding attaches to the first child of the content frame, so it uses the views
        // already shown instead of inflating a second copy of the layout.
        val binding = FragmentChildClassInfoBinding.bind(
            findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        )
        val teachersAdapter = PersonNameListAdapter(this)
        binding.lvTeachersList.adapter = teachersAdapter
        binding.toolbar.setNavigationIcon(R.drawable.ic_left)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.srlRefreshClassInfo.setOnRefreshListener { viewModel.onRefresh() }

        // Each observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed and gets the latest value again after recreation.
        viewModel.showProgress.observe(this) { binding.srlRefreshClassInfo.isRefreshing = it }
        viewModel.name.observe(this) { binding.tvChildLabel.text = it }
        viewModel.className.observe(this) { binding.tvChildClassName.text = it }
        viewModel.teacherList.observe(this) { teachersAdapter.setItems(it) }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, ChildClassInfoActivity::class.java)
    }
}
