/*
 * Shows every feature type in a list to a user who cannot use them, then routes them to a blocker
 * screen that tells them to contact their admin. newIntent packs one flag, and initViews reads it
 * to swap the title and upgrade texts. onCreate fills the list before applying the texts. Tapping
 * next replaces this screen with the blocker, and tapping close just finishes it.
 */
package com.renvirix.presentation.screen.purchase.disabled

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.data.enums.FeatureType
import com.renvirix.presentation.adapter.features.FeaturesListAdapter
import com.renvirix.presentation.base.activity.ButterKnifeActivity
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity

class DisabledFeatureListToBlockerActivity : ButterKnifeActivity() {

    companion object {

        /**
         * Public so that callers can match this screen's result in their own onActivityResult,
         * since this class never reads the code itself.
         */
        const val REQUEST_CODE: Int = 322
        private const val EXTRA_IS_ONLY_FOR_MAX = "EXTRA_IS_ONLY_FOR_MAX"

        /**
         * isOnlyForMax defaults to false, which keeps the layout's own title and upgrade texts.
         */
        fun newIntent(
            context: Context,
            isOnlyForMax: Boolean = false,
        ): Intent {
            val intent = Intent(context, DisabledFeatureListToBlockerActivity::class.java)
            intent.putExtra(EXTRA_IS_ONLY_FOR_MAX, isOnlyForMax)
            return intent
        }
    }

    /**
     * These views are lateinit, so reading them before ButterKnife binds them throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.rv_features)
    lateinit var rvFeatures: RecyclerView

    @BindView(R.id.tv_upgrade)
    lateinit var tvUpgrade: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initAdapter()
        initViews()
    }

    private fun initViews() {
        // An Intent built without this extra reads as false, so the default texts stay.
        if (intent.getBooleanExtra(EXTRA_IS_ONLY_FOR_MAX, false)) {
            tvTitle.text = getString(R.string.feature_is_only_for_max)
            tvUpgrade.text = getString(R.string.upgrade_to_unlock_features)
        }
    }

    private fun initAdapter() {
        val adapter = FeaturesListAdapter()
        rvFeatures.layoutManager = LinearLayoutManager(this)
        rvFeatures.adapter = adapter
        // The list is not filtered by plan: every FeatureType constant is shown, in declaration
        // order.
        adapter.submitList(FeatureType.values().toList())
    }

    @OnClick(R.id.iv_close)
    fun onCloseClicked() {
        finish()
    }

    @OnClick(R.id.b_next)
    fun onNextClicked() {
        // Only the contact-your-admin message and the true flag carry content; the other four
        // arguments are empty strings.
        val blockerScreenData = ExpirationScreen.Blocker(
            "",
            "",
            "",
            getString(R.string.please_contact_your_admin_to_upgrade_plan),
            true,
            "",
        )
        startActivity(BlockerActivity.newIntent(this, blockerScreenData))
        // Finishing after the start means Back from the blocker skips this list.
        finish()
    }

    override fun getLayoutId(): Int {
        // This layout is the same one DisabledFeatureListToContactSalesActivity uses, so the view
        // ids bound above must exist in it for both screens.
        return R.layout.activity_disabled_feature_admin_teacher
    }
}
