/*
 * Opens a screen that shows the details fragment for one pupils list. The list id goes into the
 * intent as an extra in newIntent and is read back in onCreate.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commit

import com.renvirix.R
import com.renvirix.presentation.base.activity.LocalizationActivity

class PupilsCheckListDetailsActivity : LocalizationActivity(R.layout.activity_container) {

    companion object {
        private const val PUPILS_LIST_ID = "pupilsListId"

        fun newIntent(context: Context, pupilsListId: String) =
            Intent(context, PupilsCheckListDetailsActivity::class.java)
                .putExtra(PUPILS_LIST_ID, pupilsListId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // Puts the details fragment into the container under a fixed tag. newInstance takes a
            // non-null String, so if the extra is absent the id falls back to an empty string.
            replace(
                R.id.fragmentContainer,
                PupilsCheckListDetailsFragment.newInstance(intent.getStringExtra(PUPILS_LIST_ID) ?: ""),
                "PupilsCheckListDetailsFragment",
            )
        }
    }
}
