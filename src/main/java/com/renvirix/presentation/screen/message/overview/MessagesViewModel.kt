/*
 * Drives the messages tab. It keeps the current tab, search filter and page, reads the matching
 * messages from the local store, tracks unread flags per tab, and turns user choices into one-shot
 * actions that the screen observes. Creation sets the tab to to-do, starts following the current
 * inventory for the school id, loads content, opens a message from a push when one is given, and
 * checks the main hint. Every create option first passes a feature check for the class, and a
 * video meeting first passes a video-minutes limit check.
 */
package com.renvirix.presentation.screen.message.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.MessageType
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.data.model.message.MessagesParams
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByUserIdUseCase
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.messages.GetUnreadMessagesInfoUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.MarkSystemMessageAsReadUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.ConflatedJob
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.FeatureUnitsType
import com.renvirix.presentation.model.messages.MessageDetailsData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.settings.Hint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * View model of the messages tab of the main screen: the to-do, done and events lists, the
 * parent-teacher meetings card, the create menu and the actions they open. Parts live in the
 * MessagesViewModel* and Fetch* / LoadMessagesContent extension files beside it.
 */
class MessagesViewModel(
    messagesParams: MessagesParams?,
    internal val getParentTeachersInterviewUseCase: GetParentTeachersInterviewUseCase,
    internal val getParentTeacherMeetingsUseCase: GetParentTeacherMeetingsUseCase,
    private val getUnreadMessagesInfoUseCase: GetUnreadMessagesInfoUseCase,
    private val markSystemMessageAsReadUseCase: MarkSystemMessageAsReadUseCase,
    internal val getMeetingSlotsByUserIdUseCase: GetMeetingSlotsByUserIdUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    internal val getMessagesUseCase: GetMessagesUseCase,
    currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getDialogReadStatusUseCase: GetDialogReadStatusUseCase,
    private val isReachedFeatureLimitUseCase: IsReachedFeatureLimitUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase
) : BaseMessagesViewModel() {

    /**
     * These are internal rather than private so that code elsewhere in the module, such as the
     * extension files, can fill them.
     */
    internal val parentTeacherInterviewsLiveData = MutableLiveData<List<ParentTeacherInterviews>>()
    internal val parentTeacherMeetingsLiveData = MutableLiveData<List<ParentTeacherMeetings>>()
    internal val meetingsSlotsLiveData = MutableLiveData<List<ParentTeacherMeetingSlots>>()

    /**
     * Filled from the inventory flow. Until it first emits, opening class settings does nothing
     * and the meeting card treats the user as not a parent.
     */
    private val currentInventoryLiveData = MutableLiveData<CurrentInventory>()
    private val emptyStateLiveData = MutableLiveData<Boolean>()
    /**
     * The drawable comes first, then the string resource.
     */
    private val emptyStateInfoLiveData = MutableLiveData<Pair<Int, Int>>()
    /**
     * Each per-tab flag changes only when that tab's list is shown; the others keep their last
     * value.
     */
    private val hasUnreadToDoMessageLiveData = MutableLiveData<Boolean>()
    private val hasUnreadDoneMessageLiveData = MutableLiveData<Boolean>()
    private val hasUnreadEventMessageLiveData = MutableLiveData<Boolean>()
    /**
     * The overall unread flag is filled by getUnreadStatus, independent of the tab.
     */
    private val hasUnreadMessageLiveData = MutableLiveData<Boolean>()

    /**
     * Whether the current inventory is a pupil, and the meetings to book.
     */
    private val openBookMeetingActionLiveData = ActionLiveData<Pair<Boolean, List<ParentTeacherMeetings>>>()
    private val onFeatureDisabledActionLiveData = ActionLiveData<FeatureForClassData.Disabled>()
    private val checkPermissionActionLiveData = ActionLiveData<MessageInfoItem>()
    private val addEventToCalendarActionLiveData = ActionLiveData<MessageInfoItem>()
    private val openMessageFromPushActionLiveData = ActionLiveData<Pair<MessagesParams, MessageDetailsData>>()
    private val openMeetingActionLiveData = ActionLiveData<MessageInfoItem>()
    /**
     * Ordinal of the current search filter.
     */
    private val showSearchMessagesActionLiveData = ActionLiveData<Int>()
    /**
     * Ordinal of the events tab.
     */
    private val showMeetingsActionLiveData = ActionLiveData<Int>()
    /**
     * Inventory id and whether it is a pupil.
     */
    private val openClassSettingsActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    private val showPopUpWindowActionLiveData = ActionLiveData<Any>()
    /**
     * Template and school id; the id may be null.
     */
    private val createMessageActionLiveData = ActionLiveData<Pair<MessageTemplate, String?>>()
    private val onFeatureOnlyForWebActionLiveData = ActionLiveData<Int>()
    /**
     * Video lesson flag and school id.
     */
    private val createEventActionLiveData = ActionLiveData<Pair<Boolean, String?>>()
    /**
     * True for parents, false otherwise.
     */
    private val showHintActionLiveData = ActionLiveData<Boolean>()
    private val createMessageOptionActionLiveData = ActionLiveData<MessageType>()
    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<String>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()

    val messages: LiveData<List<MessageInfoItem>> get() = messagesLiveData
    val emptyState: LiveData<Boolean> get() = emptyStateLiveData

    /**
     * Icon and text of the empty list, per tab.
     */
    val emptyStateInfo: LiveData<Pair<Int, Int>> get() = emptyStateInfoLiveData
    val hasUnreadToDoMessage: LiveData<Boolean> get() = hasUnreadToDoMessageLiveData
    val hasUnreadDoneMessage: LiveData<Boolean> get() = hasUnreadDoneMessageLiveData
    val hasUnreadEventMessage: LiveData<Boolean> get() = hasUnreadEventMessageLiveData
    val hasUnreadMessage: LiveData<Boolean> get() = hasUnreadMessageLiveData

    /**
     * The meetings card shows on the events tab while there are meetings or interviews.
     */
    val parentTeacherMeetingEnabled: LiveData<Boolean> = CombinedLiveData(
        CombinedLiveData(parentTeacherMeetingsLiveData, parentTeacherInterviewsLiveData) {
            (it[0] as List<*>).isNotEmpty() || (it[1] as List<*>).isNotEmpty()
        },
        currentTabLiveData,
        combine = ParentTeacherMeetingEnabled
    )

    /**
     * Each action below exposes its private ActionLiveData read-only.
     */
    val openBookMeetingAction: LiveData<Pair<Boolean, List<ParentTeacherMeetings>>> get() = openBookMeetingActionLiveData
    val onFeatureDisabledAction: LiveData<FeatureForClassData.Disabled> get() = onFeatureDisabledActionLiveData
    val checkPermissionAction: LiveData<MessageInfoItem> get() = checkPermissionActionLiveData
    val addEventToCalendarAction: LiveData<MessageInfoItem> get() = addEventToCalendarActionLiveData
    val openMessageFromPushAction: LiveData<Pair<MessagesParams, MessageDetailsData>> get() = openMessageFromPushActionLiveData
    val openMeetingAction: LiveData<MessageInfoItem> get() = openMeetingActionLiveData
    val showSearchMessagesAction: LiveData<Int> get() = showSearchMessagesActionLiveData
    val showMeetingsAction: LiveData<Int> get() = showMeetingsActionLiveData
    val openClassSettingsAction: LiveData<Pair<String, Boolean>> get() = openClassSettingsActionLiveData
    val showPopUpWindowAction: LiveData<Any> get() = showPopUpWindowActionLiveData
    val createMessageAction: LiveData<Pair<MessageTemplate, String?>> get() = createMessageActionLiveData
    val onFeatureOnlyForWebAction: LiveData<Int> get() = onFeatureOnlyForWebActionLiveData
    val createEventAction: LiveData<Pair<Boolean, String?>> get() = createEventActionLiveData
    val showHint: LiveData<Boolean> get() = showHintActionLiveData
    val createMessageOption: LiveData<MessageType> get() = createMessageOptionActionLiveData
    val showUpsellingPopUp: LiveData<Any> get() = showUpsellingPopUpActionLiveData
    val openWebPriceCalculator: LiveData<String> get() = openWebPriceCalculatorActionLiveData
    val showContactAdminPopUp: LiveData<Any> get() = showContactAdminPopUpActionLiveData

    /**
     * Holds the list read started by showMessages.
     */
    private val showMessagesJob = ConflatedJob()

    /**
     * The event waiting for the calendar permission.
     */
    private var calendarItem: MessageInfoItem? = null

    /**
     * The tab is set first because showMessages reads it. The inventory collection runs for the
     * view model's lifetime. It updates the inventory and school id on every successful emission
     * and skips failures.
     */
    init {
        currentTabLiveData.value = MessagesFilter.TO_DO
        viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collect { result ->
                result.valueOrNull?.let {
                    currentInventoryLiveData.value = it
                    schoolIdLiveData.value = it.schoolId
                }
            }
        }
        // A sync is requested only while online.
        onLoad(isInternetAvailable())
        // A push opens its message right away, before the list has loaded.
        if (messagesParams?.messageId != null) loadFromPush(messagesParams)
        checkHint()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Content loads fully before the unread status is read, in one coroutine added to
        // loadMessagesJob.
        loadMessagesJob += viewModelScope.launch {
            loadMessagesContent(withSync)
            getUnreadStatus()
        }
    }

    /**
     * Shows the first page of the current tab and filter from the local store. A later call
     * replaces one still reading, so a list of a tab left meanwhile never shows.
     */
    internal fun showMessages() {
        // Captured once, so the result is filed under the tab that asked for it even if the tab
        // changes meanwhile.
        val tab = currentTabLiveData.value ?: MessagesFilter.TO_DO
        showMessagesJob += viewModelScope.launch {
            // Always page 1 and never a sync, so this reads stored data only.
            getMessagesUseCase(
                GetMessagesUseCase.Params(
                    pageNumber = 1,
                    isSync = false,
                    messagesTab = tab,
                    searchFilter = searchFilterLiveData.value ?: SearchFilter.NONE,
                    employeesType = employeesType.value ?: OrganizationEmployeesType.TEACHERS,
                    participantsType = participantsType.value ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN
                )
            ).valueOrNull?.let { list ->
                messagesLiveData.value = list
                emptyStateLiveData.value = list.isEmpty()
                // Example: on the done tab, a list of three with one unread item sets the done
                // flag true and leaves the to-do and events flags untouched.
                val hasUnread = list.any { !it.isRead }
                when (tab) {
                    MessagesFilter.TO_DO -> hasUnreadToDoMessageLiveData.value = hasUnread
                    MessagesFilter.DONE -> hasUnreadDoneMessageLiveData.value = hasUnread
                    MessagesFilter.EVENTS -> hasUnreadEventMessageLiveData.value = hasUnread
                    MessagesFilter.NONE -> Unit
                }
            }
            // Set even when the read fails, so the empty view always matches the tab.
            emptyStateInfoLiveData.value = when (tab) {
                MessagesFilter.DONE -> R.drawable.ic_check_new to R.string.messages_list_tab_done
                MessagesFilter.EVENTS -> R.drawable.ic_events to R.string.messages_list_tab_events
                else -> R.drawable.ic_messages_new to R.string.messages_list_tab_todo
            }
            // Clears the progress shown by a load, whatever the result.
            showProgressLiveData.value = false
        }
    }

    /**
     * A failed lookup keeps the previous flag.
     */
    override suspend fun getUnreadStatus() {
        getUnreadMessagesInfoUseCase(GetUnreadMessagesInfoUseCase.Params()).valueOrNull?.let {
            hasUnreadMessageLiveData.value = it.hasUnreadMessages
        }
    }

    fun checkUnreadStatus() {
        viewModelScope.launch { getUnreadStatus() }
    }

    fun setCurrentTab(position: Int) {
        // position is used as the enum ordinal, and a position outside the enum throws.
        currentTabLiveData.value = MessagesFilter.values()[position]
        // A new tab starts again from page 1.
        pageNumberLiveData.value = 1
        showMessages()
    }

    fun updateMessagesFilter(tabPosition: Int, filter: Int) {
        // The filter arrives as an ordinal; an unknown one, such as an ordinal past the end, falls
        // back to NONE.
        searchFilterLiveData.value = SearchFilter.values().find { it.ordinal == filter } ?: SearchFilter.NONE
        setCurrentTab(tabPosition)
    }

    fun onRemoveFilterClick() {
        searchFilterLiveData.value = SearchFilter.NONE
        pageNumberLiveData.value = 1
        showMessages()
    }

    fun showSearchMessagesScreen() {
        // Passes the filter in the same ordinal form that updateMessagesFilter reads.
        showSearchMessagesActionLiveData.value = (searchFilterLiveData.value ?: SearchFilter.NONE).ordinal
    }

    fun updateMeetingsSlots() {
        // Passes along whether progress is currently shown.
        updateMeetingsSlots(viewModelScope, showProgressLiveData.value == true)
    }

    fun markSystemMessageAsRead(ids: List<String>?) {
        // Null or empty ids do nothing, not even the navigation.
        if (ids.isNullOrEmpty()) return
        // One call is made per id and none is awaited, so the events tab opens without waiting for
        // the reads to finish.
        ids.forEach {
            markSystemMessageAsReadUseCase(viewModelScope, MarkSystemMessageAsReadUseCase.Params(it))
        }
        showMeetingsActionLiveData.value = MessagesFilter.EVENTS.ordinal
    }

    fun onParentTeacherMeetingClick() {
        viewModelScope.launch {
            // A missing inventory counts as not a parent.
            val isParent = currentInventoryLiveData.value?.type == CurrentInventory.Type.PUPIL
            // A failed fetch opens nothing.
            fetchParentTeacherMeetings().valueOrNull?.let {
                openBookMeetingActionLiveData.value = isParent to it
            }
        }
    }

    fun openClassSettings() {
        currentInventoryLiveData.value?.let {
            openClassSettingsActionLiveData.value = it.id to (it.type == CurrentInventory.Type.PUPIL)
        }
    }

    fun onFabMenuClick() {
        showPopUpWindowActionLiveData.value = Any()
    }

    fun onMessageClick(item: MessageInfoItem) {
        // An unknown type becomes UNDEFINED.
        val template = MessageTemplate.getMessageTemplateByName(item.messageType) ?: MessageTemplate.UNDEFINED
        // Only a video meeting takes the limit check below; everything else opens its details
        // directly.
        if (!item.isVideoConference || template != MessageTemplate.MEETING) {
            openMessageActionLiveData.value = MessageDetailsData(
                item.id,
                pupilIdLiveData.value.orEmpty(),
                schoolIdLiveData.value.orEmpty(),
                template
            )
            return
        }
        // A parent-teacher meeting opens its video call, unless the school has no video minutes left.
        isReachedFeatureLimitUseCase(
            viewModelScope,
            IsReachedFeatureLimitUseCase.Params(FeatureUnitsType.VIDEO_CALL.value)
        ) {
            // A reached limit shows the upselling pop-up, and otherwise the meeting opens; a
            // failed check shows the server error.
            when (it) {
                is Result.Success -> if (it.value) {
                    showUpsellingPopUpActionLiveData.value = Any()
                } else {
                    openMeetingActionLiveData.value = item
                }
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    fun loadFromPush(messagesParams: MessagesParams) {
        // Without a message id nothing opens, and the template is passed as UNDEFINED.
        val messageId = messagesParams.messageId ?: return
        openMessageFromPushActionLiveData.value = messagesParams to MessageDetailsData(
            messageId,
            pupilIdLiveData.value.orEmpty(),
            schoolIdLiveData.value.orEmpty(),
            MessageTemplate.UNDEFINED
        )
    }

    fun createMessage(template: MessageTemplate) {
        createMessageActionLiveData.value = template to schoolIdLiveData.value
    }

    fun checkIsSurveyEnabledForClass() = whenFeatureEnabled {
        createMessageOptionActionLiveData.value = MessageType.SURVEY
    }

    fun checkIsMessageEnabledForClass(template: MessageTemplate) = whenFeatureEnabled {
        createMessage(template)
    }

    fun checkIsEventEnabledForClass(isVideoLesson: Boolean) = whenFeatureEnabled {
        createEventActionLiveData.value = isVideoLesson to schoolIdLiveData.value
    }

    fun onPaymentRequestClicked() = whenFeatureEnabled {
        createMessageOptionActionLiveData.value = MessageType.PAYMENT
    }

    fun checkIsFutureEnabledForClass(item: MessageInfoItem) = whenFeatureEnabled {
        // Kept so that addEventToCalendar can still reach the item after the permission request
        // returns. It stays until the next check replaces it.
        calendarItem = item
        checkPermissionActionLiveData.value = item
    }

    fun addEventToCalendar() {
        calendarItem?.let { addEventToCalendarActionLiveData.value = it }
    }

    /**
     * Runs action when the class's plan has the paid features, otherwise opens the disabled
     * feature screen. A failed check does nothing.
     */
    private fun whenFeatureEnabled(action: () -> Unit) {
        // The check runs on every call; nothing is cached here.
        checkIsFeatureEnabledForClassUseCase(
            viewModelScope,
            CheckIsFeatureEnabledForClassUseCase.Params()
        ) {
            // Disabled is handed to the screen with its data, and Enabled runs the action.
            when (val value = it.valueOrNull) {
                is FeatureForClassData.Disabled -> onFeatureDisabledActionLiveData.value = value
                FeatureForClassData.Enabled -> action()
                null -> Unit
            }
        }
    }

    fun onMoreInfosClicked() {
        val schoolId = schoolIdLiveData.value.orEmpty()
        // A failed role lookup does nothing. Admins get the price calculator for the school, and
        // others get a pop-up to contact their admin.
        getUserRolesForSchoolUseCase(
            viewModelScope,
            GetUserRolesForSchoolUseCase.Params(schoolId)
        ) { result ->
            if (result is Result.Success) {
                if (result.value.isAdmin) {
                    openWebPriceCalculatorActionLiveData.value = schoolId
                } else {
                    showContactAdminPopUpActionLiveData.value = Any()
                }
            }
        }
    }

    /**
     * The main hint shows once, after the what's-new dialog has been read.
     */
    private fun checkHint() {
        viewModelScope.launch {
            // Suspends until the read-status flow emits true.
            getDialogReadStatusUseCase.execute(GetDialogReadStatusUseCase.Params()).first { it }
            // A failed lookup counts as shown, so the hint then stays hidden.
            val isShown = getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.MAIN_HINT))
                .first().valueOrNull ?: true
            if (!isShown) {
                // Non-parents receive false rather than no emission.
                showHintActionLiveData.value =
                    getCurrentUserInfoUseCase(Any()).valueOrNull?.isParent == true
            }
        }
    }

    fun setHintShow() {
        // Marks the main hint as shown, so checkHint skips it next time.
        setIsHintShownUseCase(viewModelScope, SetIsHintShownUseCase.Params(Hint.MAIN_HINT))
    }
}
