/*
 * Backs a screen that creates a pupils checklist or edits an existing one. It loads the class,
 * then either all class pupils (create) or the stored list items (edit), and keeps the name, share
 * mode and selected pupil ids in LiveData until save. Saving is a chain: onSaveListClicked stores
 * the list, setPupilsIds writes the pupil ids under the returned id, and onSavePupilsList posts
 * reload events and closes the screen. Reset and delete take two calls: the on…Clicked method only
 * emits a confirmation action, and the view must then call resetPupilsList or deletePupilsList.
 * Failures from every use case go through handleError, which turns them into dialogs.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.events.ReloadPupilsListsDetailsEvent
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.domain.pupilschecklists.DeletePupilsListsUseCase
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetPupilsListsPupilsIdsUseCase
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.domain.schoolclass.GetSchoolClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.checklist.PupilsList
import com.renvirix.utils.DialogsUtils

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * A null pupilsListId selects create mode and a non-null one edit mode, which changes what onLoad
 * fetches and whether saving navigates to the new list.
 */
class PupilsCheckListSettingsViewModel(
    private val pupilsListId: String?,
    getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase,
    private val getSchoolClassUseCase: GetSchoolClassUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getPupilsListItemsUseCase: GetPupilsListItemsUseCase,
    private val savePupilsListUseCase: SavePupilsListUseCase,
    private val setPupilsListsPupilsIdsUseCase: SetPupilsListsPupilsIdsUseCase,
    private val resetPupilsListsUseCase: ResetPupilsListsUseCase,
    private val deletePupilsListsUseCase: DeletePupilsListsUseCase,
) : BaseViewModel() {
    /**
     * Set once from the constructor argument and never changed afterwards, so edit mode cannot
     * switch while the view model lives.
     */
    private val isEditModeLiveData = MutableLiveData(pupilsListId != null)

    /**
     * Replays its last value, so a count loaded before the screen observes pupilsCount still
     * reaches it.
     */
    private val pupilsListSizeFlow = MutableSharedFlow<Int>(replay = 1)
    private val pupilsListItemsLiveData = MutableLiveData<List<PupilsListItems>>()
    private val pupilsListLiveData = MutableLiveData<PupilsList>()
    /**
     * Sends the current pupil ids to the pupil picker; the picker's answer comes back through
     * onPupilsCountChanged.
     */
    private val choosePupilsActionLiveData = ActionLiveData<ArrayList<String>>()
    private val listNameLiveData = MutableLiveData<String>()
    private val shareModeLiveData = MutableLiveData<PupilsLists.ShareMode>()
    /**
     * Holds the pupil ids to write after a save; it stays null until a load succeeds or the picker
     * returns, and setPupilsIds checks for that null.
     */
    private val pupilsIdsLiveData = MutableLiveData<ArrayList<String>>()
    private val openPupilsListActionLiveData = ActionLiveData<String>()
    private val resetPupilsListActionLiveData = ActionLiveData<Any?>()
    private val deletePupilsListActionLiveData = ActionLiveData<Any?>()
    private val openMainScreenActionLiveData = ActionLiveData<String>()
    /**
     * Replays the last class so that pupilsCount can combine with it and the 403/404 dialog
     * listeners can read its id from replayCache.
     */
    private val schoolClassFlow = MutableSharedFlow<SchoolClasses?>(replay = 1)
    private val employeesTypeLiveData = MutableLiveData<OrganizationEmployeesType?>()

    val isEditMode: LiveData<Boolean> = isEditModeLiveData

    /**
     * False for a null or empty name, so setting "" in onSaveListClicked disables saving again.
     */
    val isSaveListEnabled: LiveData<Boolean> =
        Transformations.map(listNameLiveData) { !it.isNullOrEmpty() }

    val pupilsListItems: LiveData<List<PupilsListItems>> = pupilsListItemsLiveData

    val pupilsList: LiveData<PupilsList> = pupilsListLiveData

    val choosePupils: LiveData<ArrayList<String>> = choosePupilsActionLiveData

    val openPupilsList: LiveData<String> = openPupilsListActionLiveData

    val resetPupilsList: LiveData<Any?> = resetPupilsListActionLiveData

    val deletePupilsList: LiveData<Any?> = deletePupilsListActionLiveData

    val openMainScreen: LiveData<String> = openMainScreenActionLiveData

    /**
     * Emits only after an edit-mode load has set pupilsListLiveData; in create mode it never
     * emits.
     */
    val isListOwner: LiveData<Boolean> = Transformations.map(pupilsListLiveData) { it.isOwner() }

    val shareMode: LiveData<PupilsLists.ShareMode> = shareModeLiveData

    /**
     * combine emits only once both flows have a value. The flag is true when the whole class is
     * selected: a class of 25 with a list size of 25 gives (true, 25), a size of 20 gives (false,
     * 20), and a null class always gives false.
     */
    val pupilsCount: LiveData<Pair<Boolean, Int>> =
        combine(
            schoolClassFlow,
            pupilsListSizeFlow
        ) { clazz, pupilsListSize ->
            if (clazz != null && clazz.pupilsCount == pupilsListSize) true to pupilsListSize
            else false to pupilsListSize
        }.asLiveData()

    val employeeType: LiveData<OrganizationEmployeesType?> = employeesTypeLiveData

    init {
        // The no-connection notice is shown, but loading still goes ahead and falls back to onLoad
        // without sync.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
        }

        viewModelScope.launch {
            // Failed results are skipped, and first suspends until the use case yields its first
            // Success.
            val result = getOrganizationEmployeesTypeUseCase(GetOrganizationEmployeesTypeUseCase.Params())
                .flowOn(Dispatchers.IO)
                .filter { it is Result.Success }
                .first()
            employeesTypeLiveData.value = result.getValueOrNull()
        }

        // Syncs with the server only when a connection is available.
        onLoad(isInternetAvailable())
    }

    /**
     * Starts the class load and the pupils or list-items load as parallel coroutines; progress is
     * hidden by the second one, not by the class load.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.value = true

        viewModelScope.launch {
            val schoolClassResult = getSchoolClassUseCase(GetSchoolClassUseCase.Params())

            if (schoolClassResult is Result.Success) {
                schoolClassFlow.emit(schoolClassResult.value)
            } else if (schoolClassResult is Result.Failure) {
                // A null is emitted only when no class was ever loaded, so combine can still
                // produce a count, while a failed refresh keeps the last good class.
                if (schoolClassFlow.replayCache.isEmpty()) {
                    schoolClassFlow.emit(null)
                }
                handleError(schoolClassResult)
            }
        }

        // Create mode: the share mode defaults to not shared and every pupil of the class starts
        // out selected, so the list size equals the number of pupils returned.
        if (pupilsListId == null) {
            shareModeLiveData.value = PupilsLists.ShareMode.NOT_SHARED
            viewModelScope.launch {
                val pupilsResult = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params())

                showProgressLiveData.value = false

                if (pupilsResult is Result.Success) {
                    val pupils = pupilsResult.getValueOrNull()
                    // A null value counts as zero pupils.
                    pupilsListSizeFlow.emit(pupils?.size ?: 0)

                    pupilsIdsLiveData.value = ArrayList<String>().apply {
                        pupils?.forEach {
                            add(it.id)
                        }
                    }
                } else if (pupilsResult is Result.Failure) {
                    handleError(pupilsResult)
                }
            }
        } else {
            // Edit mode: the result pairs the list items (first) with the list itself (second);
            // the ids come from the items.
            viewModelScope.launch {
                val pupilsListItemsResult =
                    getPupilsListItemsUseCase(GetPupilsListItemsUseCase.Params(pupilsListId, withSync))

                showProgressLiveData.value = false

                if (pupilsListItemsResult is Result.Success) {
                    val pupilsListItems = pupilsListItemsResult.getValueOrNull()?.first ?: emptyList()
                    pupilsListItemsLiveData.value = pupilsListItems

                    pupilsIdsLiveData.value = ArrayList<String>().apply {
                        pupilsListItemsResult.getValueOrNull()?.first?.forEach {
                            add(it.pupilId)
                        }
                    }

                    pupilsListItemsResult.getValueOrNull()?.second?.let {
                        pupilsListLiveData.value = it
                        // The size comes from the count stored on the list, not from the number of
                        // items loaded.
                        pupilsListSizeFlow.emit(it.pupilsLists.pupilsCount)
                        listNameLiveData.value = it.pupilsLists.name
                        shareModeLiveData.value = it.pupilsLists.shareMode
                    }
                } else if (pupilsListItemsResult is Result.Failure) {
                    handleError(pupilsListItemsResult)
                }
            }
        }
    }

    /**
     * emit is a suspend function, so it runs in a coroutine; the new ids replace the selection and
     * feed pupilsCount.
     */
    fun onPupilsCountChanged(pupilsIds: ArrayList<String>) {
        viewModelScope.launch {
            pupilsListSizeFlow.emit(pupilsIds.size)
            pupilsIdsLiveData.value = pupilsIds
        }
    }

    fun onPupilsEditClicked() {
        // An empty list is passed when nothing has loaded yet, so the picker always receives a
        // value.
        choosePupilsActionLiveData.value = pupilsIdsLiveData.value ?: ArrayList()
    }

    fun onListNameChanged(listName: String) {
        listNameLiveData.value = listName
    }

    /**
     * Radio ids other than the two shared ones, including unknown ones, map to NOT_SHARED. The
     * value is written only on a real change, so observers are not triggered again for the same
     * mode.
     */
    fun onSharedAccessChanged(checkedId: Int) {
        val shareMode = shareModeLiveData.value ?: PupilsLists.ShareMode.NOT_SHARED
        val newAccesMode =
            when (checkedId) {
                R.id.rb_shared_access_read -> PupilsLists.ShareMode.READ_ONLY
                R.id.rb_shared_access_read_edit -> PupilsLists.ShareMode.FULL_ACCESS
                else -> PupilsLists.ShareMode.NOT_SHARED
            }

        if (shareMode != newAccesMode) {
            shareModeLiveData.value = newAccesMode
        }
    }

    fun onSaveListClicked() {
        // Connectivity is checked before the name, so offline users see the network notice even
        // with an empty name.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        val listName = listNameLiveData.value
        val shareMode = shareModeLiveData.value ?: PupilsLists.ShareMode.NOT_SHARED

        if (listName.isNullOrEmpty()) {
            // Writing "" makes isSaveListEnabled emit false, and the save stops before any
            // progress is shown.
            listNameLiveData.value = ""
            return
        }

        // Null in create mode, which is how the save use case receives no existing list.
        val list = pupilsListLiveData.value

        showProgressLiveData.value = true

        viewModelScope.launch {
            val newPupilsListResult = savePupilsListUseCase(
                SavePupilsListUseCase.Params(
                    list = list,
                    listName = listName,
                    shareMode = shareMode
                )
            )

            if (newPupilsListResult is Result.Success) {
                // The stored list's id is passed on, or "" when the value is null.
                setPupilsIds(newPupilsListResult.getValueOrNull() ?: "")
            } else if (newPupilsListResult is Result.Failure) {
                showProgressLiveData.value = false
                handleError(newPupilsListResult)
            }
        }
    }

    /**
     * Writes the selected pupil ids under the saved list's id and finishes with the list that
     * comes back.
     */
    private fun setPupilsIds(pupilsListId: String) {
        val pupilsIds = pupilsIdsLiveData.value

        // When no ids were ever loaded or chosen, nothing is written and the flow finishes without
        // a list, so no navigation to a new list happens.
        if (pupilsIds == null) {
            onSavePupilsList(null)
            return
        }

        viewModelScope.launch {
            val result = setPupilsListsPupilsIdsUseCase(
                SetPupilsListsPupilsIdsUseCase.Params(
                    pupilsListId = pupilsListId,
                    pupilsId = pupilsIds.toList()
                )
            )

            showProgressLiveData.value = false

            if (result is Result.Success) {
                onSavePupilsList(result.getValueOrNull())
            } else if (result is Result.Failure) {
                handleError(result)
            }
        }
    }

    /**
     * Posts sticky reload events so list screens refresh even if they subscribe later, and then
     * closes this screen.
     */
    private fun onSavePupilsList(pupilsList: PupilsList?) {
        SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
        SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsDetailsEvent())

        // Only a newly created list that was returned is opened; edits just close the screen.
        if (isEditModeLiveData.value == false && pupilsList != null) {
            openPupilsListActionLiveData.value = pupilsList.pupilsLists.id
        }

        popActionLiveData.value = false
    }

    /**
     * Emits only a confirmation request; the actual reset happens when the view calls
     * resetPupilsList.
     */
    fun onResetListClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        resetPupilsListActionLiveData.value = Any()
    }

    fun resetPupilsList() {
        showProgressLiveData.value = true

        viewModelScope.launch {
            // "" is sent when there is no list id, which can only be the case in create mode.
            val errorResult = resetPupilsListsUseCase(ResetPupilsListsUseCase.Params(pupilsListId ?: ""))

            showProgressLiveData.value = false

            if (errorResult is Result.Success) {
                // A successful reset ends like a save: reload events are posted and the screen
                // closes.
                onSavePupilsList(errorResult.getValueOrNull())
            } else if (errorResult is Result.Failure) {
                handleError(errorResult)
            }
        }
    }

    /**
     * Emits only a confirmation request; the view must then call deletePupilsList.
     */
    fun onDeleteListClicked() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        deletePupilsListActionLiveData.value = Any()
    }

    fun deletePupilsList() {
        showProgressLiveData.value = true

        viewModelScope.launch {
            val errorResult = deletePupilsListsUseCase(DeletePupilsListsUseCase.Params(pupilsListId ?: ""))

            showProgressLiveData.value = false

            if (errorResult is Result.Success) {
                // The success value is passed on unchanged as the navigation target for the main
                // screen.
                openMainScreenActionLiveData.value = errorResult.getValueOrNull()
            } else if (errorResult is Result.Failure) {
                handleError(errorResult)
            }
        }
    }

    /**
     * Always reloads, syncing only when connected, after showing the no-connection notice if
     * needed.
     */
    fun onRefresh() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
        }

        onLoad(isInternetAvailable())
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }

    val listName: LiveData<String> = listNameLiveData

    /**
     * Maps failures to dialogs. Codes 0, 400 and 500 show a generic server error unless the
     * failure's cause-of-cause is an IOException, in which case nothing is shown. Codes 401, 403
     * and 404 show dialogs that cannot be cancelled. Any other service error code shows nothing,
     * while failures that are not service errors always show the generic error.
     */
    private fun handleError(errorResult: Result.Failure<*>) {
        if (errorResult is Result.Failure.MobileServiceError) {
            when (errorResult.errorCode) {
                0, 500, 400 -> {
                    when (errorResult.error?.cause?.cause) {
                        is IOException -> {
                            // network failures are not reported as server errors
                        }
                        else -> {
                            showErrorActionLiveData.value =
                                DialogInfo(R.string.server_error_message)
                        }
                    }
                }
                401 -> {
                    showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_unauthorized, false)
                }
                403 -> {
                    showErrorActionLiveData.value =
                        DialogInfo(
                            messageResId = R.string.you_dont_have_permission_pupils_lists,
                            isCancelable = false,
                            listener = object : DialogsUtils.NeutralButtonListener {
                                override fun onNeutralButtonClicked() {
                                    // Goes to the main screen for the last known class, or with ""
                                    // if no class was ever loaded.
                                    openMainScreenActionLiveData.value =
                                        schoolClassFlow.replayCache.lastOrNull()?.id ?: ""
                                }
                            }
                        )
                }
                404 -> {
                    showErrorActionLiveData.value =
                        DialogInfo(
                            messageResId = R.string.you_dont_have_access_pupils_lists,
                            isCancelable = false,
                            listener = object : DialogsUtils.NeutralButtonListener {
                                override fun onNeutralButtonClicked() {
                                    // Same navigation as in the 403 case: the last known class id,
                                    // or "" when none was loaded.
                                    openMainScreenActionLiveData.value =
                                        schoolClassFlow.replayCache.lastOrNull()?.id ?: ""
                                }
                            }
                        )
                }
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
