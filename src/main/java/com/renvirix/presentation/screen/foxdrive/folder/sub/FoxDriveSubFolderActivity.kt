/*
 * Hosts a FoxDrive folder screen and sends each user action to FoxDriveSubFolderViewModel, which
 * decides what follows. observeFolder mirrors the view model's state: items, folder name and
 * participant count, access icon, empty-state text, which add button shows, sort order and storage
 * text. observeActions turns one-off actions into navigation, dialogs, permission requests and
 * file handling. Item clicks and back presses are handed to the view model, which moves between
 * folders, so one activity serves the whole subtree and closes only when the view model asks.
 * Screens started for a result report back under REQUEST_CHANGES, and a RESULT_OK from them
 * reloads the folder.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.openBrowser
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.presentation.adapter.foxdrive.FoxDriveItemsAdapter
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.dialog.ActionFoxDriveBottomSheetDialog
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog
import com.renvirix.presentation.dialog.RenameFileBottomSheetDialog
import com.renvirix.presentation.dialog.SortFoxDriveBottomSheetDialog
import com.renvirix.presentation.model.foxdrive.Action
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.foxdrive.folder.edit.EditFolderFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.folder.participants.FoxDriveFolderParticipantsActivity
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderViewModel.EmptyState
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderViewModel.FabState
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.text
import com.renvirix.presentation.screen.foxdrive.title
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.presentation.view.FoxDrivePopUpWindow
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.FileUtils
import com.renvirix.utils.NewFileUtils
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.File

/**
 * A FoxDrive folder and the folders below it: its items, its participants and rights, adding
 * notes, links, files and folders, and the actions on its items. Back goes up to the parent folder
 * and from the top folder to the main folder.
 */
class FoxDriveSubFolderActivity : BaseNewActivity<FoxDriveSubFolderViewModel>() {

    companion object {
        private const val EXTRA_FOLDER_ID = "FOLDER_ID"
        /**
         * One code is used for the folder, link and note editors; onActivityResult refreshes on
         * RESULT_OK from any of them.
         */
        private const val REQUEST_CHANGES = 142

        fun newIntent(context: Context, folderId: String) =
            Intent(context, FoxDriveSubFolderActivity::class.java).putExtra(EXTRA_FOLDER_ID, folderId)
    }

    @BindView(R.id.cl_root) lateinit var clRoot: ConstraintLayout
    @BindView(R.id.fl_block_layout) lateinit var flBlock: FrameLayout
    @BindView(R.id.tb_toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.tv_hint_message) lateinit var tvHintMessage: TextView
    @BindView(R.id.iv_hint_arrow) lateinit var ivHintArrow: ImageView
    @BindView(R.id.iv_hint_icon) lateinit var ivHintIcon: ImageView
    @BindView(R.id.tv_folder_info) lateinit var tvFolderInfo: TextView
    @BindView(R.id.tv_sorting_order_text) lateinit var tvSortingOrder: TextView
    @BindView(R.id.iv_sorting_order_icon) lateinit var ivSortingOrder: ImageView
    @BindView(R.id.iv_access) lateinit var ivAccess: ImageView
    @BindView(R.id.srl_refresh_items) lateinit var srlRefresh: SwipeRefreshLayout
    @BindView(R.id.rv_items) lateinit var rvItems: RecyclerView
    @BindView(R.id.cl_fox_drive_hint) lateinit var clHint: ConstraintLayout
    @BindView(R.id.ll_sorting_order) lateinit var llSortingOrder: LinearLayout
    @BindView(R.id.fab_add) lateinit var fabAdd: FloatingActionButton
    @BindView(R.id.fab_add_menu) lateinit var fabAddMenu: FloatingActionButton
    @BindView(R.id.view_blur) lateinit var viewBlur: View
    @BindView(R.id.cl_toolbar) lateinit var mainToolbar: ConstraintLayout

    override val viewModel: FoxDriveSubFolderViewModel by viewModel()

    /**
     * The adapter is created with the activity, but its lambdas reach viewModel only when an item
     * is clicked. A save click also passes whether write permission is granted at that moment.
     */
    private val adapter = FoxDriveItemsAdapter(
        { viewModel.onItemClicked(it) }, ::onMoreClicked,
        { viewModel.onSaveItemClicked(it, isStoragePermissionGranted()) }
    )

    /**
     * Storage-use text, kept for the add pop-up; it stays empty until storageSize first emits.
     */
    private var storage = ""
    /**
     * The last fab state; the pop-up is told whether it equals TEACHER_FAB.
     */
    private var currentFabState = FabState.NONE

    override fun getLayoutId() = R.layout.activity_fox_drive_subfolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen uses its own toolbar, so the main-screen toolbar and the blur overlay of the
        // shared layout are hidden.
        mainToolbar.gone()
        viewBlur.gone()
        rvItems.layoutManager = LinearLayoutManager(this)
        rvItems.adapter = adapter
        srlRefresh.setOnRefreshListener { viewModel.onRefresh() }
        // The title bar and the participant count both lead to onToolbarClicked.
        toolbar.setOnClickListener { viewModel.onToolbarClicked() }
        tvFolderInfo.setOnSingleClickListener { viewModel.onToolbarClicked() }
        // Both add buttons go to the same handler; fabState decides which one is visible.
        fabAdd.setOnSingleClickListener { viewModel.onFabMenuClick() }
        fabAddMenu.setOnSingleClickListener { viewModel.onFabMenuClick() }
        observeFolder()
        observeActions()
        // lastNonConfigurationInstance is non-null after a configuration change, so openFolder
        // runs only on a fresh start. After rotation, the retained view model keeps the folder it
        // had reached instead of being sent back to the one in the intent.
        if (lastNonConfigurationInstance == null) viewModel.openFolder(intent.getStringExtra(EXTRA_FOLDER_ID))
    }

    private fun observeFolder() = viewModel.run {
        // A null value counts as not refreshing.
        showProgress.observe(this@FoxDriveSubFolderActivity) { srlRefresh.isRefreshing = it == true }
        items.observe(this@FoxDriveSubFolderActivity) {
            adapter.submitList(it)
            clHint.visibleOrGone(it.isEmpty())
        }
        folderInfo.observe(this@FoxDriveSubFolderActivity) {
            toolbar.title = it.name
            tvFolderInfo.text = getString(R.string.fox_drive_participants_count, it.numberOfParticipants)
        }
        // The read-only icon shows for READ and hides for any other access.
        folderAccess.observe(this@FoxDriveSubFolderActivity) {
            ivAccess.visibleOrGone(it == FoxDriveSubFolderViewModel.FolderAccess.READ)
        }
        // PARENT_READ and TEACHER_SUBMISSION use texts worded by the employees and participants
        // types. TEACHER_READ uses a fixed read text, and every other state falls to the
        // read-and-edit text.
        emptyState.observe(this@FoxDriveSubFolderActivity) { info ->
            tvHintMessage.text = when (info.state) {
                EmptyState.PARENT_READ -> StringsHelper.getString(
                    this@FoxDriveSubFolderActivity, R.string.fox_drive_folder_empty_state_parent_read_teachers,
                    info.employeesType, info.participantsType
                )
                EmptyState.TEACHER_SUBMISSION -> StringsHelper.getString(
                    this@FoxDriveSubFolderActivity, R.string.fox_drive_folder_empty_state_teacher_submission_parents,
                    info.employeesType, info.participantsType
                )
                EmptyState.TEACHER_READ -> getString(R.string.fox_drive_folder_empty_state_read)
                else -> getString(R.string.fox_drive_folder_empty_state_read_edit)
            }
        }
        // TEACHER_FAB shows the menu button, while PARENT_FAB and TEACHER_SUBMISSION_FAB show the
        // plain add button. NONE, or any other state, hides both. The state is stored first, so a
        // pop-up opened later reads the latest one.
        fabState.observe(this@FoxDriveSubFolderActivity) {
            currentFabState = it
            fabAddMenu.visibleOrGone(it == FabState.TEACHER_FAB)
            fabAdd.visibleOrGone(it == FabState.PARENT_FAB || it == FabState.TEACHER_SUBMISSION_FAB)
        }
        sortType.observe(this@FoxDriveSubFolderActivity) { tvSortingOrder.setText(it.title()) }
        // The storage text is only stored here and first appears when the add pop-up opens.
        storageSize.observe(this@FoxDriveSubFolderActivity) { storage = it.text(this@FoxDriveSubFolderActivity) }
    }

    private fun observeActions() = viewModel.run {
        val owner = this@FoxDriveSubFolderActivity
        // Closing with RESULT_OK makes the main folder tab, which opened this screen for a result,
        // reload its folders.
        getReturnToMainFolderAction().observe(owner) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        getEditFolderAction().observe(owner) {
            startActivityForResult(EditFolderFoxDriveActivity.newIntent(owner, it), REQUEST_CHANGES)
        }
        getEditLinkAction().observe(owner) { startActivityForResult(LinkFoxDriveActivity.newIntent(owner, it), REQUEST_CHANGES) }
        getEditNoteAction().observe(owner) { startActivityForResult(NoteFoxDriveActivity.newIntent(owner, it), REQUEST_CHANGES) }
        getFeatureOnlyForWebAction().observe(owner) { FeatureOnlyForWebActivity_.intent(owner).feature(it.value).start() }
        // Started without a result, because nothing on that screen is reported back.
        getOpenFolderParticipantsAction().observe(owner) {
            startActivity(FoxDriveFolderParticipantsActivity.newIntent(owner, it))
        }
        // The emitted value is the request code; onRequestPermissionsResult hands it back to the
        // view model together with the grant results.
        getRequestPermissionsAction().observe(owner) {
            ActivityCompat.requestPermissions(owner, FoxDriveSubFolderViewModel.REQUIRED_PERMISSIONS, it)
        }
        // openDetails chooses between opening the file in another app and saving a copy.
        getFileDownloadedAction().observe(owner) { if (it.openDetails) openFile(it) else saveFile(it) }
        getShowUploadFilesErrorAction().observe(owner) {
            // The emitted names are joined into one message, e.g. ["a.pdf", "b.png"] becomes
            // "a.pdf, b.png".
            DialogUtils.createAndShowDialog(owner, getString(R.string.fox_drive_upload_failed, it.joinToString(", ")), "")
        }
        getShowPopUpWindowAction().observe(owner) {
            // The pop-up anchors on fabAddMenu and receives the storage text and whether the
            // current state is TEACHER_FAB; each option it returns maps to one add flow.
            FoxDrivePopUpWindow(owner).show(fabAddMenu, storage, currentFabState == FabState.TEACHER_FAB) { option ->
                when (option) {
                    FoxDrivePopUpWindow.Option.NOTE -> onAddNoteClicked()
                    FoxDrivePopUpWindow.Option.LINK -> onAddLinkClicked()
                    FoxDrivePopUpWindow.Option.FOLDER -> onAddFolderClicked()
                    // Files picked in the bottom sheet go to onFilesUpload.
                    FoxDrivePopUpWindow.Option.FILE -> AddFileBottomSheetDialog.newInstance { onFilesUpload(it) }
                        .show(supportFragmentManager, AddFileBottomSheetDialog.TAG)
                }
            }
        }
        getShowUpsellingPopUp().observe(owner) {
            // The More infos button calls onMoreInfosClicked; the OK button triggers nothing
            // further here.
            DialogsUtils.showDialogNoCaps(owner, "", getString(R.string.reached_storage_limit), R.string.more_infos, R.string.ok,
                object : DialogsUtils.YesNoButtonListener {
                    override fun onPositiveButtonClicked(): Boolean {
                        onMoreInfosClicked()
                        return true
                    }

                    override fun onNegativeButtonClicked(): Boolean = false
                })
        }
        getShowContactAdminPopUp().observe(owner) {
            // UpgradePlanFragment is added on top of the screen in fl_container, with a slide-up
            // animation and the tag UpgradePlanFragment.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                .add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
                .commit()
        }
        // The emitted value is formatted into the price calculator address string before the
        // browser opens.
        getOpenWebPriceCalculator().observe(owner) { openBrowser(getString(R.string.url_price_calculator, it)) }
    }

    @OnClick(R.id.ll_sorting_order)
    fun onSortingOrderClick() {
        SortFoxDriveBottomSheetDialog.newInstance { viewModel.onSortingOrderChange(it) }
            .show(supportFragmentManager, SortFoxDriveBottomSheetDialog.TAG)
    }

    private fun onMoreClicked(item: FoxDriveItem) {
        // The sheet is told whether the item is a file. RENAME opens a rename sheet filled with
        // the name without its extension, and the new name goes to onItemNameChange.
        ActionFoxDriveBottomSheetDialog.newInstance(item.itemType == FoxDriveItem.ItemType.FILE) { action ->
            when (action) {
                Action.RENAME -> RenameFileBottomSheetDialog.newInstance(item.nameWithoutExtension) {
                    viewModel.onItemNameChange(item, it)
                }.show(supportFragmentManager, RenameFileBottomSheetDialog.TAG)
                Action.EDIT -> viewModel.onEditClicked(item)
                Action.DELETE -> viewModel.onDeleteClicked(item)
            }
        }.show(supportFragmentManager, ActionFoxDriveBottomSheetDialog.TAG)
    }

    /**
     * Checked on each save click, so the view model always gets the current permission state.
     */
    private fun isStoragePermissionGranted() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Copies the downloaded file to the device's downloads, as message attachments are saved.
     */
    private fun saveFile(info: FoxDriveSubFolderViewModel.DownloadedFileInfo) {
        // From API level Q on, NewFileUtils saves under the given name; older levels use FileUtils
        // with the path only.
        val saved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NewFileUtils.saveFile(this, info.path, info.name)
        } else {
            FileUtils.saveFile(this, info.path)
        }
        // On success the toast shows the file name on a second line.
        val text = if (saved) getString(R.string.attachment_save_success) + "\n" + info.name else getString(R.string.attachment_save_error)
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    private fun openFile(info: FoxDriveSubFolderViewModel.DownloadedFileInfo) {
        // A content URI from the FileProvider authority, plus the read-permission flag, lets
        // another app open the app's own copy of the file.
        val uri: Uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), File(info.path))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, NewFileUtils.guessContentTypeFromName(info.name))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no app handles the content type, a toast is shown instead of letting
        // ActivityNotFoundException escape.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.attachment_no_app_to_open_file, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // arrayOf(*permissions) copies the Array<out String> into an Array<String> for the view
        // model's signature.
        viewModel.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    /**
     * A screen opened from here that changed something hands back RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results change nothing.
        if (requestCode == REQUEST_CHANGES && resultCode == Activity.RESULT_OK) viewModel.onRefresh()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the activity directly. The view model decides,
        // and closing goes through getReturnToMainFolderAction.
        viewModel.onBackPressed()
    }
}
