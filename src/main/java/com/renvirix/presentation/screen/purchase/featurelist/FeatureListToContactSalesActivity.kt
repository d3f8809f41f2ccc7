/*
 * Shows the feature list of an expiring plan, with texts from five extras. It shares
 * ContactSalesActivity's extras and view-model parameters, so one intent serves both screens. Next
 * copies this intent to ContactSalesActivity and finishes. Ask-tomorrow and close go to
 * ContactSalesViewModel, whose start-screen signal restarts the task.
 */
package com.renvirix.presentation.screen.purchase.featurelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesActivity
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import com.renvirix.presentation.screen.start.StartActivity
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Feature list of ExpirationScreen.FeatureListAndContactSales; Next replaces it with
 * ContactSalesActivity, the close button goes through ContactSalesViewModel.onCloseClicked.
 */
class FeatureListToContactSalesActivity : BaseFeatureListActivity<ContactSalesViewModel>() {

    companion object {

        /**
         * Display-only keys. ContactSalesActivity does not read them when the intent is forwarded.
         */
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_ORG = "EXTRA_ORG"
        private const val EXTRA_TRIAL_NAME = "EXTRA_TRIAL_NAME"
        private const val EXTRA_DETAILS = "EXTRA_DETAILS"
        private const val EXTRA_INVITES = "EXTRA_INVITES"

        /**
         * The ContactSalesActivity extras are carried along to be forwarded when Next is pressed.
         */
        fun newIntent(context: Context, screen: ExpirationScreen.FeatureListAndContactSales): Intent =
            ContactSalesActivity.putExtras(
                Intent(context, FeatureListToContactSalesActivity::class.java), screen
            )
                .putExtra(EXTRA_TITLE, screen.title)
                .putExtra(EXTRA_ORG, screen.org)
                .putExtra(EXTRA_TRIAL_NAME, screen.trialName)
                .putExtra(EXTRA_DETAILS, screen.details)
                .putExtra(EXTRA_INVITES, screen.invites)
    }

    /**
     * Read from the same extras as ContactSalesActivity, so both screens get the same ids and
     * flags.
     */
    override val viewModel: ContactSalesViewModel by viewModel { ContactSalesActivity.viewModelParameters(intent) }

    /**
     * Each of these five returns null when its extra was not put.
     */
    override fun title1(): String? = intent.getStringExtra(EXTRA_TITLE)

    override fun title2(): String? = intent.getStringExtra(EXTRA_ORG)

    override fun title3(): String? = intent.getStringExtra(EXTRA_TRIAL_NAME)

    override fun subtitle1(): String? = intent.getStringExtra(EXTRA_DETAILS)

    override fun subtitle2(): String? = intent.getStringExtra(EXTRA_INVITES)

    /**
     * The same flag that shows or hides the text on ContactSalesActivity.
     */
    override fun showAskTomorrowText(): Boolean = viewModel.isAskTomorrowEnabled

    override fun onCloseButtonClicked() = viewModel.onCloseClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pops this screen with false once the skip date is stored.
        viewBinding.tvAskTomorrow.setOnSingleClickListener { viewModel.onAskMeTomorrowClicked() }
        viewBinding.btnNext.setOnSingleClickListener {
            // The extras of this intent are the ones ContactSalesActivity reads.
            startActivity(Intent(intent).setClass(this, ContactSalesActivity::class.java))
            // Finishing here means back from the contact-sales screen does not return to this
            // list.
            finish()
        }
        viewModel.openStartScreenAction.observe(this, Observer {
            // Clears the whole task when a completely expired plan is closed, as
            // ContactSalesActivity does.
            startActivity(StartActivity.getIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        })
    }
}
