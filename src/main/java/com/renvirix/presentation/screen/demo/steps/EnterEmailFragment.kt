/*
 * Collects the e-mail address for demo access and only forwards input; the flow's state lives in
 * the AccessDemoClassViewModel shared with the other demo steps. The back arrow, the agreement
 * checkbox and the continue button each call straight into that view model. In return, the view
 * model decides whether continue is enabled and which error the e-mail field shows. The field is
 * configured for e-mail input before the observers attach, so a value that LiveData replays on
 * observe lands on a field that is already set up.
 */
package com.renvirix.presentation.screen.demo.steps

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick

import com.google.android.material.appbar.MaterialToolbar
import com.renvirix.R
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import com.renvirix.presentation.view.CustomEditText

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The e-mail address the demo class access goes to; sending needs the terms agreed to.
 */
class EnterEmailFragment : ButterKnifeFragment() {

    /**
     * Scoped to the host activity through sharedViewModel, so every demo step talks to the same
     * instance.
     */
    private val viewModel: AccessDemoClassViewModel by sharedViewModel()

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.ll_root)
    lateinit var llRoot: LinearLayout

    @BindView(R.id.cb_agree)
    lateinit var cbAgree: CheckBox

    @BindView(R.id.et_email)
    lateinit var etEmail: CustomEditText

    @BindView(R.id.btn_continue)
    lateinit var btnContinue: Button

    override val layoutId: Int = R.layout.fragment_demo_access_enter_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        etEmail.setHint(getString(R.string.your_email_address))
        etEmail.setInputType(CustomEditText.InputTypes.EMAIL)
        etEmail.setCanAutomaticEditState(true)
        // Only the view model enables the button; the checkbox reaches it through
        // onAgreementCheckChanged rather than toggling the button here.
        viewModel.isContinueEnabled.observe(viewLifecycleOwner, Observer { btnContinue.isEnabled = it })
        viewModel.emailError.observe(viewLifecycleOwner, Observer {
            // A null error resource returns from the observer and leaves the field's state as it
            // was; a non-null id becomes an Error state with the resolved text.
            etEmail.setState(CustomEditText.State.Error(getString(it ?: return@Observer)))
        })
    }

    @OnCheckedChanged(R.id.cb_agree)
    fun onAgreementCheckChanged(isChecked: Boolean) {
        viewModel.onAgreementCheckChanged(isChecked)
    }

    @OnClick(R.id.btn_continue)
    fun onSendDemoAccessClicked() {
        viewModel.onSendDemoAccessClicked(etEmail.getText().trim())
    }
}
