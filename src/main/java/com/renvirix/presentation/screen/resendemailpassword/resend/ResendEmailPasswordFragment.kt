/*
 * Runs a screen that takes an e-mail address, sends it to ResendEmailPasswordViewModel and shows
 * the view model's LiveData results. getInstance puts the e-mail and a
 * ResourcesForResendEmailPassword type into the arguments, and the view model reads them when it
 * is created. init registers the observers first and then sets up the view listeners. Text edits
 * and clicks go to the view model. It answers through streams that the fragment turns into view
 * state, dialogs, intents or a back-stack pop.
 */
package com.renvirix.presentation.screen.resendemailpassword.resend

import android.app.AlertDialog
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.os.Parcelable
import android.text.Editable
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.setTextSafely
import com.renvirix.databinding.FragmentResendEmailPasswordBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.IntentUtils
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResendEmailPasswordFragment :
    BaseViewBindingFragment<ResendEmailPasswordViewModel, FragmentResendEmailPasswordBinding>(R.layout.fragment_resend_email_password) {

    /**
     * CreateMethod.BIND binds to the view inflated from the layout given to the base constructor,
     * rather than inflating a new one.
     */
    override val viewBinding: FragmentResendEmailPasswordBinding by viewBinding(CreateMethod.BIND)

    // The view model receives the screen type and the prefilled e-mail from the arguments
    override val viewModel: ResendEmailPasswordViewModel by viewModel {
        // If the fragment was built without getInstance, the arguments are null and both
        // parameters are passed as null.
        parametersOf(arguments?.getParcelable<Parcelable>(TYPE), arguments?.getString(EMAIL))
    }

    override fun init() {
        super.init()
        initViewModel()
        initView()
    }

    private fun initView() {
        viewBinding.tbResendEmailPassword.setNavigationOnClickListener {
            onBackPressed()
        }

        viewBinding.etEmail.hint = getString(R.string.your_email_address)
        viewBinding.etEmail.setCanAutomaticEditState(true)

        viewBinding.btnResendEmailPassword.setOnSingleClickListener {
            viewModel.onClickButtonResendEmailPassword()
        }

        // Every text change goes to the view model. The result comes back through isValidEmail,
        // which sets the button and field state below.
        viewBinding.etEmail.setTextChangedListener(object : CustomEditText.OnTextChanged {
            override fun onTextChanged(text: Editable?) {
                viewModel.setEmile(text.toString())
            }
        })

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds an underline,
        // so the text looks like a link.
        viewBinding.tvHelpCenter.paintFlags = viewBinding.tvHelpCenter.paintFlags or UNDERLINE_TEXT_FLAG

        viewBinding.tvEmail.paintFlags = viewBinding.tvEmail.paintFlags or UNDERLINE_TEXT_FLAG

        viewBinding.tvHelpCenter.setOnSingleClickListener {
            // This passes the general help-center string. The error dialog passes
            // help_center_login instead. In both cases the view model answers through
            // showHelpCenterActivity, which starts the help-center intent.
            viewModel.onClickHelpCenterLink(R.string.help_center)
        }

        viewBinding.tvEmail.setOnSingleClickListener {
            viewModel.onClickSupportCenterLink()
        }

    }

    fun initViewModel() {
        // Each observer in this method ignores null values, so a null emission changes nothing on
        // screen.
        viewModel.showHelpCenterActivity.observe(viewLifecycleOwner,  {
            if (it != null) {
                startActivity(IntentUtils.getHelpCenter(context, it))
            }
        })
        viewModel.sendEmailToSupport.observe(viewLifecycleOwner,  {
            if (it != null) {
                sendEmailToSupport()
            }
        })
        viewModel.backPressed.observe(viewLifecycleOwner,  {
            if (it != null) {
                onBackPressed()
            }
        })
        // The type supplies the image, button text and toolbar title, so the same layout serves
        // each ResourcesForResendEmailPassword variant.
        viewModel.type.observe(viewLifecycleOwner,  {
            if (it != null) {
                viewBinding.ivResent.setImageResource(it.imgRes)
                viewBinding.btnResendEmailPassword.setText(it.btnTextRes)
                viewBinding.tbResendEmailPassword.setTitle(it.toolbarTextRes)
            }
        })

        viewModel.showSuccessfulCompletionDialog.observe(viewLifecycleOwner, { type ->
            if (type != null) {
                showSuccessfulCompletionAction(type)
            }
        })

        viewModel.showCustomErrorDialogAction.observe(viewLifecycleOwner, { type ->
            if (type != null) {
                showCustomErrorMessageDialog(type)
            }
        })

        // One value drives two views. For example, false disables the resend button and puts the
        // field into the Error state with the not-valid message, while true enables it and marks
        // the field Validate.
        viewModel.isValidEmail.observe(viewLifecycleOwner, { isValidEmail ->
            if (isValidEmail != null) {
                viewBinding.btnResendEmailPassword.isEnabled = isValidEmail

                if (isValidEmail) {
                    viewBinding.etEmail.state = CustomEditText.State.Validate
                } else {
                    viewBinding.etEmail.state = CustomEditText.State.Error(getString(R.string.email_is_not_valid))
                }
            }
        })

        viewModel.showProgress.observe(viewLifecycleOwner, {
            if (it != null) {
                viewBinding.pbResendEmailPassword.visibility = if (it) VISIBLE else GONE
            }
        })

        // tvMessage is shared with showSuccessfulCompletionAction, which writes the spam-folder
        // hint in black, so whichever signal arrives last decides the message and colour.
        viewModel.showErrorAlreadyValidated.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it) {
                    viewBinding.tvMessage.setText(R.string.email_already_validated)
                    viewBinding.tvMessage.setTextColor(requireContext().color(R.color.colorNotificationsRed))
                } else {
                    viewBinding.tvMessage.setText("")
                }
            }
        })

        viewModel.email.observe(viewLifecycleOwner, {
            if (it != null) {
                viewBinding.etEmail.etText.setTextSafely(it)
            }
        })
    }

    private fun sendEmailToSupport() {
        requireContext().startActivity(IntentUtils.getSupportEmail())
    }

    /**
     * After a successful send, the button is relabelled to the resend text and the hint turns
     * black. The dialog reuses the type's toolbar string as its title, and its OK button has a
     * null listener, so it only dismisses the dialog.
     */
    private fun showSuccessfulCompletionAction(type: ResourcesForResendEmailPassword) {
        viewBinding.btnResendEmailPassword.setText(R.string.resend_email)
        viewBinding.tvMessage.setText(R.string.check_spam_folder)
        viewBinding.tvMessage.setTextColor(requireContext().color(R.color.text_black))

        AlertDialog.Builder(requireContext())
            .setTitle(type.toolbarTextRes)
            .setMessage(R.string.sent_email_known)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * The trailing lambda sends the login help-center link request back through the view model
     * instead of opening the link here.
     */
    private fun showCustomErrorMessageDialog(type: ResourcesForResendEmailPassword) {
        DialogsUtils.showYesNoDialog(
            requireContext(),
            getString(type.toolbarTextRes),
            getString(R.string.reset_password_email_unknown),
            R.string.help,
            R.string.ok
        ) {
            viewModel.onClickHelpCenterLink(R.string.help_center_login)
        }
    }

    /**
     * Both the toolbar navigation icon and the view model's backPressed signal end here, leaving
     * the screen by popping the parent manager's back stack.
     */
    fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        const val TAG = "ResendEmailPasswordFragment"
        const val EMAIL = "EMAIL"
        const val TYPE = "TYPE"

        /**
         * The type travels as a Parcelable in the bundle, matching the getParcelable call that
         * feeds the view model's parameters.
         */
        fun getInstance(email: String, type: ResourcesForResendEmailPassword): ResendEmailPasswordFragment =
            ResendEmailPasswordFragment().apply {
                arguments = bundleOf(
                    EMAIL to email,
                    TYPE to type
                )
            }
    }
}
