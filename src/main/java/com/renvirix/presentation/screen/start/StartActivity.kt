package com.renvirix.presentation.screen.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvirix.R
import com.renvirix.presentation.base.activity.LocalizationActivity

class StartActivity : LocalizationActivity(R.layout.activity_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so the start fragment
        // is only added on first creation.
        if (savedInstanceState == null)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, StartFragment.getInstance(), "StartFragment")
                .commit()
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, StartActivity::class.java)
        }
    }
}
