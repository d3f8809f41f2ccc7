/*
 * Recipient selection step of the payment flow, reusing the generic recipient chooser with the
 * payment view model taken from the hosting fragment. Back navigation goes to the flow view model
 * so the host picks the next screen.
 */
package com.renvirix.presentation.screen.message.payment

import androidx.fragment.app.Fragment
import com.renvirix.common.extension.gone
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.android.viewmodel.ext.android.getViewModel

class PaymentChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EditPaymentViewModel>() {

    companion object {
        const val TAG = "PaymentChooseRecipientsFragment"

        fun newInstance(): Fragment {
            return PaymentChooseRecipientsFragment()
        }
    }

    /**
     * Resolved through the parent fragment, so it is the instance the host and sibling steps use;
     * it fails if read before this fragment is attached to a parent.
     */
    override val viewModel: EditPaymentViewModel by lazy {
        requireParentFragment().getViewModel<EditPaymentViewModel>()
    }

    override val viewModelInstance get() = viewModel

    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViews() {
        super.initViews()
        // Answers are not offered for payments.
        viewBinding.cbAnswers.gone()
    }
}
