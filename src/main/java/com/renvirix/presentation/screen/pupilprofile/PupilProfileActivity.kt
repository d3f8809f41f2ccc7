/*
 * Hosts the pupil profile screen, started through newIntent with a pupil id and an optional title.
 * Both extras are handed to Koin as the first two constructor parameters of PupilProfileViewModel.
 * The toolbar title comes from that view model, and save is forwarded to it. A pager with two
 * fixed tabs shows the pupil and parents fragments, which share the same view model. The progress
 * overlay follows the view model's showProgress.
 */
package com.renvirix.presentation.screen.pupilprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.observe
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.pupilprofile.tab.PupilProfileFragment
import com.renvirix.presentation.screen.pupilprofile.tab.PupilProfileParentsFragment
import com.renvirix.ui.views.NonSwipeableViewPager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Profile of one pupil in two tabs, the pupil's data (PupilProfileFragment) and the parents
 * (PupilProfileParentsFragment), both editing the one shared view model; save in the toolbar stores
 * the pupil and closes the screen with RESULT_OK.
 */
class PupilProfileActivity : BaseNewActivity<PupilProfileViewModel>() {

    companion object {
        private const val EXTRA_PUPIL_ID = "EXTRA_PUPIL_ID"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        /**
         * A null title is allowed; the view model receives it as an empty string.
         */
        fun newIntent(context: Context, pupilId: String, title: String?): Intent =
            Intent(context, PupilProfileActivity::class.java)
                .putExtra(EXTRA_PUPIL_ID, pupilId)
                .putExtra(EXTRA_TITLE, title)
    }

    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.vp_pupil_profile)
    lateinit var viewPager: NonSwipeableViewPager

    @BindView(R.id.tl_pupil_profile)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    /**
     * The parameter order, pupil id then title, matches the order of the view model's constructor.
     */
    override val viewModel: PupilProfileViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_PUPIL_ID), intent.getStringExtra(EXTRA_TITLE).orEmpty())
    }

    override fun getLayoutId(): Int = R.layout.activity_pupil_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.title = viewModel.title
        toolbar.setNavigationIcon(R.drawable.ic_left)
        // Back closes the screen without saving.
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.inflateMenu(R.menu.menu_save)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                // onSaveClicked checks the names and connectivity before storing. A successful
                // save is what closes the screen.
                viewModel.onSaveClicked()
                true
            } else false
        }

        val titles = listOf(R.string.one_pupil, R.string.parents)
        // With this behaviour, only the visible tab is resumed. Both tabs take the activity's view
        // model through sharedViewModel, so their edits land in one pupil object.
        viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = titles.size

            override fun getItem(position: Int): Fragment =
                if (position == 0) PupilProfileFragment.newInstance() else PupilProfileParentsFragment.newInstance()

            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        // The tabs are built from getPageTitle, in titles order.
        tabLayout.setupWithViewPager(viewPager)

        viewModel.showProgress.observe(this) { flProgress.isVisible = it }
    }
}
