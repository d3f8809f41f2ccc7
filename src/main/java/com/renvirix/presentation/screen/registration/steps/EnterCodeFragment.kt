/*
 * Reads the invitation code and passes it, trimmed, to the shared RegistrationViewModel, which
 * validates it and picks the next step. Errors come back through codeError and are shown on the
 * field.
 */
package com.renvirix.presentation.screen.registration.steps

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.presentation.screen.demo.AccessDemoClassActivity
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import com.renvirix.presentation.view.CustomEditText

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * First registration step: the invitation code. Without one a new user can ask for a demo class;
 * a signed-in user adding a code can't.
 */
class EnterCodeFragment : ButterKnifeFragment() {

    /**
     * The activity's instance, so the code and the data of later steps stay in one view model.
     */
    private val viewModel: RegistrationViewModel by sharedViewModel()

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar
    @BindView(R.id.et_code)
    lateinit var etCode: CustomEditText
    @BindView(R.id.btn_no_code)
    lateinit var btnNoCode: MaterialButton

    override val layoutId: Int = R.layout.fragment_reg_enter_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.create_user_account)
        // On this first step, back in the view model leaves the screen.
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        etCode.setHint(getString(R.string.invitation_code))
        etCode.setCanAutomaticEditState(true)
        btnNoCode.isVisible = !viewModel.isAddCode
        viewModel.codeError.observe(viewLifecycleOwner, Observer {
            // codeError holds a string resource: empty_field_error for a blank code, or
            // invitation_code_invalid when validation answers 404. A null value is skipped.
            etCode.setState(CustomEditText.State.Error(getString(it ?: return@Observer)))
        })
    }

    @OnClick(R.id.btn_no_code)
    fun onNoInvitationCodeClicked() {
        startActivity(AccessDemoClassActivity.newIntent(requireContext()))
    }

    @OnClick(R.id.btn_continue)
    fun onContinueButtonClicked() {
        // Spaces around the code are removed. A code of only spaces becomes empty and gets the
        // empty-field error.
        viewModel.onCodeEntered(etCode.getText().trim())
    }
}
