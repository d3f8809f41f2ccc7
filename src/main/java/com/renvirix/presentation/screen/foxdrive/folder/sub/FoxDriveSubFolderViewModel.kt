/*
 * Drives a screen that shows one folder of a file drive and reacts to user actions inside it. A
 * successful folder load stores the folder in currentItem, and the emptyState, fabState,
 * folderInfo and folderAccess streams are recomputed from it together with the role and
 * organisation values kept by BaseFoxDriveViewModel. Actions such as opening, uploading, renaming
 * and saving run use cases in viewModelScope, switch the progress and UI-disable flags, and report
 * back through private action streams exposed by read-only getters, or by calling onRefresh to
 * reload the folder. A folder must be loaded before refresh, upload, sort, add-link and add-note
 * actions do anything, because each of them returns early while currentItem is empty.
 * itemToDownload carries an item from onSaveItemClicked across the permission request to
 * onRequestPermissionsResult.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.SortType
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.model.foxdrive.FoxDriveFileUploadResult
import com.renvirix.domain.foxdrive.GetFoxDriveItemFileUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveSizeUseCase
import com.renvirix.domain.foxdrive.RenameFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
import com.renvirix.domain.foxdrive.UploadFileToFoxDriveUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.model.foxdrive.FoxDriveItem.AccessType
import com.renvirix.presentation.model.foxdrive.FoxDriveItem.ItemSubType
import com.renvirix.presentation.model.foxdrive.FoxDriveItem.ItemType
import com.renvirix.presentation.model.foxdrive.WebFeature
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel.EditFolderData
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel.EditLinkData
import com.renvirix.presentation.screen.foxdrive.BaseFoxDriveViewModel.EditNoteData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Besides its own fields, the class reads and writes LiveData inherited from
 * BaseFoxDriveViewModel, such as isParent, schoolIdLiveData, showProgressLiveData,
 * disableUILiveData and triggerLiveData.
 */
class FoxDriveSubFolderViewModel(
    private val setFoxDriveSortingOrderUseCase: SetFoxDriveSortingOrderUseCase,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val uploadFileToFoxDriveUseCase: UploadFileToFoxDriveUseCase,
    private val renameFoxDriveItemUseCase: RenameFoxDriveItemUseCase,
    private val getFoxDriveItemFileUseCase: GetFoxDriveItemFileUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
) : BaseFoxDriveViewModel() {

    /**
     * Holds the folder on screen. It is written only when getFoxDriveItemUseCase succeeds in
     * loadFolder, so a failed load leaves the previous folder and every stream derived from it
     * unchanged.
     */
    private val currentItem = MutableLiveData<FoxDriveItem>()

    /**
     * Event sources kept private and exposed through the getters below. Streams typed Any carry
     * only the signal, not data.
     */
    private val returnToMainFolderActionLiveData = ActionLiveData<Any>()
    /**
     * Carries REQUEST_STORAGE_FOR_DOWNLOAD, so the request can be matched again in
     * onRequestPermissionsResult.
     */
    private val requestPermissionsActionLiveData = ActionLiveData<Int>()
    private val fileDownloadedActionLiveData = ActionLiveData<DownloadedFileInfo>()
    private val openFolderParticipantsActionLiveData = ActionLiveData<String>()
    private val showUploadFilesErrorActionLiveData = ActionLiveData<List<String>>()
    private val showPopUpWindowActionLiveData = ActionLiveData<Any>()
    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<String>()

    // Item waiting for the storage permission before it can be downloaded
    private var itemToDownload: FoxDriveItem? = null

    enum class EmptyState {
        PARENT_READ, PARENT_READ_EDIT, TEACHER_READ, TEACHER_READ_EDIT, TEACHER_SUBMISSION
    }

    enum class FolderAccess {
        READ, READ_EDIT, SUBMISSION
    }

    enum class FabState {
        TEACHER_FAB, TEACHER_SUBMISSION_FAB, PARENT_FAB, NONE
    }

    /**
     * The lambda reads its sources by index, in the order they are listed here, so reordering the
     * sources breaks the casts below.
     */
    val emptyState: LiveData<EmptyStateInfo> = CombinedLiveData<EmptyStateInfo>(
        currentItem, isParent, employeesType, participantsType
    ) { data ->
        val folder = data[0] as FoxDriveItem
        val isParent = data[1] as Boolean
        val employeesType = data[2] as OrganizationEmployeesType
        val participantsType = data[3] as OrganizationParticipantsType
        val accessType = folder.accessType
        val itemSubType = folder.itemSubType
        // Branch order decides the result. Parents are checked first. For a teacher, a submission
        // folder wins over access type. Example: teacher, SUBMISSION_FOLDER, READ_ONLY gives
        // TEACHER_SUBMISSION, not TEACHER_READ. A parent with an access type other than FULL or
        // READ_ONLY falls through to TEACHER_READ.
        val state = when {
            isParent && accessType == AccessType.FULL -> EmptyState.PARENT_READ_EDIT
            isParent && accessType == AccessType.READ_ONLY -> EmptyState.PARENT_READ
            !isParent && itemSubType == ItemSubType.SUBMISSION_FOLDER -> EmptyState.TEACHER_SUBMISSION
            !isParent && accessType == AccessType.FULL -> EmptyState.TEACHER_READ_EDIT
            else -> EmptyState.TEACHER_READ
        }

        EmptyStateInfo(employeesType, participantsType, state)
    }

    data class EmptyStateInfo(
        val employeesType: OrganizationEmployeesType?,
        val participantsType: OrganizationParticipantsType?,
        val state: EmptyState,
    )

    /**
     * A FAB is offered only with FULL access. Parents get PARENT_FAB whatever the subtype.
     * Teachers get TEACHER_SUBMISSION_FAB in a submission folder and TEACHER_FAB elsewhere. Any
     * other access type gives NONE.
     */
    val fabState: LiveData<FabState> = CombinedLiveData<FabState>(
        currentItem,
        isParent,
    ) { data ->
        val folder = data[0] as FoxDriveItem
        val isParent = data[1] as Boolean
        val accessType = folder.accessType
        val itemSubType = folder.itemSubType
        when {
            isParent && accessType == AccessType.FULL -> FabState.PARENT_FAB
            !isParent && accessType == AccessType.FULL && itemSubType != ItemSubType.SUBMISSION_FOLDER -> FabState.TEACHER_FAB
            !isParent && accessType == AccessType.FULL && itemSubType == ItemSubType.SUBMISSION_FOLDER -> FabState.TEACHER_SUBMISSION_FAB
            else -> FabState.NONE
        }
    }

    /**
     * Emits a new FolderInfo each time currentItem changes.
     */
    val folderInfo: LiveData<FolderInfo> = Transformations.map(currentItem) {
        FolderInfo(it.name, it.numberOfParticipants)
    }

    val folderAccess: LiveData<FolderAccess> = CombinedLiveData<FolderAccess>(
        currentItem, isParent
    ) { data ->
        val folder = data[0] as FoxDriveItem
        val isParent = data[1] as Boolean
        val accessType = folder.accessType
        val itemSubType = folder.itemSubType
        // Only a parent in a full-access submission folder gets SUBMISSION. Teachers with FULL
        // access get READ_EDIT from either of the next two branches. A parent with FULL access in
        // any other folder type also gets READ_EDIT. Anything without FULL access is READ.
        when {
            isParent && accessType == AccessType.FULL && itemSubType == ItemSubType.SUBMISSION_FOLDER -> FolderAccess.SUBMISSION
            !isParent && accessType == AccessType.FULL && itemSubType == ItemSubType.SUBMISSION_FOLDER -> FolderAccess.READ_EDIT
            accessType == AccessType.FULL && itemSubType != ItemSubType.SUBMISSION_FOLDER -> FolderAccess.READ_EDIT
            else -> FolderAccess.READ
        }
    }

    fun getReturnToMainFolderAction(): LiveData<Any> = returnToMainFolderActionLiveData

    fun getFeatureOnlyForWebAction(): LiveData<WebFeature> =
        featureOnlyForWebLiveData

    fun getRequestPermissionsAction(): LiveData<Int> = requestPermissionsActionLiveData

    fun getFileDownloadedAction(): LiveData<DownloadedFileInfo> =
        fileDownloadedActionLiveData

    fun getOpenFolderParticipantsAction(): LiveData<String> =
        openFolderParticipantsActionLiveData

    fun getShowUploadFilesErrorAction(): LiveData<List<String>> =
        showUploadFilesErrorActionLiveData

    fun getShowPopUpWindowAction(): LiveData<Any> = showPopUpWindowActionLiveData

    fun getShowUpsellingPopUp(): LiveData<Any> = showUpsellingPopUpActionLiveData

    fun getShowContactAdminPopUp(): LiveData<Any> = showContactAdminPopUpActionLiveData

    fun getOpenWebPriceCalculator(): LiveData<String> = openWebPriceCalculatorActionLiveData

    /**
     * A missing connection only shows the message and does not stop the reload. Upload, rename,
     * delete and download failures call this to resync the list.
     */
    override fun onRefresh() {
        viewModelScope.launch {
            if (!isInternetAvailable()) {
                showNoInternetConnectionActionLiveData.value = Any()
            }
            // With no folder loaded yet there is nothing to refresh, and the drive size is not
            // fetched either.
            val folderId = currentItem.value?.id ?: return@launch
            // Passing refresh = true with the default disableUI = true makes loadFolder show the
            // progress indicator and ask for disableLoadingPath.
            loadFolder(folderId, refresh = true)
            // Fetches the drive size after the folder reload and emits it only on success. A
            // failure is ignored.
            getFoxDriveSizeUseCase(GetFoxDriveSizeUseCase.Params())
                .getValueOrNull()?.let {
                    sizeLiveData.emit(it)
                }
        }
    }

    /**
     * Runs on Dispatchers.IO, which is why triggerLiveData is updated with postValue rather than
     * value.
     */
    fun onSortingOrderChange(sortType: SortType) {
        viewModelScope.launch(Dispatchers.IO) {
            // The new sort order is stored even when no folder is loaded. Only the list trigger
            // that follows is skipped in that case.
            setFoxDriveSortingOrderUseCase(SetFoxDriveSortingOrderUseCase.Params(sortType))
            val folder = currentItem.value ?: return@launch
            // Reloads the current folder's list without a progress indicator and without disabling
            // the UI.
            triggerLiveData.postValue(
                BaseFoxDriveViewModel.TriggerItems(
                    showProgressForSortChanges = false,
                    disableUIForSortChanges = false,
                    folderId = folder.id
                )
            )
        }
    }

    /**
     * Folders are navigated into. Links and notes open their editors with the item and its parent
     * id, and the !! throws if parentItemId is null. Every other file is downloaded and then
     * opened. Item types other than FOLDER and FILE are ignored.
     */
    fun onItemClicked(item: FoxDriveItem) {
        when (item.itemType) {
            ItemType.FOLDER -> openFolder(item.id)
            ItemType.FILE -> {
                when (item.itemSubType) {
                    ItemSubType.LINK -> {
                        editLinkActionLiveData.value = EditLinkData(
                            item.id, item.parentItemId!!,
                            schoolId = schoolIdLiveData.value
                        )
                        return
                    }
                    ItemSubType.NOTE -> {
                        editNoteActionLiveData.value = EditNoteData(
                            item.id, item.parentItemId!!,
                            schoolId = schoolIdLiveData.value
                        )
                        return
                    }
                    else -> {}
                }

                // openOnFinish = true ends up as DownloadedFileInfo.openDetails, telling the
                // observer to open the file after the download.
                saveItem(item, true)
            }
            else -> {}
        }
    }

    /**
     * nonback is true for forward navigation, which checks connectivity, shows progress and
     * disables the UI. Back navigation skips the connectivity check and loads without disabling
     * the UI. Null or empty ids are ignored.
     */
    fun openFolder(id: String?, nonback: Boolean = true) {
        if (id.isNullOrEmpty()) return
        viewModelScope.launch {
            if (nonback && !isInternetAvailable()) {
                showNoInternetConnectionActionLiveData.value = Any()
                return@launch
            }
            showProgressLiveData.value = nonback
            disableUILiveData.value = nonback
            // nonback is passed as disableUI, so the trigger's progress and disable flags follow
            // the direction of navigation.
            loadFolder(id, nonback)
        }
    }

    /**
     * A folder without a parent is treated as top level, so back leaves the sub-folder screen.
     * Otherwise the parent is opened as back navigation.
     */
    fun onBackPressed() {
        val parentFolderId = currentItem.value?.parentItemId
        if (parentFolderId == null) {
            returnToMainFolderActionLiveData.value = Any()
        } else {
            openFolder(parentFolderId, false)
        }
    }

    /**
     * Each picked file is converted into a FoxDriveFile. The upload use case runs in
     * viewModelScope and delivers its Result to the lambda below.
     */
    fun onFilesUpload(files: List<AddFileBottomSheetDialog.FileItem>) {
        val folder = currentItem.value ?: return
        val folderId = currentItem.value?.id ?: return
        disableUILiveData.value = true
        showProgressLiveData.value = true
        val foxDriveFiles = files.map {
            FoxDriveFile(
                path = it.path,
                name = it.name
            )
        }
        // A pupil id is sent only when the folder's own isParent is true. Otherwise the upload is
        // made without one.
        val pupilId = if (folder.isParent) folder.pupilId else null
        uploadFileToFoxDriveUseCase(
            viewModelScope,
            UploadFileToFoxDriveUseCase.Params(
                folderId = folderId,
                files = foxDriveFiles,
                pupilId = pupilId
            )
        ) {
            when {
                // A Success can still contain failed files. Example: three files uploaded and one
                // comes back as FoxDriveFileUploadResult.Error, so the list refreshes and the
                // error event carries that one file name.
                it is Result.Success -> {
                    onRefresh()
                    val errorFileNames = it
                        .value
                        .filterIsInstance<FoxDriveFileUploadResult.Error>()
                        .map { result -> result.fileName }
                    if (errorFileNames.isNotEmpty()) {
                        showUploadFilesErrorActionLiveData.value = errorFileNames
                    }
                }
                it is Result.Failure -> {
                    // A 400 response is classified by case-insensitive substrings of errorMsg. A
                    // 400 that matches none of the substrings only refreshes and shows no dialog.
                    // Every other failure goes to handleError.
                    if (it is Result.Failure.MobileServiceError &&
                        it.errorCode == 400
                    ) {
                        onRefresh()
                        when {
                            it.errorMsg.contains("foxdrive_full", true) -> {
                                // An unknown role is treated as a teacher, so a full drive then
                                // shows the upselling pop-up instead of the parent message.
                                val isParent = isParent.value ?: false
                                if (isParent) {
                                    showErrorActionLiveData.value = DialogInfo(R.string.fox_drive_error_full_parent)
                                } else {
                                    showUpsellingPopUpActionLiveData.value = Any()
                                }
                            }
                            it.errorMsg.contains("already_exists", true) -> {
                                showErrorActionLiveData.value =
                                    DialogInfo(R.string.fox_drive_already_exists)
                            }
                            it.errorMsg.contains("file too big", true) -> {
                                showErrorActionLiveData.value =
                                    DialogInfo(R.string.error_message_file_too_big)
                            }
                        }
                    } else {
                        handleError(it)
                    }
                }
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the storage request code is handled. The download goes ahead only if the first
        // grant result is PERMISSION_GRANTED, and an empty result array counts as denied.
        when (requestCode) {
            REQUEST_STORAGE_FOR_DOWNLOAD -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    itemToDownload?.let {
                        // Downloads the item remembered by onSaveItemClicked without opening it
                        // afterwards.
                        saveItem(it, false)
                    }
                }
            }
        }
    }

    /**
     * The caller checks the permission and passes in the outcome. Without it, the item is kept and
     * the request code is emitted, so the download can resume in onRequestPermissionsResult.
     */
    fun onSaveItemClicked(
        item: FoxDriveItem,
        isWriteExternalStoragePermissionGranted: Boolean
    ) {
        if (isWriteExternalStoragePermissionGranted) {
            saveItem(item, false)
        } else {
            itemToDownload = item
            requestPermissionsActionLiveData.value = REQUEST_STORAGE_FOR_DOWNLOAD
        }
    }

    fun onItemNameChange(item: FoxDriveItem, newName: String) {
        // The comparison is with the name without extension, because the user edits only that
        // part. Re-entering the same name sends no request.
        if (item.nameWithoutExtension == newName) return
        val parentItemId = item.parentItemId
        // Rename needs the parent folder id, so items without one cannot be renamed.
        if (parentItemId.isNullOrEmpty()) return
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            disableUILiveData.value = true
            // The original extension is appended to the new name. Example: newName "report" with
            // extensionWithDot ".pdf" is sent as "report.pdf".
            renameFoxDriveItemUseCase(
                RenameFoxDriveItemUseCase.Params(
                    parentFolderId = parentItemId,
                    itemId = item.id,
                    newName = "$newName${item.extensionWithDot}"
                )
            ).let {
                when {
                    it is Result.Success -> {
                        onRefresh()
                    }
                    it is Result.Failure -> {
                        when {
                            // A 400 from rename is shown as "already exists" and a 404 as "not
                            // found". Both refresh the list so it matches the server.
                            it is Result.Failure.MobileServiceError && it.errorCode == 400 -> {
                                showErrorActionLiveData.value = DialogInfo(
                                    messageResId = R.string.fox_drive_already_exists,
                                )
                                onRefresh()
                            }
                            it is Result.Failure.MobileServiceError && it.errorCode == 404 -> {
                                showErrorActionLiveData.value = DialogInfo(
                                    messageResId = R.string.fox_drive_not_found,
                                )
                                onRefresh()
                            }
                            else -> {
                                handleError(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * parentId is null when no folder has been loaded yet.
     */
    override fun onAddFolderClicked() {
        editFolderActionLiveData.value = EditFolderData(
            parentId = currentItem.value?.id
        )
    }

    fun onAddLinkClicked() {
        val currentFolderId = currentItem.value?.id
        if (currentFolderId.isNullOrEmpty()) return
        // Passes a null item id, unlike the editor opened from onItemClicked, which passes the id
        // of an existing link.
        editLinkActionLiveData.value = EditLinkData(
            null,
            currentFolderId,
            true,
            schoolIdLiveData.value
        )
    }

    fun onAddNoteClicked() {
        val currentFolderId = currentItem.value?.id
        if (currentFolderId.isNullOrEmpty()) return
        // Passes a null item id, unlike the note editor opened from onItemClicked, which passes
        // the id of an existing note.
        editNoteActionLiveData.value = EditNoteData(
            null,
            currentFolderId,
            true,
            schoolIdLiveData.value
        )
    }

    /**
     * Downloads the item's file and emits its local path. openOnFinish chooses whether the
     * observer should open the file after the download.
     */
    private fun saveItem(
        item: FoxDriveItem,
        openOnFinish: Boolean
    ) {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            disableUILiveData.value = true
            getFoxDriveItemFileUseCase(
                GetFoxDriveItemFileUseCase.Params(
                    item = item
                )
            ).let {
                // The MobileServiceError branch comes before the general Failure branch so that a
                // 404 gets its own dialog and refresh. Swapping the two would send every failure
                // to handleError.
                when (it) {
                    is Result.Success -> {
                        showProgressLiveData.value = false
                        disableUILiveData.value = false
                        // Progress and the UI lock are cleared here only on success. Failure paths
                        // leave that to handleError or to the refresh.
                        fileDownloadedActionLiveData.value = DownloadedFileInfo(
                            name = item.name,
                            path = it.value.absolutePath,
                            openDetails = openOnFinish
                        )
                    }
                    is Result.Failure.MobileServiceError -> {
                        when {
                            it.errorCode == 404 -> {
                                showErrorActionLiveData.value = DialogInfo(
                                    messageResId = R.string.fox_drive_not_found,
                                )
                                onRefresh()
                            }
                            else -> {
                                handleError(it)
                            }
                        }
                    }
                    is Result.Failure -> {
                        handleError(it)
                    }
                }
            }
        }
    }

    /**
     * The trigger is set first, so the list for folderId reloads at once. The folder details are
     * then fetched, and currentItem changes only on success.
     */
    suspend fun loadFolder(
        folderId: String,
        disableUI: Boolean = true,
        refresh: Boolean = false
    ) {
        // Progress shows only for a refresh that also disables the UI. Example: onRefresh passes
        // disableUI = true and refresh = true, so progress is shown. openFolder never sets
        // refresh, so this resets progress to false.
        showProgressLiveData.value = disableUI && refresh
        triggerLiveData.value = BaseFoxDriveViewModel.TriggerItems(
            showProgressForSortChanges = disableUI,
            disableUIForSortChanges = disableUI,
            folderId = folderId
        )
        getFoxDriveItemUseCase(
            GetFoxDriveItemUseCase.Params(
                itemId = folderId,
                disableLoadingPath = disableUI && refresh
            )
        ).let {
            if (it is Result.Success) {
                currentItem.value = it.value
            }
        }
    }

    /**
     * Overrides the base class's handling of delete failures. A 400 is shown as "not allowed to
     * delete" and the list is refreshed. Anything else goes to handleError.
     */
    override fun handleDeleteError(failure: Result.Failure<*>) {
        return when {
            failure is Result.Failure.MobileServiceError && failure.errorCode == 400 -> {
                showErrorActionLiveData.value =
                    DialogInfo(messageResId = R.string.fox_drive_not_allowed_to_delete)
                onRefresh()
            }
            else -> {
                handleError(failure)
            }
        }
    }

    fun onToolbarClicked() {
        // Emits the current folder id, which is null when no folder has been loaded.
        openFolderParticipantsActionLiveData.value = currentItem.value?.id
    }

    fun onFabMenuClick() {
        showPopUpWindowActionLiveData.value = Any()
    }

    /**
     * Admins get the web price calculator for the school. Other users get the contact-admin
     * pop-up. A failed role lookup shows nothing. A missing school id is sent as an empty string.
     */
    fun onMoreInfosClicked() {
        val schoolId = schoolIdLiveData.value.orEmpty()
        getUserRolesForSchoolUseCase(
            viewModelScope,
            GetUserRolesForSchoolUseCase.Params(schoolId)
        ) { result ->
            when (result) {
                is Result.Success -> {
                    if (result.value.isAdmin) {
                        openWebPriceCalculatorActionLiveData.value = schoolId
                    } else {
                        showContactAdminPopUpActionLiveData.value = Any()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * REQUEST_STORAGE_FOR_DOWNLOAD is the code emitted by onSaveItemClicked and matched in
     * onRequestPermissionsResult.
     */
    companion object {
        const val REQUEST_STORAGE_FOR_DOWNLOAD = 111
        val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Built by folderInfo from the name and participant count of the current folder.
     */
    data class FolderInfo(
        val name: String,
        val numberOfParticipants: Int,
    )

    /**
     * openDetails is true only when the download started from tapping the item in onItemClicked.
     */
    data class DownloadedFileInfo(
        val name: String,
        val path: String,
        val openDetails: Boolean = false,
    )
}
