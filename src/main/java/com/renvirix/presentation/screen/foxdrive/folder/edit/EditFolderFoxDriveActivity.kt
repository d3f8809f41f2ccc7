/*
 * Hosts the two edit-folder screens in one container, sharing a view model built from the intent's
 * folder and parent ids. The name screen is added on first creation. showParticipantsAction swaps
 * in the participant picker on true, with a back-stack entry, and pops it on false. A full-screen
 * progress overlay follows showProgress.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Creates or edits a FoxDrive folder: its name first, then, on request, its participants and their
 * access. Saving finishes with RESULT_OK.
 */
class EditFolderFoxDriveActivity : BaseNewActivity<EditFolderFoxDriveViewModel>() {

    companion object {
        private const val EXTRA_FOLDER_ID = "FOLDER_ID"
        private const val EXTRA_PARENT_ID = "PARENT_ID"

        /**
         * Null ids are stored as null extras, so getStringExtra gives null back and the view model
         * treats it as a new folder or as the main folder.
         */
        fun newIntent(context: Context, data: BaseFoxDriveViewModel.EditFolderData): Intent =
            Intent(context, EditFolderFoxDriveActivity::class.java)
                .putExtra(EXTRA_FOLDER_ID, data.id)
                .putExtra(EXTRA_PARENT_ID, data.parentId)
    }

    override val viewModel: EditFolderFoxDriveViewModel by viewModel {
        // The order is folder id, then parent id, matching the view model's first two constructor
        // parameters.
        parametersOf(intent.getStringExtra(EXTRA_FOLDER_ID), intent.getStringExtra(EXTRA_PARENT_ID))
    }

    override fun getLayoutId() = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flProgress = findViewById<View>(R.id.fl_progress_layout)!!
        // Comparing with true hides the overlay for null as well as false.
        viewModel.showProgress.observe(this) { flProgress.isVisible = it == true }
        // Only on first creation; after recreation the fragment manager restores its fragments,
        // and adding again would duplicate the name screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, EditFolderFoxDriveContentFragment()).commit()
        }
        viewModel.showParticipantsAction.observe(this) { show ->
            if (show == true) {
                // The back-stack entry lets system back return to the name screen the same way a
                // false action does.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, ChooseFoxDriveFolderParticipantsFragment())
                    .addToBackStack(null)
                    .commit()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }
}
