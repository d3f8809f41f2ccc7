/*
 * Shows the recipient-selection screen for emergency messages, using the shared edit-recipients
 * base with an EmergencyMessageViewModel. newInstance stores the message id, school id and send
 * info as arguments. The Koin-provided view model receives these as parameters. initViewModel
 * turns view-model events into UI: an SMS-limit dialog, opening the price calculator, an
 * upgrade-plan overlay, and leaving the screen after sending.
 */
package com.renvirix.presentation.screen.message.emergency

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.observe
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.openBrowser
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.events.ReloadMessageEvent
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.tracking.TrackingEvent
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.NewIntentUtils
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmergencyMessageChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EmergencyMessageViewModel>() {

    companion object {

        private const val MESSAGE_ID_ARG: String = "messageId"
        private const val MESSAGE_INFO_ARG: String = "messageInfo"
        private const val SCHOOL_ID_ARG: String = "schoolId"

        const val TAG: String = "EmergencyMessageChooseRecipientsFragment"

        /**
         * Any of the three may be null. Keeping them in arguments lets them survive recreation and
         * reach the view model through parametersOf.
         */
        fun newInstance(id: String?, messageInfo: SendMessageInfo?, schoolId: String?): Fragment {
            val fragment = EmergencyMessageChooseRecipientsFragment()
            val args = Bundle().apply {
                putString(MESSAGE_ID_ARG, id)
                putString(SCHOOL_ID_ARG, schoolId)
                putParcelable(MESSAGE_INFO_ARG, messageInfo)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        // This screen has no use for the answers checkbox inherited from the base layout.
        viewBinding.cbAnswers.gone()
    }

    override val viewModel: EmergencyMessageViewModel by viewModel {
        // The parameters are positional (id, info, school id), so their order must match what the
        // view model definition expects.
        parametersOf(
            arguments?.getString(MESSAGE_ID_ARG),
            arguments?.getParcelable<SendMessageInfo?>(MESSAGE_INFO_ARG),
            arguments?.getString(SCHOOL_ID_ARG)
        )
    }

    /**
     * Gives the base class the same lazily created instance.
     */
    override val viewModelInstance get() = viewModel

    override fun initViewModel() {
        super.initViewModel()

        viewModel.showUpsellingPopUp.observe(viewLifecycleOwner) {
            // Positive button ("more infos") and negative button ("send anyway") each report back
            // to the view model; both return true.
            DialogsUtils.showDialogNoCaps(
                requireContext(),
                "",
                getString(R.string.reached_sms_limit),
                R.string.more_infos,
                R.string.send_anyway,
                object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        viewModel.onMoreInfosClicked()
                        return true
                    }

                    override fun onNegativeButtonClicked(): Boolean {
                        viewModel.onSendAnywayClicked()
                        return true
                    }

                })
        }

        viewModel.openWebPriceCalculator.observe(viewLifecycleOwner) {
            // The emitted value is formatted into the calculator URL string resource.
            val calculatorUrl = getString(R.string.url_price_calculator, it)
            val packageNameToBind = CustomTabsHelper.getPackageNameToUse(requireContext())
            // A Custom Tab is used when a supporting package exists. Otherwise, or if launching
            // throws ActivityNotFoundException, the URL falls back to openBrowser.
            if (packageNameToBind == null) {
                requireActivity().openBrowser(calculatorUrl)
            } else {
                val intent = NewIntentUtils.getCustomTabIntent(packageNameToBind, requireContext())
                try {
                    intent.launchUrl(requireContext(), Uri.parse(calculatorUrl))
                } catch (e: ActivityNotFoundException) {
                    requireActivity().openBrowser(calculatorUrl)
                }
            }
        }

        viewModel.showContactAdminPopUp.observe(viewLifecycleOwner) {
            val fm = requireActivity().supportFragmentManager
            // add, not replace, puts the upgrade screen over the current content of fl_container
            // with a slide-up animation. It is not put on the back stack.
            fm.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                .add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
                .commit()
        }

        viewModel.closeFragment.observe(viewLifecycleOwner) { success ->
            requireActivity().setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            if (success) {
                trackingClient.trackEvent(TrackingEvent.Action.MESSAGE_SENT)
                Toast.makeText(requireActivity(), getString(R.string.msg_sent_successfully), Toast.LENGTH_SHORT).show()
                // Posted sticky, so a subscriber registered later still receives it. The id is an
                // empty string when no message id was given.
                SchoolFoxApplication.getEventBus().postSticky(ReloadMessageEvent(arguments?.getString(MESSAGE_ID_ARG) ?: ""))
                // NEW_TASK with CLEAR_TASK wipes the whole task, including this activity, so
                // MainActivity becomes the only screen without an explicit finish.
                val intent = MainActivity.newIntent(requireActivity()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            } else {
                // On failure the activity just closes, returning RESULT_CANCELED to its caller.
                requireActivity().finish()
            }
        }
    }
}
