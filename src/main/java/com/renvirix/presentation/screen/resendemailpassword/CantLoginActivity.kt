/*
 * Hosts the can't-login flow in one container layout. onCreate reads an optional email from the
 * launching intent. It adds a CantLoginFragment only when none is attached under its tag, so a
 * recreated activity keeps its restored fragment instead of stacking a second one. getIntent
 * builds the matching intent, and finish plays its own exit animation.
 */
package com.renvirix.presentation.screen.resendemailpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.renvirix.R
import com.renvirix.presentation.screen.resendemailpassword.cantlogin.CantLoginFragment

class CantLoginActivity : LocalizationActivity(R.layout.activity_container) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        // The email may be absent or null; it is passed on to the fragment unchanged.
        val text = intent?.getStringExtra(EMAIL)
        if (supportFragmentManager.findFragmentByTag(CantLoginFragment.TAG) == null) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.enter, R.anim.exit)
                add(R.id.fragmentContainer, CantLoginFragment.getInstance(text), CantLoginFragment.TAG)
            }.commit()
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish so that the closing transition uses these animations rather
        // than the default ones.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    companion object {
        const val EMAIL = "EMAIL"

        fun getIntent(email: String?, context: Context): Intent =
            Intent(context, CantLoginActivity::class.java).apply {
                putExtra(EMAIL, email)
            }
    }
}
