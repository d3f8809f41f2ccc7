/*
 * Hosts one FoxDrive note the same way the link screen hosts a link: newIntent writes id, folder
 * id, edit flag and school id into extras, NoteFoxDriveViewModel is built from them, and each type
 * value puts the edit or view fragment into R.id.fl_container. Both fragments share this view
 * model, and back presses go to it rather than closing the activity directly.
 */
package com.renvirix.presentation.screen.foxdrive.note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.note.tab.edit.EditNoteFoxDriveFragment
import com.renvirix.presentation.screen.foxdrive.note.tab.view.ViewNoteFoxDriveFragment
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A FoxDrive note, shown or edited (a new one is edited); finishes with RESULT_OK after a save.
 */
class NoteFoxDriveActivity : BaseNewActivity<NoteFoxDriveViewModel>() {

    companion object {
        private const val EXTRA_ID = "ID"
        private const val EXTRA_FOLDER_ID = "FOLDER_ID"
        private const val EXTRA_EDIT = "EDIT"
        private const val EXTRA_SCHOOL_ID = "SCHOOL_ID"

        fun newIntent(context: Context, data: BaseFoxDriveViewModel.EditNoteData): Intent =
            Intent(context, NoteFoxDriveActivity::class.java)
                .putExtra(EXTRA_ID, data.id)
                .putExtra(EXTRA_FOLDER_ID, data.folderId)
                .putExtra(EXTRA_EDIT, data.edit)
                .putExtra(EXTRA_SCHOOL_ID, data.schoolId)
    }

    /**
     * Koin parameters are positional; keep this order in line with the view model definition, with
     * false for a missing edit flag.
     */
    override val viewModel: NoteFoxDriveViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_FOLDER_ID),
            intent.getBooleanExtra(EXTRA_EDIT, false), intent.getStringExtra(EXTRA_SCHOOL_ID)
        )
    }

    override fun getLayoutId() = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up after super.onCreate; the !! fails at once if the layout has no
        // fl_progress_layout.
        val flProgress = findViewById<View>(R.id.fl_progress_layout)!!
        viewModel.showProgress.observe(this) { flProgress.isVisible = it == true }
        viewModel.type.observe(this) {
            // Every type value, including the one replayed after a recreation, builds a fresh
            // fragment.
            val fragment = if (it == NoteFoxDriveViewModel.Type.EDIT) EditNoteFoxDriveFragment.newInstance() else ViewNoteFoxDriveFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
