/*
 * Hosts one FoxDrive link: newIntent writes the link id, folder id, edit flag and school id into
 * extras, the view model is built from them, and each value of the view model's type puts the edit
 * or view fragment into R.id.fl_container. Both fragments share this activity's view model, so
 * switching modes comes from changes of type, not from the activity. Back presses go to the view
 * model instead of closing the screen here.
 */
package com.renvirix.presentation.screen.foxdrive.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.view.isVisible
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.link.tab.edit.EditLinkFoxDriveFragment
import com.renvirix.presentation.screen.foxdrive.link.tab.view.ViewLinkFoxDriveFragment
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A FoxDrive link, shown or edited (a new one is edited); finishes with RESULT_OK after a save.
 */
class LinkFoxDriveActivity : BaseNewActivity<LinkFoxDriveViewModel>() {

    companion object {
        private const val EXTRA_ID = "ID"
        private const val EXTRA_FOLDER_ID = "FOLDER_ID"
        private const val EXTRA_EDIT = "EDIT"
        private const val EXTRA_SCHOOL_ID = "SCHOOL_ID"

        /**
         * The keys written here must match the ones read in viewModel; a null id or folder id is
         * stored and read back as null.
         */
        fun newIntent(context: Context, data: BaseFoxDriveViewModel.EditLinkData): Intent =
            Intent(context, LinkFoxDriveActivity::class.java)
                .putExtra(EXTRA_ID, data.id)
                .putExtra(EXTRA_FOLDER_ID, data.folderId)
                .putExtra(EXTRA_EDIT, data.edit)
                .putExtra(EXTRA_SCHOOL_ID, data.schoolId)
    }

    @BindView(R.id.fl_root) lateinit var flRoot: FrameLayout
    @BindView(R.id.fl_progress_layout) lateinit var flProgress: FrameLayout

    override val viewModel: LinkFoxDriveViewModel by viewModel {
        // Koin passes these values by position, so their order must match the one the view model
        // definition expects; a missing edit flag becomes false.
        parametersOf(
            intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_FOLDER_ID),
            intent.getBooleanExtra(EXTRA_EDIT, false), intent.getStringExtra(EXTRA_SCHOOL_ID)
        )
    }

    override fun getLayoutId() = R.layout.activity_container_with_progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showProgress.observe(this) { flProgress.isVisible = it == true }
        viewModel.type.observe(this) {
            // LiveData hands the current type to the new observer after a recreation too, so the
            // fragment is replaced again then.
            val fragment = if (it == LinkFoxDriveViewModel.Type.EDIT) EditLinkFoxDriveFragment.newInstance() else ViewLinkFoxDriveFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }
}
