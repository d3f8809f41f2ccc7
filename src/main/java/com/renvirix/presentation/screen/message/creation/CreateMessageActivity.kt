/*
 * Hosts one message-creation screen, chosen by the message type carried in the launching intent.
 * newIntent stores the optional message id and the type as extras. On a fresh start, onCreate
 * reads them and puts a survey or payment fragment into the container. Back presses go to that
 * fragment first.
 */
package com.renvirix.presentation.screen.message.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.common.extension.putParcelableExtra
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.base.activity.LocalizationActivity
import com.renvirix.presentation.screen.message.payment.CreatePaymentFragment
import com.renvirix.presentation.screen.message.survey.CreateSurveyFragment

class CreateMessageActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {
        private const val MESSAGE_TYPE_EXTRA = "MESSAGE_TEMPLATE_EXTRA"
        private const val MESSAGE_ID_EXTRA = "MESSAGE_ID_EXTRA"
        const val REQUEST_CODE = 999

        fun newIntent(context: Context, messageId: String?, messageType: MessageType) = Intent(context, CreateMessageActivity::class.java).apply {
            putExtra(MESSAGE_ID_EXTRA, messageId)
            putParcelableExtra(MESSAGE_TYPE_EXTRA, messageType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already there, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            initFragment()
        }
    }

    private fun initFragment() {
        // A missing type becomes UNDEFINED, which falls into the empty else branch and leaves the
        // container blank. messageId may be null and is passed on as is.
        val messageType = intent.getParcelableExtra<MessageType?>(MESSAGE_TYPE_EXTRA) ?: MessageType.UNDEFINED
        val messageId = intent.getStringExtra(MESSAGE_ID_EXTRA)
        when (messageType) {
            MessageType.SURVEY -> {
                loadFragment(CreateSurveyFragment.getInstance(messageId) as BaseCreateMessageFragment, "CreateSurveyFragment")
            }
            MessageType.PAYMENT -> {
                loadFragment(CreatePaymentFragment.getInstance(messageId) as BaseCreateMessageFragment, "CreatePaymentFragment")
            }
            else -> {
            }
        }
    }

    private fun loadFragment(targetedFragment: BaseCreateMessageFragment, tag: String) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // replace removes any fragment already in fragmentContainer, so only one creation fragment
        // is ever hosted.
        ft.replace(R.id.fragmentContainer, targetedFragment as Fragment, tag)
        ft.commit()
    }

    override fun onBackPressed() {
        val fragmentList = supportFragmentManager.fragments
        if (fragmentList.isNotEmpty()) {
            // The first attached fragment decides how back is handled. Hiding the keyboard and the
            // default back behaviour run only when no fragment is attached. The cast throws if
            // that fragment is not a BaseCreateMessageFragment.
            val fragment = fragmentList[0] as BaseCreateMessageFragment
            fragment.onBackPressed()
        } else {
            hideKeyboard(this)
            super.onBackPressed()
        }
    }
}
