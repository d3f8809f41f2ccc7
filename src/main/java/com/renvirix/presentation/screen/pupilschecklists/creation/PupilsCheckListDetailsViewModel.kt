/*
 * Drives a detail screen for one pupils checklist, identified by pupilsListId. It loads the
 * checklist items and their parent list through GetPupilsListItemsUseCase and publishes them as
 * LiveData, along with values derived from the list such as title, share-mode text, edit date and
 * read-only flag. Check and comment edits are written into the items LiveData and then persisted
 * as a whole list. Marked-name visibility comes from a flow that is collected again on each load.
 * Every use-case failure is routed through handleError, which turns error codes into dialog
 * events, and some dialogs lead back out of the screen through onBackPressed.
 */
package com.renvirix.presentation.screen.pupilschecklists.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists.ShareMode
import com.renvirix.data.events.ReloadPupilsListsEvent
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.model.Result.Failure
import com.renvirix.domain.model.Result.Success
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase
import com.renvirix.domain.pupilschecklists.SendReminderPupilsListUseCase
import com.renvirix.domain.pupilschecklists.SetIsMarkedNamesHiddenUseCase
import com.renvirix.domain.pupilschecklists.UpdatePupilsListItemsUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.checklist.PupilsList
import com.renvirix.settings.Hint
import com.renvirix.utils.DateTimeUtils
import com.renvirix.utils.DialogsUtils
import com.microsoft.windowsazure.mobileservices.table.sync.push.MobileServicePushFailedException

import java.io.IOException

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * pupilsListId is the key passed to every list-level use case, including loading, hiding marked
 * names, sending reminders and opening settings.
 */
class PupilsCheckListDetailsViewModel(
        val pupilsListId: String,
        private val getPupilsListItemsUseCase: GetPupilsListItemsUseCase,
        internal val isMarkedNamesHiddenFlowUseCase: IsMarkedNamesHiddenFlowUseCase,
        private val updatePupilsListItemsUseCase: UpdatePupilsListItemsUseCase,
        private val getIsHintShownUseCase: GetIsHintShownUseCase,
        private val setIsHintShownUseCase: SetIsHintShownUseCase,
        private val setIsMarkedNamesHiddenUseCase: SetIsMarkedNamesHiddenUseCase,
        private val sendReminderPupilsListUseCase: SendReminderPupilsListUseCase
) : BaseViewModel() {

    /**
     * Holds the last loaded items. onCheckChanged changes these objects in place, while
     * onSetNewComment replaces them with a list built from clone() results.
     */
    private val pupilsListItemsLiveData = MutableLiveData<List<PupilsListItems>>()
    /**
     * Carries the item id paired with that item's current comment text.
     */
    private val showCommentEditBottomDialogActionLivedata = ActionLiveData<Pair<String, String>>()

    private val pupilsListLiveData = MutableLiveData<PupilsList>()
    /**
     * Written only by the flow collector started in onLoad, and read by
     * onHideShowMarkedNamesClicked to work out the toggled value.
     */
    internal val isMarkedNamesHiddenLiveData = MutableLiveData<Boolean>()
    private val showHintsActionLiveData = ActionLiveData<Any>()
    private val closeHintsActionLiveData = ActionLiveData<Any>()
    /**
     * Carries the list together with its number of unchecked pupils, which showReminderDialog
     * computes.
     */
    private val showReminderMessageDialogActionLiveData = ActionLiveData<Pair<PupilsList, Int>>()
    private val openCheckListSettingsActionLiveData = ActionLiveData<String>()
    /**
     * Kept so that each onLoad can cancel the previous collector before starting a new one.
     * Without this, repeated refreshes would pile up collectors that all write to
     * isMarkedNamesHiddenLiveData.
     */
    private var markedNamesHiddenJob: Job? = null

    val pupilsListItems: LiveData<List<PupilsListItems>> = pupilsListItemsLiveData
    val pupilsList: LiveData<PupilsList> = pupilsListLiveData
    val showCommentEditBottomDialog: LiveData<Pair<String, String>> = showCommentEditBottomDialogActionLivedata
    val isMarkedNamesHidden: LiveData<Boolean> = isMarkedNamesHiddenLiveData
    val showHints: LiveData<Any> = showHintsActionLiveData
    val closeHints: LiveData<Any> = closeHintsActionLiveData
    val showReminderMessageDialog: LiveData<Pair<PupilsList, Int>> = showReminderMessageDialogActionLiveData

    val openCheckListSettings: LiveData<String> = openCheckListSettingsActionLiveData

    /**
     * The owner always gets the generic shared text. Any other user gets the read-only text when
     * shareMode is READ_ONLY, and the full-access text for every other mode.
     */
    val shareMode: LiveData<Int> = pupilsListLiveData.map {
        if (it.isOwner) {
            R.string.checklist_shared_with_co_teachers
        } else {
            if (it.pupilsLists.shareMode == ShareMode.READ_ONLY) {
                R.string.checklist_shared_with_co_teachers_in_read_only
            } else {
                R.string.checklist_shared_with_co_teachers_full_access
            }
        }
    }

    val title: LiveData<String> = pupilsListLiveData.map {
        it.pupilsLists.name
    }
    val lastEditDate: LiveData<String> = pupilsListLiveData.map {
        DateTimeUtils.getFormattedDate(it.pupilsLists.updatedAt, DateTimeUtils.datePattern)
    }

    val isReadOnly: LiveData<Boolean> = pupilsListLiveData.map {
        it.isReadOnly
    }

    /**
     * The no-internet notice does not stop loading. When offline, the load runs with withSync set
     * to false.
     */
    init {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(isInternetAvailable())
    }

    /**
     * The success value is a pair: first holds the items and second holds the list. A null first
     * becomes an empty item list. A null second leaves the previously published list unchanged.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        getPupilsListItemsUseCase(viewModelScope, GetPupilsListItemsUseCase.Params(pupilsListId, withSync)) { result ->
            showProgressLiveData.value = false
            if (result is Success) {
                pupilsListItemsLiveData.value = result.getValueOrNull()?.first ?: emptyList()
                result.getValueOrNull()?.second?.let {
                    pupilsListLiveData.value = it
                }
            }
            if (result is Failure) {
                handleError(result)
            }
        }
        // Restarts the marked-names collection so that only one collector for this list is active.
        markedNamesHiddenJob?.cancel()
        markedNamesHiddenJob = viewModelScope.launch {
            isMarkedNamesHiddenFlowUseCase(IsMarkedNamesHiddenFlowUseCase.Params(pupilsListId))
                    .collect { result ->
                        if (result is Success && result.getValueOrNull() != null) {
                            isMarkedNamesHiddenLiveData.value = result.value
                        }
                    }
        }
    }

    fun onCommentClicked(itemId: String, oldText: String) {
        showCommentEditBottomDialogActionLivedata.value = itemId to oldText
    }

    /**
     * Mutates the matching item inside the current list and then sets the same list again so
     * observers are notified. An unknown itemId changes nothing, but the list is still persisted.
     */
    fun onCheckChanged(itemId: String, isSelected: Boolean) {
        val list = pupilsListItemsLiveData.value ?: emptyList()
        list.find { it.id == itemId }?.isSelected = isSelected
        pupilsListItemsLiveData.value = list
        updateList()
    }

    /**
     * The new list is built from item.clone() results, and only the matching entry gets the new
     * comment before the whole list is persisted.
     */
    fun onSetNewComment(newComment: String, itemId: String) {
        val list = pupilsListItemsLiveData.value ?: arrayListOf()
        val newList = mutableListOf<PupilsListItems>()
        list.forEach { item ->
            newList.add(item.clone())
        }
        newList.find { it.id == itemId }?.comment = newComment
        pupilsListItemsLiveData.value = newList
        updateList()
    }

    fun onChildViewAttach() {
        viewModelScope.launch {
            // Only the first emission is read. The hint event is posted only for an explicit
            // false, so a null value or a failure shows nothing.
            val isHintsShown = getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.CHECK_LIST_HINT)).first()
            if (isHintsShown is Success && isHintsShown.getValueOrNull() == false) {
                showHintsActionLiveData.value = Any()
            }
        }
    }

    fun onCheckListHintsShown() {
        viewModelScope.launch {
            setIsHintShownUseCase(SetIsHintShownUseCase.Params(Hint.CHECK_LIST_HINT))
            // Posted after the set call returns inside the same coroutine.
            closeHintsActionLiveData.value = Any()
        }
    }

    /**
     * Sends the entire current item list, not only the changed item. A success result is not acted
     * on, and a failure goes to handleError.
     */
    fun updateList() {
        val list = pupilsListItemsLiveData.value ?: emptyList()

        updatePupilsListItemsUseCase(viewModelScope, UpdatePupilsListItemsUseCase.Params(list)) { result ->
            if (result is Failure) {
                handleError(result)
            }
        }
    }

    fun onEditClicked() {
        openCheckListSettingsActionLiveData.value = pupilsListId
    }

    fun onHideShowMarkedNamesClicked() {
        // A missing value counts as false, so the first click requests hiding. For example, null
        // becomes false, and the request sends true.
        val isHiddenMarked = isMarkedNamesHiddenLiveData.value ?: false
        setIsMarkedNamesHiddenUseCase(viewModelScope, SetIsMarkedNamesHiddenUseCase.Params(pupilsListId, !isHiddenMarked)) { result ->
            if (result is Success) {
                // The reload re-runs onLoad, which restarts the flow collector and brings in the
                // new visibility value.
                onRefresh()
            } else if (result is Failure) {
                handleError(result)
            }
            Unit
        }
    }

    fun onSendReminderClicked() {
        showProgressLiveData.value = true
        // Reloads before the dialog, syncing when online, so that the counts used by
        // showReminderDialog are current. The dialog is requested only when the result contains a
        // list.
        getPupilsListItemsUseCase(viewModelScope, GetPupilsListItemsUseCase.Params(pupilsListId, isInternetAvailable())) { result ->
            showProgressLiveData.value = false
            if (result is Success) {
                pupilsListItemsLiveData.value = result.getValueOrNull()?.first ?: emptyList()
                result.getValueOrNull()?.second?.let {
                    pupilsListLiveData.value = it
                    showReminderDialog()
                }
            }
            if (result is Failure) {
                handleError(result)
            }
        }
    }

    fun showReminderDialog() {
        pupilsListLiveData.value?.let {
            // Example: pupilsCount 25 and checkedPupilsCount 20 give 5, so the dialog receives the
            // list and the value 5. With 25 checked the result is 0, and no dialog event is
            // posted.
            val uncheckedCount = it.pupilsLists.pupilsCount - it.pupilsLists.checkedPupilsCount
            if (uncheckedCount < 1) {
                return@let
            }
            showReminderMessageDialogActionLiveData.value = it to uncheckedCount
        }
    }

    /**
     * Invoked after the reminder dialog is confirmed. On success nothing further happens here,
     * apart from hiding the progress indicator.
     */
    fun onPositiveButtonClicked() {
        showProgressLiveData.value = true
        sendReminderPupilsListUseCase(viewModelScope, SendReminderPupilsListUseCase.Params(pupilsListId)) { result ->
            showProgressLiveData.value = false
            if (result is Failure) {
                handleError(result)
            }
        }
    }

    /**
     * The error path always posts a sticky ReloadPupilsListsEvent and pops. Offline, it pops
     * without posting the event. Online, it shows progress, posts the event and then pops.
     */
    fun onBackPressed(isError: Boolean = false) {
        if (isError) {
            SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
            popActionLiveData.value = false
            return
        }
        if (!isInternetAvailable()) {
            popActionLiveData.value = false
            return
        }

        showProgressLiveData.value = true
        SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
        popActionLiveData.value = false
    }

    fun onRefresh() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
        }
        onLoad(isInternetAvailable())
    }

    /**
     * A MobileServiceError with a code not listed below produces no dialog. Any other kind of
     * Failure shows the generic server error.
     */
    private fun handleError(failure: Failure<*>) {
        when (failure) {
            is Failure.MobileServiceError -> {
                when (failure.errorCode) {
                    0, 500, 400 -> {
                        when {
                            // Order matters here. If the cause is a
                            // MobileServicePushFailedException whose own cause is an IOException,
                            // this first branch wins and no dialog appears.
                            failure.error?.cause?.cause is IOException -> {
                                //network not available, no dialog
                            }
                            failure.error?.cause is MobileServicePushFailedException -> {
                                //no permission
                                showNoPermissionErrorDialog()
                            }
                            else -> {
                                showServerErrorDialog()
                            }
                        }
                    }
                    404 -> {
                        showObjectNotAvailableErrorDialog()
                    }
                    401 -> {
                        //unauthorized
                        showAuthErrorDialog()
                    }
                    403 -> {
                        showNoPermissionErrorDialog()
                    }
                }
            }
            else -> {
                showServerErrorDialog()
            }
        }
    }

    private fun showServerErrorDialog() {
        showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    }

    private fun showNoPermissionErrorDialog() {
        // The neutral button leaves the screen through the error path of onBackPressed, which
        // posts the reload event and pops.
        showErrorActionLiveData.value = DialogInfo(R.string.you_dont_have_permission_pupils_lists, false, listener = object : DialogsUtils.NeutralButtonListener {
            override fun onNeutralButtonClicked() {
                onBackPressed(isError = true)
            }
        })
    }

    private fun showObjectNotAvailableErrorDialog() {
        showErrorActionLiveData.value = DialogInfo(R.string.you_dont_have_access_pupils_lists, false, listener = object : DialogsUtils.NeutralButtonListener {
            override fun onNeutralButtonClicked() {
                // Posts the reload event before leaving through the error path of onBackPressed.
                SchoolFoxApplication_.getEventBus().postSticky(ReloadPupilsListsEvent())
                onBackPressed(isError = true)
            }
        })
    }

    private fun showAuthErrorDialog() {
        // No listener is passed, so this dialog does not pop the screen.
        showErrorActionLiveData.value = DialogInfo(R.string.error_alert_unauthorized, false)
    }
}
