/*
 * Note-editing step of the payment flow, built on the generic note editor but bound to the host's
 * EditPaymentViewModel. Back navigation goes to the flow view model, and a progress overlay is
 * shown while the view model reports work.
 */
package com.renvirix.presentation.screen.message.payment

import android.view.View
import androidx.fragment.app.Fragment
import com.renvirix.common.extension.gone
import com.renvirix.presentation.screen.message.EditMessageNoteFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.android.viewmodel.ext.android.getViewModel

class PaymentEditNoteFragment : EditMessageNoteFragment() {

    companion object {
        const val TAG = "PaymentEditNoteFragment"

        fun newInstance(): Fragment {
            return PaymentEditNoteFragment()
        }
    }

    /**
     * Looked up from the parent fragment, so it only resolves after this fragment is attached to
     * the payment host.
     */
    override val viewModel: EditPaymentViewModel by lazy {
        requireParentFragment().getViewModel<EditPaymentViewModel>()
    }

    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    /**
     * super.initToolbar is not called, so this listener is the only toolbar setup done here.
     */
    override fun initToolbar() {
        toolbar.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.showProgress.observe(viewLifecycleOwner) {
            flProgress.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        // The option to enable answers is hidden for payments.
        cbAnswersEnabled.gone()
    }
}
