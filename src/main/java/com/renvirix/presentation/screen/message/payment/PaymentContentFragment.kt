/*
 * Content step of the payment flow, where the user enters the message body and the topic field is
 * relabelled as the payment reason. It shares EditPaymentViewModel with its host and sibling
 * steps. Toolbar navigation and the next action are forwarded to the host's flow view model, which
 * moves on to the recipients and note step.
 */
package com.renvirix.presentation.screen.message.payment

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentCreateMessageNormalBinding
import com.renvirix.presentation.screen.message.BaseMessageContentFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.android.viewmodel.ext.android.getViewModel

class PaymentContentFragment :
    BaseMessageContentFragment<EditPaymentViewModel>() {

    companion object {
        const val TAG = "PaymentContentFragment"

        fun newInstance(): PaymentContentFragment {
            return PaymentContentFragment()
        }
    }

    override val viewModel: EditPaymentViewModel by lazy {
        requireParentFragment().getViewModel<EditPaymentViewModel>()
    }

    /**
     * CreateMethod.BIND binds to the view the base class inflates instead of inflating a new one.
     */
    override val viewBinding: FragmentCreateMessageNormalBinding by viewBinding(CreateMethod.BIND)

    override fun initViews() {
        super.initViews()
        viewBinding.llMessage.tvTopicLabel.hint = getString(R.string.payment_reason)
    }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
        viewBinding.toolbar.setNavigationIcon(R.drawable.ic_left)
        // Hiding continue leaves next as the only forward action on this step.
        viewBinding.toolbar.menu.findItem(R.id.action_continue)?.isVisible = false
        // Every menu click is reported as consumed, but only action_next does anything.
        viewBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_next) {
                parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.RECIPIENTS_NOTE)
            }
            return@setOnMenuItemClickListener true
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // A true edit flag shows the edit-payment title; false shows the payment-request title.
        viewModel.isEditMode.observe(viewLifecycleOwner) {
            viewBinding.toolbar.setTitle(if (it) R.string.edit_payment else R.string.payment_request)
        }
    }
}
