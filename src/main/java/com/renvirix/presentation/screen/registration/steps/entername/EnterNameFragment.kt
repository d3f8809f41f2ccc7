/*
 * Collects the last registration step's input and passes it upward. Each field and the title
 * spinner forward their changes to EnterNameViewModel, which drives the Complete button, a phone
 * number error and a final onNameEntered event. That event is handed on, with the selected title,
 * to RegistrationViewModel, which also handles the toolbar's back arrow. Every observer uses
 * viewLifecycleOwner, so it stops with the fragment's view.
 */
package com.renvirix.presentation.screen.registration.steps.entername

import android.text.Editable
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.presentation.view.CustomSpinner

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Last registration step: title, name and an optional phone number; completing it creates the
 * account. Complete stays disabled until both names and a title are given.
 */
class EnterNameFragment : BaseNewFragment<EnterNameViewModel>() {

  /**
   * Koin's sharedViewModel takes this from the hosting activity's scope. Any other fragment of
   * that activity asking the same way gets this same instance.
   */
  override val viewModel: EnterNameViewModel by sharedViewModel()
  /**
   * The registration flow's view model: back navigation and the finished step are both routed to
   * it.
   */
  private val parentViewModel: RegistrationViewModel by sharedViewModel()

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  @BindView(R.id.et_first_name)
  lateinit var etFirstName: CustomEditText

  @BindView(R.id.et_last_name)
  lateinit var etLastName: CustomEditText

  @BindView(R.id.et_phone_number)
  lateinit var etPhoneNumber: CustomEditText

  @BindView(R.id.cs_title)
  lateinit var csTitle: CustomSpinner

  @BindView(R.id.btn_complete)
  lateinit var btnComplete: Button

  @BindView(R.id.top_text)
  lateinit var tvTopText: TextView

  @BindView(R.id.tv_additional_information)
  lateinit var tvAdditionalInformation: TextView

  override fun getLayoutId(): Int = R.layout.fragment_confirm_registration

  override fun init() {
    toolbar.setTitle(R.string.create_user_account)
    toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
    tvTopText.setText(R.string.registration_enter_name)
    tvAdditionalInformation.setText(R.string.registration_phone_number_info)
    csTitle.setLabel(getString(R.string.registration_title))
    // Two fixed choices in this order. The selection reaches the view model through the listener
    // set on the next line.
    csTitle.setItems(listOf(getString(R.string.registration_title_mr), getString(R.string.registration_title_ms)))
    csTitle.setOnItemSelected { viewModel.onTitleItemSelected(it) }

    etFirstName.setHint(getString(R.string.registration_first_name))
    etFirstName.setTextChangedListener(object : CustomEditText.OnTextChanged {
      // Every edit sends the field's whole current text as a string, not just the change.
      override fun onTextChanged(text: Editable?) = viewModel.onFirstNameTextChanged(text.toString())
    })
    etLastName.setHint(getString(R.string.registration_last_name))
    etLastName.setTextChangedListener(object : CustomEditText.OnTextChanged {
      override fun onTextChanged(text: Editable?) = viewModel.onLastNameTextChanged(text.toString())
    })
    etPhoneNumber.setHint(getString(R.string.registration_phone_number))
    etPhoneNumber.setCanAutomaticEditState(true)
    etPhoneNumber.setTextChangedListener(object : CustomEditText.OnTextChanged {
      override fun onTextChanged(text: Editable?) = viewModel.onPhoneNumberTextChanged(text.toString())
    })

    // The button's enabled state mirrors the view model, including a value already held when
    // observation starts.
    viewModel.isContinueButtonEnabled.observe(viewLifecycleOwner, Observer { btnComplete.isEnabled = it })
    // The emitted value is ignored. Any emission puts the phone field into the error state with a
    // fixed message.
    viewModel.showPhoneNumberError.observe(viewLifecycleOwner, Observer {
      etPhoneNumber.setState(CustomEditText.State.Error(getString(R.string.registration_phone_number_error)))
    })
    // The event carries first name, last name and phone number. The title is not in the event: it
    // is read from selectedTitle at this moment, and its value is passed as the fourth argument.
    viewModel.onNameEntered.observe(viewLifecycleOwner, Observer { (firstName, lastName, phoneNumber) ->
      parentViewModel.onNameEntered(firstName, lastName, phoneNumber, viewModel.selectedTitle.value!!.value)
    })
  }

  @OnClick(R.id.btn_complete)
  fun onContinueClicked() {
    // The click only notifies the view model; what follows arrives through the observers set in
    // init.
    viewModel.onButtonClicked()
  }
}
