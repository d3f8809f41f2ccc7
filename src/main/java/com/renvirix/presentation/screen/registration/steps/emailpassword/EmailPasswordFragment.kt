/*
 * Runs the email-and-password step of registration. Each edit goes to EmailPasswordViewModel, and
 * that view model's validation and text LiveData are drawn back onto the three CustomEditText
 * fields. Both view models come from Koin's sharedViewModel, so they belong to the host activity
 * and keep their state when this fragment's view is rebuilt. RegistrationViewModel handles back
 * navigation, the parent-or-teacher greeting and SSO sign-up. Continue lets the step's view model
 * pass the email and password on to the parent view model.
 */
package com.renvirix.presentation.screen.registration.steps.emailpassword

import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.BuildConfig
import com.renvirix.R
import com.renvirix.common.extension.setTextSafely
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.loginsso.LoginWithSsoActivity
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.view.CustomEditText

import org.koin.android.viewmodel.ext.android.sharedViewModel

class EmailPasswordFragment : BaseNewFragment<EmailPasswordViewModel>() {

  /**
   * Because this view model outlives the fragment view, the observers below can put the user's
   * earlier entries back into the fields.
   */
  override val viewModel: EmailPasswordViewModel by sharedViewModel()
  private val parentViewModel: RegistrationViewModel by sharedViewModel()

  @BindView(R.id.btn_continue)
  lateinit var btnContinue: Button


  @BindView(R.id.btn_sign_up_with_sso)
  lateinit var btnSignUpWithSso: Button

  @BindView(R.id.et_confirm_password)
  lateinit var etConfirmPassword: CustomEditText

  @BindView(R.id.et_email)
  lateinit var etEmail: CustomEditText

  @BindView(R.id.et_password)
  lateinit var etPassword: CustomEditText

  @BindView(R.id.ll_sign_up_sso)
  lateinit var llSso: LinearLayout

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  @BindView(R.id.tv_welcome)
  lateinit var tvWelcome: TextView

  override fun getLayoutId(): Int = R.layout.fragment_reg_email_password

  override fun init() {
    initToolbar()
    initViewModel()
    initViews()
  }

  private fun initToolbar() {
    toolbar.setTitle(R.string.create_user_account)
    toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
  }

  private fun initViewModel() {
    // A null value is skipped, so the greeting keeps whatever text it already has until the parent
    // view model reports whether a parent code is in use.
    parentViewModel.isParentCode().observe(viewLifecycleOwner, Observer {
      it ?: return@Observer
      tvWelcome.text = if (it) getString(R.string.registration_text_parent) else getString(R.string.registration_text_teacher)
    })
    viewModel.isEmailValid.observe(viewLifecycleOwner, Observer {
      etEmail.setState(if (it) CustomEditText.State.Validate else CustomEditText.State.Error(getString(R.string.email_is_not_valid)))
    })
    viewModel.passwordValidation.observe(viewLifecycleOwner, Observer {
      it ?: return@Observer
      // Only TOO_SHORT and EMPTY produce an error message. Every other PasswordValidation value
      // marks the field as valid.
      when (it) {
        EmailPasswordViewModel.PasswordValidation.TOO_SHORT -> etPassword.setState(CustomEditText.State.Error(getString(R.string.password_too_short)))
        EmailPasswordViewModel.PasswordValidation.EMPTY -> etPassword.setState(CustomEditText.State.Error(getString(R.string.empty_field_error)))
        else -> etPassword.setState(CustomEditText.State.Validate)
      }
    })
    viewModel.isPasswordConfirmed.observe(viewLifecycleOwner, Observer {
      it ?: return@Observer
      etConfirmPassword.setState(if (it) CustomEditText.State.Validate else CustomEditText.State.Error(getString(R.string.registration_password_error)))
    })
    // LiveData sends its latest value to each new observer. So when the view is recreated, these
    // three observers refill the email, password and confirmation fields from the shared view
    // model. Null values leave the field as it is.
    viewModel.email.observe(viewLifecycleOwner, Observer {
      it ?: return@Observer
      etEmail.etText.setTextSafely(it)
    })
    viewModel.password.observe(viewLifecycleOwner, Observer {
      it ?: return@Observer
      etPassword.etText.setTextSafely(it)
    })
    viewModel.passwordConfirmation.observe(viewLifecycleOwner, Observer {
      it ?: return@Observer
      etConfirmPassword.etText.setTextSafely(it)
    })

    // Each URL emitted here opens LoginWithSsoActivity. The request starts from the SSO button's
    // call to loginWithSso in initViews.
    parentViewModel.getSsoUrl().observe(viewLifecycleOwner, Observer {
      startActivity(LoginWithSsoActivity.getIntent(requireContext(), it))
    })
  }

  private fun initViews() {
    // SSO sign-up is hidden when disabled in the build config or for "prod" flavors
    llSso.visibility = if (BuildConfig.HIDE_SSO_LOGIN || BuildConfig.FLAVOR.contains("prod", true)) View.GONE else View.VISIBLE

    btnSignUpWithSso.setOnSingleClickListener {
      parentViewModel.loginWithSso()
    }

    etEmail.setHint(getString(R.string.registration_email))
    etEmail.setInputType(CustomEditText.InputTypes.EMAIL)
    // Email edits send the field's current focus state along with the text. Focus changes are also
    // reported on their own just below. The password fields report only their text.
    etEmail.setTextChangedListener(object : CustomEditText.OnTextChanged {
      override fun onTextChanged(text: Editable?) {
        viewModel.onEmailTextChanged(text.toString(), etEmail.hasFocus())
      }
    })
    etEmail.setOnFocusChangedListener(object : CustomEditText.OnFocusChanged {
      override fun onFocusChanged(hasFocus: Boolean) {
        viewModel.onEmailFocusChanged(hasFocus)
      }
    })

    etPassword.setHint(getString(R.string.registration_password))
    etPassword.setInputType(CustomEditText.InputTypes.PASSWORD)
    etPassword.setTextChangedListener(object : CustomEditText.OnTextChanged {
      override fun onTextChanged(text: Editable?) {
        viewModel.onPasswordTextChanged(text.toString())
      }
    })

    etConfirmPassword.setHint(getString(R.string.registration_password_confirm))
    etConfirmPassword.setInputType(CustomEditText.InputTypes.PASSWORD)
    etConfirmPassword.setTextChangedListener(object : CustomEditText.OnTextChanged {
      override fun onTextChanged(text: Editable?) {
        viewModel.onPasswordConfirmationTextChanged(text.toString())
      }
    })
  }

  @OnClick(R.id.btn_continue)
  fun onContinueClicked() {
    // The view model decides when to call this lambda. When it does, the fragment just hands the
    // email and password to RegistrationViewModel.onEmailPasswordEntered.
    viewModel.onContinueClicked({ email, password -> parentViewModel.onEmailPasswordEntered(email, password) })
  }

  companion object {
    /**
     * The factory takes no arguments because all of the step's state lives in the activity-scoped
     * view models.
     */
    fun newInstance(): Fragment = EmailPasswordFragment()
  }
}
