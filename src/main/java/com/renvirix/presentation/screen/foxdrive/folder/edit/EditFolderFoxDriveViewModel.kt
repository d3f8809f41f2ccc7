/*
 * Holds the edit-folder state shared by the activity and both fragments. init loads the folder's
 * name, creator and access when editing, then the participant ids, pupils and teachers, and
 * finally sets participantsLoadedLiveData. The selection methods replace the lists with new ones,
 * so every derived LiveData recomputes. onSaveClicked sends the trimmed name, both access types
 * and the ids of the checked participants, and on success emits the pop action.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase
import com.renvirix.domain.foxdrive.GetFoxDriveItemUseCase
import com.renvirix.domain.foxdrive.SaveFoxDriveFolderUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase
import com.renvirix.domain.schoolclass.GetTeachersToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

/**
 * Creates (folderId null) or edits a FoxDrive folder in parentId (null: the main folder): its name,
 * its pupils and teachers and the access each side has. The folder's owner is its creator's
 * teacher-to-class link (folderCreatedByIdLiveData) or, for a new folder, the current teacher's;
 * the owner stays a participant.
 */
class EditFolderFoxDriveViewModel(
    private val folderId: String?,
    private val parentId: String?,
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    getTeacherToClassByUserIdUseCase: GetTeacherToClassByUserIdUseCase,
    private val getFoxDriveItemUseCase: GetFoxDriveItemUseCase,
    private val getFoxDriveFolderParticipantIdsUseCase: GetFoxDriveFolderParticipantIdsUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getTeachersToClassUseCase: GetTeachersToClassUseCase,
    private val saveFoxDriveFolderUseCase: SaveFoxDriveFolderUseCase,
) : BaseSchoolClassViewModel() {

    /**
     * What the folder's parents and teachers may do: the values of the folder's access types.
     */
    enum class Access(val value: String) {
        /**
         * Access.get matches these strings exactly, case included, and null or unknown falls back
         * to the default. For example, get("ReadOnly", FULL) gives READ_ONLY, and get("readonly",
         * FULL) gives FULL.
         */
        FULL("Full"), READ_ONLY("ReadOnly"), SUBMISSION("Submission");

        companion object {
            fun get(value: String?, default: Access) = values().firstOrNull { it.value == value } ?: default
        }
    }

    /**
     * User id of the folder's creator.
     */
    val folderCreatedByIdLiveData = MutableLiveData<String>()

    /**
     * The builder runs once the LiveData is first observed, which here is through the owner check.
     */
    private val currentTeacherToClass: LiveData<TeacherToClasses> = liveData {
        emitCurrentTeacherToClass(getCurrentTeacherToClassUseCase)
    }

    /**
     * The current teacher's id in the class; an empty string when the link has none.
     */
    val currentTeacherToClassIdLiveData: LiveData<String> = currentTeacherToClass.map { TeacherIdMapper().apply(it).orEmpty() }

    /**
     * isEdit is computed once from folderId and never changes afterwards.
     */
    val isEdit: LiveData<Boolean> = liveData { emit(IsNotNullMapper().apply(folderId)) }

    private val ownerTeacherId: LiveData<String> =
        isEdit.switchMap(TeacherToClassIdSwitchMapper(this, getTeacherToClassByUserIdUseCase)::apply)

    /**
     * Only the owner chooses the participants.
     */
    val isFolderOwner: LiveData<Boolean> = CombinedLiveData(ownerTeacherId, currentTeacherToClassIdLiveData, combine = IsFolderOwner)

    /**
     * nameLiveData holds what is typed and is what save sends; loadedName only carries the stored
     * name to the screen.
     */
    private val nameLiveData = MutableLiveData<String>()
    private val loadedNameLiveData = MutableLiveData<String>()
    val loadedName: LiveData<String> = loadedNameLiveData
    val isSaveEnabled: LiveData<Boolean> = nameLiveData.map { IsNotBlankMapper().apply(it) }

    /**
     * The lists are always replaced and never changed in place, which is what lets observers and
     * the combined values see each change.
     */
    private val pupilsLiveData = MutableLiveData<List<SelectableParticipant>>()
    private val teachersLiveData = MutableLiveData<List<SelectableParticipant>>()
    val pupils: LiveData<List<SelectableParticipant>> = pupilsLiveData
    val teachers: LiveData<List<SelectableParticipant>> = teachersLiveData
    val isPupilsEmpty: LiveData<Boolean> = pupils.map { IsEmptyMapper().apply(it) }
    val isSaveParticipantsEnabled: LiveData<Boolean> = CombinedLiveData(pupils, teachers, combine = IsSaveParticipantsActionEnabled)
    /**
     * Values arrive untyped, hence the casts. For example, 3 checked pupils and 2 checked teachers
     * give 5.
     */
    val sharedCount: LiveData<Int> = CombinedLiveData(pupils, teachers) { data ->
        data.sumOf { list -> (list as List<*>).count { (it as SelectableParticipant).checked } }
    }

    /**
     * It is set only at the end of init, so the picker's tabs wait until both lists exist.
     */
    private val participantsLoadedLiveData = MutableLiveData<Boolean>()
    val isAdapterTabsAndTitleInit: LiveData<Boolean> =
        CombinedLiveData(participantsLoadedLiveData, employeesType, combine = IsAdapterTabsAndTitleInit)

    /**
     * These defaults apply to a new folder and to an existing one whose access value is missing or
     * unknown.
     */
    val parentsAccess = MutableLiveData(Access.READ_ONLY)
    val teachersAccess = MutableLiveData(Access.FULL)

    private val showParticipantsActionLiveData = ActionLiveData<Boolean>()

    /**
     * true opens the choice of participants, false closes it.
     */
    val showParticipantsAction: LiveData<Boolean> = showParticipantsActionLiveData

    init {
        viewModelScope.launch {
            showProgressLiveData.value = true
            // The creator's user id stays null for a new folder or when the folder cannot be read.
            var ownerUserId: String? = null
            // If reading the folder fails, the name stays unset and both access values keep their
            // defaults.
            folderId?.let { id ->
                getFoxDriveItemUseCase(GetFoxDriveItemUseCase.Params(id)).valueOrNull?.let { folder ->
                    loadedNameLiveData.value = folder.name
                    ownerUserId = folder.createdBy
                    folder.createdBy?.let { folderCreatedByIdLiveData.value = it }
                    parentsAccess.value = Access.get(folder.parentsAccessType, Access.READ_ONLY)
                    teachersAccess.value = Access.get(folder.teachersAccessType, Access.FULL)
                }
            }
            // A failed lookup gives null ids, so no pupil or teacher starts checked.
            val ids = getFoxDriveFolderParticipantIdsUseCase(GetFoxDriveFolderParticipantIdsUseCase.Params(folderId)).valueOrNull
            val pupilIds = ids?.let { PupilIdsMapper().apply(it) }.orEmpty()
            val teacherIds = ids?.let { TeacherIdsMapper().apply(it) }.orEmpty()
            // For a new folder, the first teacher id in the returned ids is taken as the owner.
            // For an existing folder the owner is matched by the creator's user id on the next
            // lines.
            val ownerId = if (folderId == null) teacherIds.firstOrNull() else null
            // Pupils are sorted by first name only when the current teacher's link maps to
            // PUPIL_FIRST_NAME; any other order, or a failed lookup, sorts by last name.
            val byFirstName = getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params()).valueOrNull?.let { PupilSortOrderMapper().apply(it) } == SortingOrder.PUPIL_FIRST_NAME
            // Every pupil can be changed and starts checked only if its id is among the folder's
            // pupil ids.
            pupilsLiveData.value = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params()).valueOrNull.orEmpty()
                .sortedBy { if (byFirstName) it.firstName else it.lastName }
                .map { SelectableParticipant(it, it.id in pupilIds, true) }
            // A teacher is locked when it matches the owner, by teacher id for a new folder or by
            // user id for an existing one, so select-all can never uncheck the owner.
            teachersLiveData.value = getTeachersToClassUseCase(GetTeachersToClassUseCase.Params()).valueOrNull.orEmpty()
                .map { SelectableParticipant(it, it.teacherId in teacherIds, it.teacherId != ownerId && it.teacherUserId != ownerUserId) }
            // Set after both lists, so the tabs are built with data in place.
            participantsLoadedLiveData.value = true
            showProgressLiveData.value = false
        }
    }

    fun onNameChanged(name: String) {
        nameLiveData.value = name
    }

    fun onSharedEditClicked() {
        showParticipantsActionLiveData.value = true
    }

    fun onParticipantsDone() {
        showParticipantsActionLiveData.value = false
    }

    fun onPupilSelectionChanged(participant: SelectableParticipant) {
        // The entry whose person equals the given one is replaced by it, carrying the new checked
        // state. Before the lists load, the value is null and stays null.
        pupilsLiveData.value = pupilsLiveData.value?.map { if (it.person == participant.person) participant else it }
    }

    fun onTeacherSelectionChanged(participant: SelectableParticipant) {
        teachersLiveData.value = teachersLiveData.value?.map { if (it.person == participant.person) participant else it }
    }

    /**
     * Checks them all, or when all are checked already unchecks all that may be changed.
     */
    fun onSelectAllPupils() {
        pupilsLiveData.value = pupilsLiveData.value?.selectAll()
    }

    fun onSelectAllTeachers() {
        teachersLiveData.value = teachersLiveData.value?.selectAll()
    }

    private fun List<SelectableParticipant>.selectAll(): List<SelectableParticipant> {
        // If any entry is unchecked, all enabled entries become checked; otherwise all enabled
        // ones are unchecked. For example, with [checked, unchecked, locked and checked], every
        // entry ends up checked. Pressing again unchecks the first two, and the locked entry stays
        // checked.
        val check = any { !it.checked }
        return map { if (it.isEnabled) it.copy(checked = check) else it }
    }

    fun onSaveClicked() {
        // Offline saving is refused before the keyboard or progress changes.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        hideKeyboardActionLiveData.value = Any()
        showProgressLiveData.value = true
        saveFoxDriveFolderUseCase(
            viewModelScope,
            SaveFoxDriveFolderUseCase.Params(
                id = folderId,
                name = nameLiveData.value.orEmpty().trim(),
                parentItemId = parentId,
                teachersAccessType = teachersAccess.value?.value,
                parentsAccessType = parentsAccess.value?.value,
                pupilIds = pupils.value.orEmpty().filter { it.checked }.map { (it.person as Pupils).id },
                teacherIds = teachers.value.orEmpty().filter { it.checked }.map { (it.person as TeacherToClasses).teacherId }
            )
        ) {
            // Progress is cleared for both outcomes; only success pops.
            showProgressLiveData.value = false
            when (it) {
                is Result.Success -> popActionLiveData.value = true
                is Result.Failure -> {
                    val failure = it as? Result.Failure.MobileServiceError
                    showErrorActionLiveData.value = DialogInfo(
                        when {
                            // A 400 counts as a duplicate only when its message contains
                            // already_exists, ignoring case; any other 400, any other code, or a
                            // failure without a code shows the generic message.
                            failure?.errorCode == HttpURLConnection.HTTP_BAD_REQUEST && failure.errorMsg.contains("already_exists", true) ->
                                R.string.fox_drive_already_exists
                            failure?.errorCode == HttpURLConnection.HTTP_FORBIDDEN -> R.string.fox_drive_forbidden
                            failure?.errorCode == HttpURLConnection.HTTP_NOT_FOUND -> R.string.fox_drive_not_found
                            else -> R.string.server_error_message
                        }
                    )
                }
            }
        }
    }
}
