/*
 * Shows the organization info held by RegistrationViewModel and lets the user go on only after the
 * acceptance checkbox is ticked. The checkbox state goes to this screen's own view model, whose
 * isContinueEnabled drives the Continue button. The Continue click and the back arrow go straight
 * to the shared registration view model.
 */
package com.renvirix.presentation.screen.registration.steps.organizationinfo

import androidx.lifecycle.Observer

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.databinding.FragmentRegOrganizationInfoBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel

import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Registration step of a teacher code: the school the code belongs to, which the user confirms
 * before going on.
 */
class OrganizationInfoFragment :
    BaseViewBindingFragment<OrganizationInfoViewModel, FragmentRegOrganizationInfoBinding>(R.layout.fragment_reg_organization_info) {

    /**
     * Scoped to this fragment rather than the activity, so its acceptance state is not shared with
     * other registration steps.
     */
    override val viewModel: OrganizationInfoViewModel by viewModel()
    /**
     * BIND attaches to the view already created from the layout passed to the base class, instead
     * of inflating a new one.
     */
    override val viewBinding: FragmentRegOrganizationInfoBinding by viewBinding(CreateMethod.BIND)
    private val parentViewModel: RegistrationViewModel by sharedViewModel()

    override fun init() {
        with(viewBinding) {
            toolbar.setTitle(R.string.create_user_account)
            toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
            cbAcceptInfo.setOnCheckedChangeListener { _, isChecked -> viewModel.onAcceptInfoChanged(isChecked) }
            btnContinue.setOnClickListener { parentViewModel.onOrganizationInfoConfirmed() }
        }
        viewModel.isContinueEnabled.observe(viewLifecycleOwner, Observer { viewBinding.btnContinue.isEnabled = it })
        // Fills name and country whenever the parent publishes organization info, including a
        // value it already holds when observation starts.
        parentViewModel.organizationInfo.observe(viewLifecycleOwner, Observer {
            viewBinding.tvName.text = it.name
            viewBinding.tvCountry.text = it.country
        })
    }
}
