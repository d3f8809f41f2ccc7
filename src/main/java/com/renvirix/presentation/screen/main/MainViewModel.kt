package com.renvirix.presentation.screen.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.helpers.LinkParseHelper
import com.renvirix.data.helpers.SystemMessagesHelper
import com.renvirix.data.model.message.MessagesParams
import com.renvirix.domain.auth.CheckLinkDataUseCase
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.SetInventoryIdsUseCase
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.domain.main.GetHeaderDataUseCase
import com.renvirix.domain.messages.MarkSystemMessageAsReadUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase
import com.renvirix.domain.systemmessages.GetSystemMessagesUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.model.main.HeaderData
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.settings.Hint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * View model of the main screen, shared by its fragments: header, class colour bar, phone banner,
 * drawer and class screen actions.
 */
class MainViewModel(
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    setInventoryIdsUseCase: SetInventoryIdsUseCase,
    private val getPupilUseCase: GetPupilUseCase,
    syncSchoolClassUseCase: SyncSchoolClassUseCase,
    checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase,
    getSystemMessagesUseCase: GetSystemMessagesUseCase,
    checkTokenUseCase: CheckTokenUseCase,
    systemMessagesHelper: SystemMessagesHelper,
    markSystemMessageAsReadUseCase: MarkSystemMessageAsReadUseCase,
    private val getHeaderDataUseCase: GetHeaderDataUseCase,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val linkParseHelper: LinkParseHelper,
    expirationHelper: ExpirationHelper,
    private val checkLinkDataUseCase: CheckLinkDataUseCase,
    private val getIsHintShownUseCase: GetIsHintShownUseCase,
    private val setIsHintShownUseCase: SetIsHintShownUseCase,
    getDialogReadStatusUseCase: GetDialogReadStatusUseCase,
    getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseSchoolClassViewModel() {

    private val headerLiveData = MutableLiveData<HeaderData>()
    private val schoolClassColorLiveData = MutableLiveData<String>()
    private val needShowBannerLiveData = MutableLiveData<Boolean>()
    private val openDrawerActionLiveData = ActionLiveData<Any>()
    private val openClassScreenActionLiveData = ActionLiveData<Boolean>()
    private val changeMessagesTabActionLiveData = ActionLiveData<Int>()
    private val openMessagesFromPushActionLiveData = ActionLiveData<MessagesParams>()
    private val showSystemMessagesActionLiveData = ActionLiveData<List<Intent>>()

    val header: LiveData<HeaderData> = headerLiveData
    val schoolClassColor: LiveData<String> = schoolClassColorLiveData
    val needShowBanner: LiveData<Boolean> = needShowBannerLiveData
    val openDrawerAction: LiveData<Any> = openDrawerActionLiveData

    /**
     * true opens the child class info screen (parent), false the pupils and absences screen.
     */
    val openClassScreen: LiveData<Boolean> = openClassScreenActionLiveData

    /**
     * Tab of the messages screen to select, and the message (from a push or a link) it opens.
     */
    val changeMessagesTab: LiveData<Int> = changeMessagesTabActionLiveData
    val openMessagesFromPushAction: LiveData<MessagesParams> = openMessagesFromPushActionLiveData

    /**
     * The screens of the system messages waiting for the user, pulled when the main screen opens.
     */
    val showSystemMessages: LiveData<List<Intent>> = showSystemMessagesActionLiveData

    init {
        // Every new current inventory refreshes the colour bar and the header.
        viewModelScope.launch {
            currentInventoryFlowUseCase(CurrentInventoryFlowUseCase.Params()).collect { result ->
                val inventory = result.valueOrNull ?: return@collect
                schoolClassColorLiveData.value = inventory.schoolClassColor.orEmpty()
                loadHeader(inventory)
            }
        }
        getSystemMessagesUseCase(viewModelScope, GetSystemMessagesUseCase.Params(withSync = true)) { result ->
            val intents = systemMessagesHelper.getIntents(result.valueOrNull.orEmpty())
            if (intents.isNotEmpty()) showSystemMessagesActionLiveData.value = intents
        }
        // A closed banner stays closed: closing marks its hint as shown.
        viewModelScope.launch {
            val closed = getIsHintShownUseCase(GetIsHintShownUseCase.Params(Hint.ADD_PHONE_BANNER)).first().valueOrNull == true
            needShowBannerLiveData.value = !closed && getCurrentUserInfoUseCase(Any()).valueOrNull?.needAddPhoneNumber == true
        }
    }

    /**
     * A pupil inventory's id is the pupil's id; its name shows under the class name.
     */
    private suspend fun loadHeader(inventory: CurrentInventory) {
        val pupilName = if (inventory.type == CurrentInventory.Type.PUPIL) {
            getPupilUseCase(GetPupilUseCase.Params(inventory.id)).valueOrNull?.fullName.orEmpty()
        } else ""
        getHeaderDataUseCase(GetHeaderDataUseCase.Params(pupilName)).valueOrNull?.let {
            headerLiveData.value = it
        }
    }

    fun openDrawer() {
        openDrawerActionLiveData.value = Any()
    }

    fun openClassScreen() {
        openClassScreenActionLiveData.value = isParentLiveData.value == true
    }

    /**
     * A message from a push or a link opens over the to-do tab.
     */
    fun onMessagesParams(messagesParams: MessagesParams) {
        changeMessagesTabActionLiveData.value = MessagesFilter.TO_DO.ordinal
        openMessagesFromPushActionLiveData.value = messagesParams
    }

    /**
     * An app link switches to its class (or child) and opens its message over the to-do tab.
     */
    fun onLink(uri: Uri?) {
        val link = linkParseHelper.getIntentFromLink(uri) ?: return
        val params = CheckLinkDataUseCase.Params(link.classId.orEmpty(), link.pupilId, link.messagesParams?.messageId)
        checkLinkDataUseCase(viewModelScope, params) { result ->
            if (result is Result.Success) link.messagesParams?.let(::onMessagesParams)
        }
    }

    fun onCloseBannerClicked() {
        needShowBannerLiveData.value = false
        setIsHintShownUseCase(viewModelScope, SetIsHintShownUseCase.Params(Hint.ADD_PHONE_BANNER))
    }
}
