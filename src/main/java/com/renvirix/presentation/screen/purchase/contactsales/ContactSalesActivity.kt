/*
 * Gives the contact-sales screen its extras and view model. putExtras writes five extras from an
 * ExpirationScreen.FeatureListAndContactSales, and viewModelParameters reads them back under the
 * same keys, so the two must change together. FeatureListToContactSalesActivity uses both to hand
 * its intent on. The two option rows act like radio buttons, and send stays off until one is
 * picked. Progress, closing and the jump to the start screen come from ContactSalesViewModel's
 * LiveData, and every exit, back included, is decided there.
 */
package com.renvirix.presentation.screen.purchase.contactsales

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.start.StartActivity

import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Lets the user ask sales to order Plus or to downgrade to Basic; one option at a time, sent with
 * the send button. Back goes through ContactSalesViewModel.onCloseClicked.
 */
class ContactSalesActivity : BaseNewActivity<ContactSalesViewModel>() {

    companion object {

        /**
         * Keys shared by putExtras and viewModelParameters. If one side is renamed, the view model
         * gets the defaults: empty ids, false flags and expired true.
         */
        private const val EXTRA_EXPIRATION_ID = "EXTRA_EXPIRATION_ID"
        private const val EXTRA_PURCHASE_ID = "EXTRA_PURCHASE_ID"
        private const val EXTRA_IS_PRINCIPAL_SCHOOL = "EXTRA_IS_PRINCIPAL_SCHOOL"
        private const val EXTRA_IS_ASK_TOMORROW_ENABLED = "EXTRA_IS_ASK_TOMORROW_ENABLED"
        private const val EXTRA_IS_COMPLETELY_EXPIRED = "EXTRA_IS_COMPLETELY_EXPIRED"

        /**
         * The ask-tomorrow flag comes from screen.isValid. Returns the same intent, so callers can
         * chain more extras, as FeatureListToContactSalesActivity does.
         */
        fun putExtras(intent: Intent, screen: ExpirationScreen.FeatureListAndContactSales): Intent =
            intent
                .putExtra(EXTRA_EXPIRATION_ID, screen.expirationId)
                .putExtra(EXTRA_PURCHASE_ID, screen.purchaseId)
                .putExtra(EXTRA_IS_PRINCIPAL_SCHOOL, screen.isPrincipalSchool)
                .putExtra(EXTRA_IS_ASK_TOMORROW_ENABLED, screen.isValid)
                .putExtra(EXTRA_IS_COMPLETELY_EXPIRED, screen.isCompletelyExpired)

        /**
         * In the order of the ContactSalesViewModel definition. A missing completely-expired flag
         * counts as expired.
         */
        fun viewModelParameters(intent: Intent): DefinitionParameters = parametersOf(
            intent.getStringExtra(EXTRA_EXPIRATION_ID).orEmpty(),
            intent.getStringExtra(EXTRA_PURCHASE_ID).orEmpty(),
            intent.getBooleanExtra(EXTRA_IS_PRINCIPAL_SCHOOL, false),
            intent.getBooleanExtra(EXTRA_IS_ASK_TOMORROW_ENABLED, false),
            intent.getBooleanExtra(EXTRA_IS_COMPLETELY_EXPIRED, true)
        )
    }

    /**
     * Koin builds this on first access from this activity's intent extras, so the intent must
     * carry putExtras' values when the activity starts.
     */
    override val viewModel: ContactSalesViewModel by viewModel { viewModelParameters(intent) }

    @BindView(R.id.fl_progress_layout)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.btn_send)
    lateinit var btnSend: Button

    @BindView(R.id.tv_ask_tomorrow)
    lateinit var tvAskTomorrow: TextView

    @BindView(R.id.cl_order_plus)
    lateinit var clOrderPlus: ConstraintLayout

    @BindView(R.id.cb_order_plus)
    lateinit var cbOrderPlus: CheckBox

    @BindView(R.id.tv_order_plus)
    lateinit var tvOrderPlus: TextView

    @BindView(R.id.view_order_plus_button)
    lateinit var viewOrderPlusButton: View

    @BindView(R.id.cl_downgrade_to_basic)
    lateinit var clDowngradeToBasic: ConstraintLayout

    @BindView(R.id.cb_downgrade_to_basic)
    lateinit var cbDowngradeToBasic: CheckBox

    @BindView(R.id.tv_downgrade_to_basic)
    lateinit var tvDowngradeToBasic: TextView

    @BindView(R.id.view_downgrade_to_basic_button)
    lateinit var viewDowngradeToBasic: View

    override fun getLayoutId(): Int = R.layout.activity_contact_sales

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvAskTomorrow.isVisible = viewModel.isAskTomorrowEnabled
        // Send starts disabled and only the two option handlers enable it, so onSendClicked always
        // runs with one option checked.
        btnSend.isEnabled = false
        viewModel.showProgress.observe(this, Observer {
            flProgress.isVisible = it == true
        })
        viewModel.openStartScreenAction.observe(this, Observer {
            // The new-task and clear-task flags empty the back stack, this screen included, so the
            // start screen is left alone in its task.
            startActivity(StartActivity.getIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        })
    }

    /**
     * Clicks are bound to view_order_plus_button, not to the check box. This handler and the next
     * keep exactly one box checked.
     */
    @OnClick(R.id.view_order_plus_button)
    fun onOrderPlusClicked() {
        cbOrderPlus.isChecked = true
        cbDowngradeToBasic.isChecked = false
        btnSend.isEnabled = true
    }

    @OnClick(R.id.view_downgrade_to_basic_button)
    fun onDowngradeToBasicClicked() {
        cbDowngradeToBasic.isChecked = true
        cbOrderPlus.isChecked = false
        btnSend.isEnabled = true
    }

    @OnClick(R.id.btn_send)
    fun onSendClicked() {
        // Send is enabled only after a choice, so anything but order-plus means the downgrade box
        // is checked and BASIC is sent.
        viewModel.onSendClicked(if (cbOrderPlus.isChecked) PurchasedFeatureType.PLUS else PurchasedFeatureType.BASIC)
    }

    @OnClick(R.id.tv_ask_tomorrow)
    fun onAskMeTomorrowClicked() {
        viewModel.onAskMeTomorrowClicked()
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself. The view model
        // either pops with false or, for a completely expired plan, resets the class and opens the
        // start screen.
        viewModel.onCloseClicked()
    }
}
