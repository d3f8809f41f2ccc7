/*
 * Shows the recipient step of an absence message as a fixed, read-only summary and reacts once the
 * message has been sent or dropped. The view model is built from the id and send info that
 * newInstance stores in the arguments, and the base class gets it through viewModelInstance. When
 * closeFragment emits, the activity result is set first. A successful send then tracks the event,
 * shows a toast, posts a sticky reload event and restarts MainActivity as a fresh task. Otherwise
 * the activity just finishes.
 */
package com.renvirix.presentation.screen.message.absence

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.color
import com.renvirix.common.extension.gone
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.tracking.TrackingEvent
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AbsenceMessageChooseRecipientsFragment : EditMessageChooseRecipientsFragment<AbsenceMessageViewModel>() {

    /**
     * Both parameters come from the arguments bundle that newInstance fills, and both are null if
     * the fragment was created another way.
     */
    override val viewModel: AbsenceMessageViewModel by viewModel {
        parametersOf(
            arguments?.getString(MESSAGE_ID_ARG),
            arguments?.getParcelable<SendMessageInfo>(MESSAGE_INFO_ARG),
        )
    }

    /**
     * Hands the base class the same lazily created instance rather than a second view model.
     */
    override val viewModelInstance get() = viewModel

    override fun initViews() {
        super.initViews()
        // Hides the container and shows select-all as plain black, disabled text, so it reads as a
        // label whose wording is set from employeesType.
        viewBinding.flContainer.gone()
        viewBinding.tvSelectAll.setTextColor(requireContext().color(R.color.colorBasicBlack))
        viewBinding.tvSelectAll.isEnabled = false
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.closeFragment.observe(viewLifecycleOwner) {
            // Set in both branches so the calling activity learns whether the message was sent.
            requireActivity().setResult(if (it) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            if (it) {
                trackingClient.trackEvent(TrackingEvent.Action.MESSAGE_SENT)
                Toast.makeText(requireContext(), R.string.msg_sent_successfully, Toast.LENGTH_SHORT).show()
                // A sticky post stays on the bus, so subscribers that register after MainActivity
                // restarts still receive the reload for this message id.
                SchoolFoxApplication.eventBus.postSticky(ReloadMessageEvent(arguments?.getString(MESSAGE_ID_ARG) ?: ""))
                // CLEAR_TASK together with NEW_TASK clears the app's task and starts
                // MainActivity as its root instead of stacking another copy on the current screen.
                startActivity(MainActivity.newIntent(requireActivity()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            } else {
                requireActivity().finish()
            }
        }
        viewModel.employeesType.observe(viewLifecycleOwner) {
            viewBinding.tvSelectAll.text = StringsHelper.getString(requireContext(), R.string.informed_about_absence, it, null)
        }
    }

    companion object {
        private const val MESSAGE_ID_ARG = "messageId"
        private const val MESSAGE_INFO_ARG = "messageInfo"
        const val TAG = "AbsenceMessageChooseRecipientsFragment"

        /**
         * messageId may be null, and the view model receives it as given.
         */
        fun newInstance(messageId: String?, messageInfo: SendMessageInfo): AbsenceMessageChooseRecipientsFragment {
            return AbsenceMessageChooseRecipientsFragment().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE_ID_ARG, messageId)
                    putParcelable(MESSAGE_INFO_ARG, messageInfo)
                }
            }
        }
    }
}
