/*
 * Shared logic for message-list screens: it pages a message list through GetMessagesUseCase, marks
 * messages done or to-do and then reloads the list, and emits one-shot actions for opening
 * signatures, attendance, details and status feedback. Paging state lives in pageNumberLiveData,
 * which counts up as pages are requested and is set to -1 once a request returns no more items
 * than were already shown. lastPageNumber keeps the page requested at that moment, so
 * updateMessage can still reload it. The tab, search filter, query and organization types are read
 * from protected LiveData at call time, with defaults when they are unset. showProgressLiveData
 * also acts as a guard that stops loadMoreMessages while a load is shown.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.ConflatedJob
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.MessageDetailsData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.inject

abstract class BaseMessagesViewModel : BaseSchoolClassViewModel() {
    private val markMessageAsDoneUseCase: MarkMessageAsDoneUseCase by inject()
    private val getMessagesUseCase: GetMessagesUseCase by inject()
    protected val getMessageUseCase: GetMessageUseCase by inject()
    protected val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase by inject()

    private val openSignaturesActionLiveData = ActionLiveData<String>()
    val openSignaturesAction: LiveData<String> get() = openSignaturesActionLiveData

    private val openAttendanceActionLiveData = ActionLiveData<String>()
    val openAttendanceAction: LiveData<String> get() = openAttendanceActionLiveData

    /**
     * Page counter that starts at 1, grows by one per accepted loadMoreMessages call and becomes
     * -1 when paging stops. onLoad resets it to 1.
     */
    protected val pageNumberLiveData = MutableLiveData(1)
    val pageNumber: LiveData<Int> get() = pageNumberLiveData

    /**
     * Last page requested before paging was stopped with -1.
     */
    private var lastPageNumber = 1

    private val showMessageStatusActionLiveData = ActionLiveData<Boolean>()
    val showMessageStatusAction: LiveData<Boolean> get() = showMessageStatusActionLiveData

    protected val messagesLiveData = MutableLiveData<List<MessageInfoItem>>()

    protected val searchFilterLiveData = MutableLiveData(SearchFilter.NONE)
    val searchFilter: LiveData<SearchFilter> get() = searchFilterLiveData

    protected val pupilIdLiveData = MutableLiveData<String>()

    protected val currentTabLiveData = MutableLiveData<MessagesFilter>()

    protected val searchQueryLiveData = MutableLiveData<String>()

    val isClearButtonEnabled: LiveData<Boolean> =
        Transformations.map(searchQueryLiveData) { it.isNotBlank() }

    protected val openMessageActionLiveData = ActionLiveData<MessageDetailsData>()
    val openMessageAction: LiveData<MessageDetailsData> get() = openMessageActionLiveData

    protected val schoolIdLiveData = MutableLiveData<String?>()

    /**
     * Holds the paging coroutine started in loadMoreMessages.
     */
    protected var loadMessagesJob = ConflatedJob()

    protected val employeesTypeLiveData = MutableLiveData<OrganizationEmployeesType?>()
    protected val participantsTypeLiveData = MutableLiveData<OrganizationParticipantsType?>()

    init {
        viewModelScope.launch {
            // pupilId arrives asynchronously, so pupilIdLiveData has no value until this finishes.
            // A failed result stores an empty string rather than null.
            pupilIdLiveData.value = async {
                getCurrentUserInfoUseCase(Any())
            }.await().getValueOrNull()?.pupilId.orEmpty()
        }

        // The organization types are copied from the inherited values only once, at construction.
        employeesTypeLiveData.value = employeesType.value
        participantsTypeLiveData.value = participantsType.value
    }

    /**
     * Resets paging to the first page and fetches nothing itself. Without internet it also clears
     * progress, so the screen does not stay in a loading state.
     */
    override fun onLoad(withSync: Boolean) {
        if (!isInternetAvailable()) {
            showProgressLiveData.value = false
        }

        pageNumberLiveData.value = 1
    }

    fun onMessageSignaturesClick(item: MessageInfoItem) {
        openSignaturesActionLiveData.value = item.id
    }

    fun onMessageAttendanceClick(item: MessageInfoItem) {
        openAttendanceActionLiveData.value = item.id
    }

    /**
     * Progress is cleared on both paths. On success updateMessage clears it after reloading, and
     * on failure it is cleared here before the error dialog is shown.
     */
    open fun markMessageDoneOrToDo(messageId: String, isDone: Boolean) {
        showProgressLiveData.value = true
        markMessageAsDoneUseCase.invoke(
            viewModelScope,
            MarkMessageAsDoneUseCase.Params(messageId, isDone)) { result ->
            if (result is Result.Success) {
                showMessageStatusActionLiveData.value = isDone
                updateMessage(messageId)
            } else if (result is Result.Failure) {
                showProgressLiveData.value = false
                handleMarkMessageAsDoneError(result)
            }
        }
    }

    protected open suspend fun getUnreadStatus() {}

    /**
     * A mobile service error with code 404 maps to not-found, and any other code maps to the
     * generic server error. Other failures show a validation error only when their message
     * contains the localized error_message_update text. The dialog title is always
     * msg_update_message.
     */
    private fun handleMarkMessageAsDoneError(failure: Result.Failure<*>) {
        val resContentMessageStringId = R.string.msg_update_message
        val resInfoMessageStringId: Int
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                if (failure.errorCode != 404) {
                    resInfoMessageStringId = R.string.server_error_message
                } else {
                    resInfoMessageStringId = R.string.error_alert_not_found
                }
            }
           else -> {
                failure.error?.message.orEmpty().let { errorMessage ->
                    if (errorMessage.contains(context.getString(R.string.error_message_update))) {
                        resInfoMessageStringId = R.string.error_alert_validation_error
                    } else {
                        resInfoMessageStringId = R.string.server_error_message
                    }
                }
            }
        }
        showErrorActionLiveData.value = DialogInfo(
            messageResId = resInfoMessageStringId,
            title = resContentMessageStringId)
    }

    /**
     * Refetches one message, then reloads the current page with the active filters and publishes
     * the result. classId and pupilId default to empty strings.
     */
    fun updateMessage(messageId: String, classId: String = "", pupilId: String = "") {
        showProgressLiveData.value = true
        viewModelScope.launch {
            getMessageUseCase.invoke(GetMessageUseCase.Params(messageId, true, classId, pupilId))
            // When paging has stopped (-1), the page reloaded is the one stored in lastPageNumber.
            // For example, paging that stopped after requesting page 4 leaves pageNumber at -1, so
            // page 4 is reloaded.
            val newPage = pageNumberLiveData.value?.takeIf { it > 0 } ?: lastPageNumber
            val tab = currentTabLiveData.value ?: MessagesFilter.TO_DO
            val searchFilter = searchFilterLiveData.value ?: SearchFilter.NONE
            val searchText = searchQueryLiveData.value.orEmpty()

            val employeesType = employeesTypeLiveData.value ?: OrganizationEmployeesType.TEACHERS
            val participantsType = participantsTypeLiveData.value ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN

            getMessagesUseCase.invoke(GetMessagesUseCase.Params(
                newPage,
                false,
                tab,
                searchFilter,
                searchText,
                employeesType,
                participantsType)).getValueOrNull()?.let {
                // A failed reload keeps the list that is already shown.
                messagesLiveData.value = it
            }

            // This is an empty hook here that subclasses may override. It runs before progress is
            // cleared.
            getUnreadStatus()

            showProgressLiveData.value = false
        }
    }

    /**
     * Does nothing while progress is showing or after paging has stopped. The result replaces the
     * whole list, and the size check below treats it as every message loaded so far.
     */
    fun loadMoreMessages() {
        val pageNumber = pageNumberLiveData.value ?: 1
        val showProgress = showProgressLiveData.value ?: false

        if (!showProgress) {
            val oldMessages = messagesLiveData.value
            val nextPageNumber = pageNumber + 1
            val tab = currentTabLiveData.value ?: MessagesFilter.TO_DO

            val searchFilter = searchFilterLiveData.value ?: SearchFilter.NONE
            val searchText = searchQueryLiveData.value.orEmpty()

            val employeesType = employeesTypeLiveData.value ?: OrganizationEmployeesType.TEACHERS
            val participantsType = participantsTypeLiveData.value ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN

            // -1 marks stopped paging, so no further request is made until onLoad resets the
            // counter.
            if (pageNumber >= 0) {
                loadMessagesJob += viewModelScope.launch {
                    getMessagesUseCase.invoke(GetMessagesUseCase.Params(
                        nextPageNumber,
                        false,
                        tab,
                        searchFilter,
                        searchText,
                        employeesType,
                        participantsType)).getValueOrNull()?.let {
                        messagesLiveData.value = it
                        // No new messages arrived, so stop paging
                        if (it.size == oldMessages?.size) {
                            lastPageNumber = nextPageNumber
                            pageNumberLiveData.value = -1
                        }
                    }
                }
                // This is set before the coroutine finishes, so a quick second call asks for the
                // following page. If the coroutine later finds no new items, it overwrites this
                // value with -1.
                pageNumberLiveData.value = nextPageNumber
            }
        }
    }

    /**
     * After the base refresh, without internet it hides progress and fires the no-connection
     * action.
     */
    override fun onRefresh() {
        super.onRefresh()

        if (!isInternetAvailable()) {
            showProgressLiveData.value = false
            showNoInternetConnectionActionLiveData.value = Any()
        }
    }
}
