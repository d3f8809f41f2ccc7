package com.renvirix.presentation.screen.demo.steps

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import com.renvirix.ui.activities.LoginActivity_

import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * The demo class access has been sent to tvEmail; it can be sent again, or the user goes to login.
 */
class DemoSentFragment : ButterKnifeFragment() {

    private val viewModel: AccessDemoClassViewModel by sharedViewModel()

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    @BindView(R.id.tv_email)
    lateinit var tvEmail: TextView

    @BindView(R.id.tv_sent)
    lateinit var tvSent: TextView

    override val layoutId: Int = R.layout.fragment_demo_sent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvSent.isVisible = false
        viewModel.email.observe(viewLifecycleOwner, Observer { tvEmail.text = it })
        viewModel.resentAction.observe(viewLifecycleOwner, Observer { tvSent.isVisible = true })
    }

    @OnClick(R.id.btn_resend)
    fun onResendClicked() {
        viewModel.onResendClicked()
    }

    /** To the login screen the user came from, closing the registration screens above it. */
    @OnClick(R.id.btn_go_to_login)
    fun onCloseClicked() {
        LoginActivity_.intent(requireContext()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start()
    }
}
