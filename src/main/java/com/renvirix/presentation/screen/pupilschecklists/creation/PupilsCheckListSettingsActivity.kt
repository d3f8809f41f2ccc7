/*
 * Hosts the settings fragment for a pupils list in the shared container layout. newIntent stores
 * the id, which may be null, and onCreate hands it on unchanged to the fragment.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commit

import com.renvirix.R
import com.renvirix.presentation.base.activity.LocalizationActivity

class PupilsCheckListSettingsActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {
        private const val PUPILS_LIST_ID = "pupilsListId"

        /**
         * A null id is stored as a null extra, so getStringExtra returns null and the fragment
         * also receives null.
         */
        fun newIntent(context: Context, pupilsListId: String?) =
            Intent(context, PupilsCheckListSettingsActivity::class.java)
                .putExtra(PUPILS_LIST_ID, pupilsListId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment, and replacing it again would discard that restored instance.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(
                R.id.fragmentContainer,
                PupilsCheckListSettingsFragment.newInstance(intent.getStringExtra(PUPILS_LIST_ID)),
                "PupilsCheckListSettingsFragment",
            )
        }
    }
}
