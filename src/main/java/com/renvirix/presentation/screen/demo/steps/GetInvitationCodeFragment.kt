/*
 * Offers two ways on from the invitation-code explanation, creating a demo class or entering a
 * code, and holds no state of its own. Back navigation and both buttons are forwarded to the
 * AccessDemoClassViewModel shared with the other demo steps, which decides what happens next.
 */
package com.renvirix.presentation.screen.demo.steps

import android.os.Bundle
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.google.android.material.appbar.MaterialToolbar
import com.renvirix.R
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * How to get an invitation code; without one the user can try a demo class.
 */
class GetInvitationCodeFragment : ButterKnifeFragment() {

    private val viewModel: AccessDemoClassViewModel by sharedViewModel()

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    override val layoutId: Int = R.layout.fragment_get_invitation_code

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is handled by the shared view model, not by popping this fragment here.
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

    @OnClick(R.id.btn_create_demo_class)
    fun onCreateDemoClassClicked() {
        viewModel.onCreateDemoClassClicked()
    }

    @OnClick(R.id.btn_enter_code)
    fun onEnterCodeClicked() {
        viewModel.onEnterCodeClicked()
    }
}
