package com.renvirix.presentation.screen.classsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.renvirix.R
import com.renvirix.presentation.base.activity.LocalizationActivity

/**
 * Hosts ClassSettingsFragment, which loads and saves the current class and closes this screen
 * itself.
 */
class ClassSettingsActivity : LocalizationActivity(R.layout.activity_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (supportFragmentManager.findFragmentByTag(ClassSettingsFragment.TAG) == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, ClassSettingsFragment.newInstance(), ClassSettingsFragment.TAG)
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ClassSettingsActivity::class.java)
    }
}
