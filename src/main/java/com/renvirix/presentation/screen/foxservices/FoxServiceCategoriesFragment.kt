/*
 * Shows the service categories screen, driven by a view model whose LiveData streams switch
 * between activated and deactivated layouts, run the refresh spinner, set toolbar icons and fill
 * the list. init wires the toolbar, swipe-to-refresh, adapter and observers in that order; the
 * adapter must exist before servicesCategories is observed, because that observer submits into it.
 * Taps and refreshes go to the view model, which answers through action streams that this fragment
 * turns into activity launches, fragment replacement or a tutorial dialog.
 */
package com.renvirix.presentation.screen.foxservices

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentServiceCategoriesBinding
import com.renvirix.presentation.adapter.foxservices.ServicesCategoriesAdapter
import com.renvirix.presentation.dialog.FoxServicesTutorialDialog
import com.renvirix.presentation.screen.classsettings.ClassSettingsActivity
import com.renvirix.presentation.screen.main.BaseMainFragment
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import org.koin.android.viewmodel.ext.android.getViewModel

class FoxServiceCategoriesFragment : BaseMainFragment<FoxServiceCategoriesViewModel, FragmentServiceCategoriesBinding>(
    R.layout.fragment_service_categories
) {

    companion object {

        const val TAG = "FoxServiceCategoriesFragment"

        fun newInstance(): FoxServiceCategoriesFragment {
            return FoxServiceCategoriesFragment()
        }
    }

    private lateinit var categoriesAdapter: ServicesCategoriesAdapter

    /**
     * Resolved through Koin on first access, so the view model is created when init first touches
     * it.
     */
    override val viewModel: FoxServiceCategoriesViewModel by lazy { getViewModel<FoxServiceCategoriesViewModel>() }

    override val viewBinding: FragmentServiceCategoriesBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        // binding is pointed at the included toolbar before initToolbar and the observers reach
        // ivOption, ivSettings and tvTitle through it.
        binding = viewBinding.layoutToolbar

        initToolbar()
        initViews()
        initAdapter()
        initViewModel()
    }

    private fun initToolbar() {
        binding.apply {
            ivOption.apply {
                setImageResource(R.drawable.ic_info_char)
                setOnSingleClickListener { viewModel.onInfoClicked() }
            }

            ivSettings.setOnSingleClickListener { viewModel.onClassSettingsClicked() }
        }
    }

    private fun initViews() {
        viewBinding.swRefresh.setOnRefreshListener { viewModel.onRefresh() }
    }

    private fun initAdapter() {
        // Each category row tap passes the clicked item straight to the view model.
        categoriesAdapter = ServicesCategoriesAdapter { viewModel.onCategoryClicked(it) }
        viewBinding.rvCategoryList.adapter = categoriesAdapter
        viewBinding.rvCategoryList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initViewModel() {
        viewModel.run {
            // One progress stream drives the swipe indicator, so pull-to-refresh and refreshes
            // started elsewhere show the same spinner.
            showProgress.observe(viewLifecycleOwner) { viewBinding.swRefresh.isRefreshing = it }
            // A single flag swaps the two state containers and the info icon together; true shows
            // the activated layout and the icon.
            isServicesEnabled.observe(viewLifecycleOwner) {
                viewBinding.clServicesDeactivatedState.isGone = it
                viewBinding.clServicesActivatedState.isVisible = it
                binding.ivOption.isVisible = it
                // The first visit with services on shows the tutorial once.
                if (it) showTutorialIfNeed()
            }
            categoriesIsEmpty.observe(viewLifecycleOwner) {
                // The more card stays hidden while there are no categories.
                viewBinding.cvMore.isGone = it
            }
            servicesCategories.observe(viewLifecycleOwner) { categoriesAdapter.submitList(it) }
            openClassSettingsAction.observe(viewLifecycleOwner) {
                // The emitted pair is destructured into a class id and a flag choosing between the
                // pupil profile and class settings.
                it?.let { (classId, isUser) ->
                    if (isUser) {
                        // Started from the activity, so the result for request code 932 goes to
                        // the activity's onActivityResult, not to this fragment.
                        requireActivity().startActivityForResult(
                            PupilProfileActivity.newIntent(requireContext(), classId, binding.tvTitle.text?.toString()),
                            932
                        )
                    } else {
                        startActivity(ClassSettingsActivity.newIntent(requireContext()))
                    }
                }
            }
            deactivatedTitle.observe(viewLifecycleOwner) {
                it?.let {
                    // The stream carries a string resource id; null leaves the current text in
                    // place.
                    viewBinding.tvServicesDeactivated.text = getString(it)
                }
            }
            openCategory.observe(viewLifecycleOwner) {
                it?.let {
                    // Uses the activity's fragment manager because fl_container belongs to the
                    // host; this fragment is hidden rather than removed.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.enter, R.anim.exit
                        ).replace(
                            R.id.fl_container,
                            FoxServicesFragment.getInstance(it),
                            "FoxServicesFragment"
                        ).hide(this@FoxServiceCategoriesFragment).commit()
                }
            }
            // Both tutorial streams open the same dialog and ignore the emitted value.
            showServiceTutorials.observe(viewLifecycleOwner) { showServiceTutorial() }
            needShowTutorial.observe(viewLifecycleOwner) { showServiceTutorial() }
            isTeamClass.observe(viewLifecycleOwner) {
                // The settings icon is hidden for team classes.
                binding.ivSettings.visibleOrGone(!it)
            }
        }
    }

    private fun showServiceTutorial() {
        // Shown on the activity's fragment manager; cancelable lets the user dismiss it with back
        // or an outside tap.
        FoxServicesTutorialDialog.getInstance().apply {
            isCancelable = true
        }.show(requireActivity().supportFragmentManager, "FoxServicesTutorialDialog")
    }

    /**
     * Lets code outside the fragment run the view model's tutorial check, the same one the
     * services flag triggers.
     */
    fun showTutorialIfNeed() {
        viewModel.showTutorialIfNeed()
    }

    /**
     * Takes the same path as a pull-to-refresh gesture.
     */
    fun onRefresh() {
        viewModel.onRefresh()
    }
}
