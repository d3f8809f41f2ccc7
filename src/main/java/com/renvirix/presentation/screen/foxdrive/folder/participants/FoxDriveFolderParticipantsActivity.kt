/*
 * Lists the participants of one folder without offering any edits. The folder id travels in an
 * intent extra, and Koin hands it to FoxDriveFolderParticipantsViewModel as a constructor
 * parameter. The view model loads on creation, so the activity only sets up the toolbar and list
 * and observes the progress flag and the participant list.
 */
package com.renvirix.presentation.screen.foxdrive.folder.participants

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.android.material.appbar.MaterialToolbar
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.adapters.ParticipantsAdapter
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Who shares a FoxDrive folder.
 */
class FoxDriveFolderParticipantsActivity : BaseNewActivity<FoxDriveFolderParticipantsViewModel>() {

    companion object {
        private const val EXTRA_FOLDER_ID = "FOLDER_ID"

        /**
         * Callers go through here so the extra is present; the view model's folderId is a non-null
         * String.
         */
        fun newIntent(context: Context, folderId: String): Intent =
            Intent(context, FoxDriveFolderParticipantsActivity::class.java).putExtra(EXTRA_FOLDER_ID, folderId)
    }

    @BindView(R.id.cl_root) lateinit var clRoot: ConstraintLayout
    @BindView(R.id.rv_participants) lateinit var rvParticipants: RecyclerView
    @BindView(R.id.fl_progress_layout) lateinit var flProgress: FrameLayout
    @BindView(R.id.tb_toolbar) lateinit var toolbar: MaterialToolbar

    /**
     * The parameters lambda reads the intent extra at the moment the view model is first created.
     */
    override val viewModel: FoxDriveFolderParticipantsViewModel by viewModel {
        parametersOf(intent.getStringExtra(EXTRA_FOLDER_ID))
    }

    override fun getLayoutId() = R.layout.activity_fox_drive_folder_participants

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.participants)
        toolbar.setNavigationOnClickListener { finish() }
        val adapter = ParticipantsAdapter()
        rvParticipants.layoutManager = LinearLayoutManager(this)
        rvParticipants.adapter = adapter
        // A null value counts as hidden.
        viewModel.showProgress.observe(this) { flProgress.isVisible = it == true }
        viewModel.participants.observe(this) { adapter.setResources(it) }
    }
}
