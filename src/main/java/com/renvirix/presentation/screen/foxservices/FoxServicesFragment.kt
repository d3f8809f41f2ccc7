/*
 * Lists one category's services and passes taps to FoxServicesViewModel, which either emits a URL
 * to open or asks for consent first; the consent dialog sends the answer back with the same item,
 * and the view model picks the URL. init wires the toolbar, list and observers and only then names
 * the category with setCategory, which starts the first load. The back arrow pops nothing: it
 * swaps FoxServiceCategoriesFragment into the activity's fl_container in place of this fragment.
 */
package com.renvirix.presentation.screen.foxservices

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.databinding.FragmentFoxServicesBinding
import com.renvirix.presentation.adapter.foxservices.ServicesAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem
import com.renvirix.utils.DialogsUtils
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The services of one category, shown in the main screen's container in place of the categories;
 * back puts the categories there again.
 */
class FoxServicesFragment : BaseViewBindingFragment<FoxServicesViewModel, FragmentFoxServicesBinding>(
    R.layout.fragment_fox_services
) {

    companion object {
        private const val CATEGORY_ID_ARG = "CATEGORY_ID_ARG"
        private const val CATEGORY_KEY_ARG = "CATEGORY_KEY_ARG"

        fun getInstance(category: ServicesCategoryItem) = FoxServicesFragment().apply {
            // The key also serves as the toolbar title.
            arguments = bundleOf(CATEGORY_ID_ARG to category.id, CATEGORY_KEY_ARG to category.categoryKey)
        }
    }

    override val viewModel: FoxServicesViewModel by viewModel()

    override val viewBinding: FragmentFoxServicesBinding by viewBinding(CreateMethod.BIND)

    /**
     * Made with the fragment, not its view; the lambda reads viewModel only when a service is
     * tapped.
     */
    private val servicesAdapter = ServicesAdapter { viewModel.onServiceClicked(it) }

    override fun init() {
        super.init()
        viewBinding.toolbar.apply {
            title = arguments?.getString(CATEGORY_KEY_ARG)
            setNavigationIcon(R.drawable.ic_left)
            setNavigationOnClickListener { openCategories() }
        }
        viewBinding.swRefresh.setOnRefreshListener { viewModel.onRefresh() }
        viewBinding.rvServices.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvServices.adapter = servicesAdapter

        // The same spinner shows both the first load and a swipe refresh.
        viewModel.showProgress.observe(viewLifecycleOwner) { viewBinding.swRefresh.isRefreshing = it }
        viewModel.services.observe(viewLifecycleOwner) { servicesAdapter.submitList(it) }
        viewModel.openUrl.observe(viewLifecycleOwner) { openBrowser(it) }
        viewModel.askConsent.observe(viewLifecycleOwner) { item ->
            DialogsUtils.showDialogNoCaps(
                requireContext(),
                getString(R.string.services_consent_title),
                getString(R.string.services_consent_message),
                yesNoButtonListener = object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        viewModel.onConsentAnswered(item, true)
                        return true
                    }

                    override fun onNegativeButtonClicked(): Boolean {
                        viewModel.onConsentAnswered(item, false)
                        return true
                    }
                })
        }
        // A missing argument becomes an empty id, which still loads once because the stored
        // category starts as null.
        viewModel.setCategory(arguments?.getString(CATEGORY_ID_ARG).orEmpty())
    }

    private fun openCategories() {
        // The TAG lets the categories fragment be found by tag later.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter, R.anim.exit)
            .replace(R.id.fl_container, FoxServiceCategoriesFragment.newInstance(), FoxServiceCategoriesFragment.TAG)
            .commit()
    }
}
