/*
 * Hosts the registration steps. Each value of RegistrationViewModel's step LiveData swaps the
 * matching fragment into fl_container. Back is routed to the view model, which keeps the step
 * history. The progress overlay follows showProgress. Once an account is created and logged in,
 * the activity hands its e-mail to the confirmation screen and finishes.
 */
package com.renvirix.presentation.screen.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.registration.steps.EnterCodeFragment
import com.renvirix.presentation.screen.registration.steps.RelationshipFragment
import com.renvirix.presentation.screen.registration.steps.emailpassword.EmailPasswordFragment
import com.renvirix.presentation.screen.registration.steps.entername.EnterNameFragment
import com.renvirix.presentation.screen.registration.steps.organizationinfo.OrganizationInfoFragment
import com.renvirix.ui.activities.ConfirmationEmailActivity_

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Registration with an invitation code: shows the fragment of RegistrationViewModel's current
 * step. The step fragments share this activity's view model.
 */
class RegistrationActivity : BaseNewActivity<RegistrationViewModel>() {

    companion object {
        private const val EXTRA_IS_ADD_CODE = "EXTRA_IS_ADD_CODE"

        /**
         * isAddCode: true when a signed-in user adds a class or child, false for a new account.
         */
        fun newIntent(context: Context, isAddCode: Boolean): Intent =
            Intent(context, RegistrationActivity::class.java).putExtra(EXTRA_IS_ADD_CODE, isAddCode)
    }

    /**
     * A missing extra means a new account.
     */
    override val viewModel: RegistrationViewModel by viewModel {
        parametersOf(intent.getBooleanExtra(EXTRA_IS_ADD_CODE, false))
    }

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.fl_root)
    lateinit var flRoot: FrameLayout

    override fun getLayoutId(): Int = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showProgress.observe(this, Observer {
            // Only true shows the overlay; null hides it.
            flProgress.isVisible = it == true
        })
        // LiveData hands the current step to a new observer as well, so a recreated activity puts
        // a new fragment for that step in place.
        viewModel.getStep().observe(this, Observer {
            val fragment = when (it) {
                RegistrationViewModel.Step.ENTER_CODE -> EnterCodeFragment()
                RegistrationViewModel.Step.ORGANIZATION_INFO -> OrganizationInfoFragment()
                RegistrationViewModel.Step.RELATIONSHIP -> RelationshipFragment()
                RegistrationViewModel.Step.EMAIL_PASSWORD -> EmailPasswordFragment.newInstance()
                RegistrationViewModel.Step.ENTER_NAME -> EnterNameFragment()
                // A null step leaves the container as it is.
                null -> return@Observer
            }
            // No back-stack entry is added. Going back uses the view model's steps list, which
            // emits the previous step again, so a new fragment is built for it.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        })
        // The new account waits for its e-mail address to be confirmed.
        viewModel.registeredAction.observe(this, Observer {
            ConfirmationEmailActivity_.intent(this).email(it).start()
            // Finishing here means back from the confirmation screen does not return to
            // registration.
            finish()
        })
    }

    override fun onBackPressed() {
        // The view model drops the last step or, on the first step, pops with false.
        viewModel.onBackPressed()
    }
}
