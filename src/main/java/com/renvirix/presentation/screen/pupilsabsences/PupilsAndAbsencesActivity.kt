/*
 * Builds a two-page pager whose pages come from a fixed title list and connects it to the view
 * model. Choosing the second tab asks the view model to run the feature check. A Disabled result
 * sends the pager back to the first page and then starts the screen that the helper returns for
 * that result. The toolbar title follows the view model's title, and the toolbar's back arrow
 * finishes the activity.
 */
package com.renvirix.presentation.screen.pupilsabsences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.observe
import com.renvirix.R
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.databinding.FragmentInformationPupilsAbsenceListBinding
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.pupilsabsences.tabs.absences.AbsencesListFragment
import com.renvirix.presentation.screen.pupilsabsences.tabs.pupils.PupilsListFragment
import com.google.android.material.tabs.TabLayout
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Class screen of a teacher: the tabs pupils (PupilsListFragment) and today's absences
 * (AbsencesListFragment). The absences tab needs the class's paid plan; without it the screen
 * shows the pupils tab again and opens the disabled-feature screen.
 */
class PupilsAndAbsencesActivity : BaseNewActivity<PupilsAndAbsencesViewModel>() {

    override val viewModel: PupilsAndAbsencesViewModel by viewModel()

    override fun getLayoutId() = R.layout.fragment_information_pupils_absence_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds to the view already placed in the content frame instead of inflating a new one, so
        // super.onCreate must have set the content view by now; with no child there, getChildAt
        // gives null and the bind fails.
        val binding = FragmentInformationPupilsAbsenceListBinding.bind(
            findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        )
        // The order of this list fixes the pages: index 0 is TAB_PUPILS and index 1 is
        // TAB_ABSENCES, and both getCount and getPageTitle read it.
        val titles = listOf(R.string.students_label, R.string.absences)
        binding.viewpager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = titles.size

            // Every position other than TAB_PUPILS gets an AbsencesListFragment.
            override fun getItem(position: Int): Fragment =
                if (position == TAB_PUPILS) PupilsListFragment.newInstance() else AbsencesListFragment.newInstance()

            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
        }
        binding.tabs.setupWithViewPager(binding.viewpager)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only a switch to the absences tab runs the check, and reselecting it does
                // nothing, so the check runs again only after leaving that tab and coming back.
                if (tab.position == TAB_ABSENCES) viewModel.onAbsencesTabSelected()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.toolbar.setNavigationIcon(R.drawable.ic_left)
        binding.toolbar.setNavigationOnClickListener { finish() }

        viewModel.title.observe(this) { binding.toolbar.title = it }
        viewModel.featureDisabledAction.observe(this) {
            // Going back to the pupils page first keeps the absences page out of view behind the
            // disabled-feature screen; this selection does not start a new check, because it is
            // not TAB_ABSENCES.
            binding.viewpager.currentItem = TAB_PUPILS
            // The helper turns the Disabled data into the intent and the request code that are
            // used to start it.
            val (intent, requestCode) = ReadOnlyPlusFeatureHelper.getIntent(this, it)
            startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        private const val TAB_PUPILS = 0
        private const val TAB_ABSENCES = 1

        fun newIntent(context: Context) = Intent(context, PupilsAndAbsencesActivity::class.java)
    }
}
