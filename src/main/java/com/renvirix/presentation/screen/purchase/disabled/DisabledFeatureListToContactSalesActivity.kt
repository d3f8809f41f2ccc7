/*
 * Shows every feature type in a list and, when next is tapped, opens a price calculator page for
 * the id passed in the Intent. newIntent packs that id, a principal flag and a max-only flag.
 * initViews reads the max-only flag to swap the title and upgrade texts. The page opens in a
 * Custom Tab when a supporting browser package is found, and in a plain browser otherwise. The
 * screen closes on close tap or on an OK result for request code 54.
 */
package com.renvirix.presentation.screen.purchase.disabled

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.data.enums.FeatureType
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.adapter.features.FeaturesListAdapter
import com.renvirix.presentation.base.activity.ButterKnifeActivity
import com.renvirix.utils.NewIntentUtils

class DisabledFeatureListToContactSalesActivity : ButterKnifeActivity() {

    companion object {

        const val REQUEST_CODE: Int = 321
        /**
         * newIntent stores the classId argument under this key, and onNextClicked reads it back as
         * schoolId to build the URL.
         */
        private const val EXTRA_ID = "EXTRA_ID"
        private const val EXTRA_IS_PRINCIPAL = "EXTRA_IS_PRINCIPAL"
        private const val EXTRA_IS_ONLY_FOR_MAX = "EXTRA_IS_ONLY_FOR_MAX"

        /**
         * isOnlyForMax is optional and defaults to false; classId and isPrincipal must be given.
         */
        fun newIntent(
            context: Context,
            classId: String,
            isPrincipal: Boolean,
            isOnlyForMax: Boolean = false,
        ): Intent {
            val intent = Intent(context, DisabledFeatureListToContactSalesActivity::class.java)
            intent.putExtra(EXTRA_ID, classId)
            intent.putExtra(EXTRA_IS_PRINCIPAL, isPrincipal)
            intent.putExtra(EXTRA_IS_ONLY_FOR_MAX, isOnlyForMax)
            return intent
        }
    }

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
        // A missing extra reads as false, leaving the layout's default texts in place.
        if (intent.getBooleanExtra(EXTRA_IS_ONLY_FOR_MAX, false)) {
            tvTitle.text = getString(R.string.feature_is_only_for_max)
            tvUpgrade.text = getString(R.string.upgrade_to_unlock_features)
        }
    }

    private fun initAdapter() {
        val adapter = FeaturesListAdapter()
        rvFeatures.layoutManager = LinearLayoutManager(this)
        rvFeatures.adapter = adapter
        // All FeatureType constants are listed in declaration order, with no filtering.
        adapter.submitList(FeatureType.values().toList())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass: an OK result for any other request code, or any other result for
        // 54, leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 54) {
            finish()
        }
    }

    @OnClick(R.id.iv_close)
    fun onCloseClicked() {
        finish()
    }

    @OnClick(R.id.b_next)
    fun onNextClicked() {
        // If the extra is absent, the tap does nothing at all.
        intent.getStringExtra(EXTRA_ID)?.let { schoolId ->
            val url = getString(R.string.url_price_calculator, schoolId)
            val packageName = CustomTabsHelper.getPackageNameToUse(this)
            // A null package name means no Custom Tabs handler was chosen, so the plain browser is
            // used.
            if (packageName == null) {
                openBrowser(url)
            } else {
                val customTabsIntent = NewIntentUtils.getCustomTabIntent(packageName, this)
                try {
                    customTabsIntent.launchUrl(this, Uri.parse(url))
                } catch (e: ActivityNotFoundException) {
                    openBrowser(url)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_disabled_feature_admin_teacher
    }
}
