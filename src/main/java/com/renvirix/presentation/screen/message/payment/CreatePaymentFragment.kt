/*
 * Hosts the payment flow as a container that swaps child fragments to match the screen published
 * by CreateEditMessageViewModel. This view model and EditPaymentViewModel are both created through
 * Koin, with this fragment as owner and the optional message id from the arguments. The child
 * fragments reach the same instances through their parent fragment. Back presses go to the amount
 * child's view model while that child is attached, and to the flow view model otherwise.
 */
package com.renvirix.presentation.screen.message.payment

import android.os.Bundle
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.screen.message.creation.BaseCreateMessageFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreatePaymentFragment : BaseCreateMessageFragment() {

    /**
     * Gets the message id, which may be null, and the PAYMENT type, so the shared creation logic
     * runs in payment mode.
     */
    override val viewModel: CreateEditMessageViewModel by viewModel {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG), MessageType.PAYMENT)
    }

    /**
     * Shared with the child fragments, which fetch it from their parent; being lazy, it only
     * exists once something reads it.
     */
    private val editViewModel: EditPaymentViewModel by viewModel {
        parametersOf(arguments?.getString(MESSAGE_ID_ARG))
    }

    companion object {
        const val TAG = "CreatePaymentFragment"
        private const val MESSAGE_ID_ARG = "MESSAGE_ID_ARG"

        /**
         * A null messageId is stored as it is and reaches both view models as null.
         */
        fun getInstance(messageId: String?) =
            CreatePaymentFragment().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_ID_ARG, messageId)
                }
            }
    }

    override fun init() {
        super.init()
        initViewModel()
    }

    private fun initViewModel() = with(viewModel) {
        currentScreen.observe(viewLifecycleOwner) {
            when (it) {
                CreateEditMessageViewModel.Screen.PAYMENT -> {
                    // This tag must match the literal looked up in onBackPressed; if they differ,
                    // back presses skip the amount screen's own handling.
                    loadFragment(PaymentValueFragment.newInstance(), "PaymentValueFragment")
                }
                CreateEditMessageViewModel.Screen.MESSAGE_CONTENT -> {
                    loadFragment(PaymentContentFragment.newInstance(), PaymentContentFragment.TAG)
                }
                CreateEditMessageViewModel.Screen.RECIPIENTS -> {
                    loadFragment(
                        PaymentChooseRecipientsFragment.newInstance(),
                        PaymentChooseRecipientsFragment.TAG
                    )
                }
                CreateEditMessageViewModel.Screen.EDIT_NOTE -> {
                    loadFragment(
                        PaymentEditNoteFragment.newInstance(),
                        PaymentEditNoteFragment.TAG
                    )
                }
                else -> {
                }
            }
        }
        // Touch the lazy edit view model so it gets created with this fragment as owner
        editViewModel
    }

    override fun onBackPressed() {
        // While the amount child is attached, its view model handles back; in every other case the
        // flow view model does.
        val fragment = childFragmentManager.findFragmentByTag("PaymentValueFragment")
        if (fragment != null) {
            (fragment as PaymentValueFragment).viewModel.onBackPressed()
        } else {
            viewModel.onBackPressed()
        }
    }
}
