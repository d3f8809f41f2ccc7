/*
 * Shows a fixed disabled-feature message to a parent, with no data passed in.
 */
package com.renvirix.presentation.screen.purchase.disabled

import android.content.Context
import android.content.Intent

import butterknife.OnClick

import com.renvirix.R
import com.renvirix.presentation.base.activity.ButterKnifeActivity

class DisabledFeatureParentActivity : ButterKnifeActivity() {

    companion object {

        /**
         * Public so that callers can recognise this screen's result.
         */
        const val REQUEST_CODE = 32

        fun newIntent(context: Context): Intent {
            return Intent(context, DisabledFeatureParentActivity::class.java)
        }
    }

    /**
     * The close icon and the OK button both just finish the screen.
     */
    @OnClick(R.id.iv_close, R.id.b_ok)
    fun onFinishClick() {
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_disabled_feature_parent
}
