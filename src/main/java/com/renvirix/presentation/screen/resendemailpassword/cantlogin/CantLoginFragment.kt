/*
 * Shows the can't-login menu and forwards every tap to CantLoginViewModel, which decides what
 * happens next. The fragment only observes three streams from the view model and acts on them.
 * Choosing email or password replaces this fragment with the resend screen and puts it on the back
 * stack. The help-center and support links open external intents. init must run once the view
 * exists, because the observers are bound to viewLifecycleOwner.
 */
package com.renvirix.presentation.screen.resendemailpassword.cantlogin

import android.graphics.Paint
import androidx.core.os.bundleOf

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentCantLoginBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.resendemailpassword.ResourcesForResendEmailPassword
import com.renvirix.presentation.screen.resendemailpassword.resend.ResendEmailPasswordFragment
import com.renvirix.utils.IntentUtils

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CantLoginFragment :
    BaseViewBindingFragment<CantLoginViewModel, FragmentCantLoginBinding>(
        R.layout.fragment_cant_login
    ) {

    /**
     * The email argument is read lazily on first access and handed to the Koin factory as its
     * parameter. arguments must therefore be set, as getInstance does, before viewModel is
     * touched; a missing argument gives null.
     */
    override val viewModel: CantLoginViewModel by viewModel { parametersOf(arguments?.getString(EMAIL)) }
    override val viewBinding by viewBinding<FragmentCantLoginBinding>(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViewModel()
        initView()
    }

    /**
     * Each observer skips null values. For showResendActionScreen, the first item of the pair is
     * the email and the second is the problem type.
     */
    private fun initViewModel() = with(viewModel) {
        showResendActionScreen.observe(viewLifecycleOwner) {
            it?.let { pair -> startResendFragment(pair.first, pair.second) }
        }
        showHelpCenterActivity.observe(viewLifecycleOwner) {
            it?.let { stringId -> startActivity(IntentUtils.getHelpCenter(context, stringId)) }
        }
        sendEmailToSupport.observe(viewLifecycleOwner) {
            it?.let { this@CantLoginFragment.sendEmailToSupport() }
        }
    }

    private fun initView() {
        with(viewBinding) {
            tbCantLogin.setNavigationOnClickListener { viewModel.onBackPressed() }
            vgConfirmEmail.setOnClickListener {
                viewModel.onProblemTypeClicked(ResourcesForResendEmailPassword.EMAIL)
            }
            vgForgotPassword.setOnClickListener {
                viewModel.onProblemTypeClicked(ResourcesForResendEmailPassword.PASSWORD)
            }
            // OR-ing adds the underline and keeps any paint flags already set, so both links
            // render as underlined text.
            tvHelpCenter.paintFlags = tvHelpCenter.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvEmail.paintFlags = tvEmail.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvHelpCenter.setOnSingleClickListener {
                viewModel.onClickHelpCenterLink(R.string.help_center)
            }
            tvEmail.setOnSingleClickListener { viewModel.onClickSupportCenterLink() }
        }
    }

    private fun sendEmailToSupport() = requireContext().startActivity(IntentUtils.getSupportEmail())

    private fun startResendFragment(email: String?, type: ResourcesForResendEmailPassword) {
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter, R.anim.exit,
                R.anim.left_to_right, R.anim.right_to_left
            )
            // replace removes this fragment from the container. A null email is turned into an
            // empty string here, so the resend screen never receives null.
            replace(
                R.id.fragmentContainer,
                ResendEmailPasswordFragment.getInstance(email.orEmpty(), type),
                "ResendEmailPasswordFragment"
            )
            // The back-stack entry lets Back restore this menu. The pop uses left_to_right and
            // right_to_left from the four-argument setCustomAnimations above.
            addToBackStack(TAG)
        }.commit()
    }

    companion object {
        const val EMAIL = "EMAIL"
        const val TAG = "CantLoginFragment"
        /**
         * Stores the possibly null email under EMAIL, where the viewModel delegate later reads it.
         */
        fun getInstance(email: String?): CantLoginFragment {
            return CantLoginFragment().apply {
                arguments = bundleOf(EMAIL to email)
            }
        }
    }

}
