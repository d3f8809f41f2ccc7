/*
 * Observes AccessDemoClassViewModel. The progress overlay follows showProgress, and each step
 * value replaces the container's fragment with a new fragment for that step. Back presses are
 * handed to the view model, which either goes back a step or posts its pop action.
 */
package com.renvirix.presentation.screen.demo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.demo.steps.DemoSentFragment
import com.renvirix.presentation.screen.demo.steps.EnterEmailFragment
import com.renvirix.presentation.screen.demo.steps.GetInvitationCodeFragment

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Access to a demo class for a user without an invitation code: shows the fragment of
 * AccessDemoClassViewModel's current step. The step fragments share this activity's view model.
 */
class AccessDemoClassActivity : BaseNewActivity<AccessDemoClassViewModel>() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, AccessDemoClassActivity::class.java)
    }

    override val viewModel: AccessDemoClassViewModel by viewModel()

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    override fun getLayoutId(): Int = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showProgress.observe(this, Observer {
            // Comparing with true treats a null value as hidden.
            flProgress.isVisible = it == true
        })
        viewModel.step.observe(this, Observer {
            // A new fragment is made on each emission, including the current step delivered again
            // after recreation. The restored fragment is therefore replaced rather than reused.
            val fragment = when (it) {
                AccessDemoClassViewModel.Step.GET_INVITATION_CODE -> GetInvitationCodeFragment()
                AccessDemoClassViewModel.Step.ENTER_EMAIL -> EnterEmailFragment()
                AccessDemoClassViewModel.Step.DEMO_SENT -> DemoSentFragment()
                // A null step leaves the current fragment in place.
                null -> return@Observer
            }
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        })
    }

    override fun onBackPressed() {
        // super is not called, so the view model alone decides what back does.
        viewModel.onBackPressed()
    }
}
