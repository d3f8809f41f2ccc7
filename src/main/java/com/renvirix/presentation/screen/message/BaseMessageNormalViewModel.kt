/*
 * Holds the shared state of a message editing screen: date, attachments, template, topic and
 * content, each exposed through a read-only LiveData. UI events call the change methods to store
 * values and the click methods to emit actions carrying the current value or a default. In edit
 * mode, attachments are loaded once at construction. Opening templates waits on an asynchronous
 * feature check. Subclasses report failures through handleMessageError, which maps server error
 * text to dialog messages.
 */
package com.renvirix.presentation.screen.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.domain.messages.LoadMessageAttachmentsUseCase
import com.renvirix.domain.model.FeatureForClassData
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date

abstract class BaseMessageNormalViewModel(
    id: String?,
    loadMessageAttachmentsUseCase: LoadMessageAttachmentsUseCase,
    private val checkIsFeatureEnabledForClassUseCase: CheckIsFeatureEnabledForClassUseCase
) : EditMessageViewModel(id) {

    protected val onDateClickedActionLiveData: ActionLiveData<Date> = ActionLiveData()
    protected val dateLiveData: MutableLiveData<Date> = MutableLiveData()

    protected val onAttachmentsClickedActionLiveData: ActionLiveData<ArrayList<AttachmentFile>> =
        ActionLiveData()
    protected val attachmentsLiveData: MutableLiveData<ArrayList<AttachmentFile>> = MutableLiveData()

    protected val onTemplateClickedActionLiveData: ActionLiveData<Any> = ActionLiveData()
    protected val onFeatureDisabledActionLiveData: ActionLiveData<FeatureForClassData.Disabled> =
        ActionLiveData()

    protected val messageTemplateLiveData: MutableLiveData<MessageTemplates> = MutableLiveData()

    /**
     * Topic and content are StateFlows rather than LiveData so they can be combined below. Both
     * start empty, so isMessageValid starts as false.
     */
    protected val messageTopicLiveData: MutableStateFlow<String> = MutableStateFlow("")
    protected val messageContentLiveData: MutableStateFlow<String> = MutableStateFlow("")

    val onDateClickedAction: LiveData<Date> = onDateClickedActionLiveData
    val onAttachmentsClickedAction: LiveData<ArrayList<AttachmentFile>> =
        onAttachmentsClickedActionLiveData
    val date: LiveData<Date> = dateLiveData
    val attachments: LiveData<ArrayList<AttachmentFile>> = attachmentsLiveData

    val onTemplateClickedAction: LiveData<Any> = onTemplateClickedActionLiveData
    val onFeatureDisabledAction: LiveData<FeatureForClassData.Disabled> = onFeatureDisabledActionLiveData
    val messageTemplate: LiveData<MessageTemplates> = messageTemplateLiveData

    /**
     * The custom getter calls asLiveData on every access, so each read returns a new LiveData
     * instance. Observers should keep the reference they get.
     */
    val messageTopic: LiveData<String>
        get() = messageTopicLiveData.asLiveData()
    val messageContent: LiveData<String>
        get() = messageContentLiveData.asLiveData()

    /**
     * This is true only when both texts are non-empty, and whitespace counts as text. For example,
     * topic " " and content "a" gives true.
     */
    val isMessageValid =
        messageContentLiveData.combine(messageTopicLiveData) { content, topic ->
            content.isNotEmpty() && topic.isNotEmpty()
        }.asLiveData()

    init {
        // In edit mode the id must be non-null, or the !! throws NullPointerException during
        // construction. A failed load leaves attachments unset.
        if (isEdit) {//edit
            loadMessageAttachmentsUseCase.invoke(
                viewModelScope,
                LoadMessageAttachmentsUseCase.Params(id!!)
            ) { result ->
                result.getValueOrNull()?.let { attachmentsLiveData.value = it }
            }
        }
    }

    fun onDateClicked() {
        // Falls back to the current time when no date has been picked, so the action never carries
        // null.
        onDateClickedActionLiveData.value = dateLiveData.value ?: Date()
    }

    fun onDateChanged(date: Date?) {
        dateLiveData.value = date
    }


    fun onAttachmentsClicked() {
        // Emits an empty list when nothing has been attached yet.
        onAttachmentsClickedActionLiveData.value = attachmentsLiveData.value ?: arrayListOf()
    }

    fun onAttachmentsChanged(attachments: ArrayList<AttachmentFile>) {
        attachmentsLiveData.value = attachments
    }


    fun onTemplateClicked() {
        viewModelScope.launch {
            // If the check fails, getValueOrNull yields null and neither action fires, so the tap
            // has no visible effect.
            checkIsFeatureEnabledForClassUseCase(
                CheckIsFeatureEnabledForClassUseCase.Params()
            )
                .getValueOrNull()
                ?.let {
                    if (it is FeatureForClassData.Disabled) {
                        onFeatureDisabledActionLiveData.value = it
                    } else {
                        onTemplateClickedActionLiveData.value = Any()
                    }
                }
        }
    }


    fun onMessageTemplateChanged(template: MessageTemplates?) {
        messageTemplateLiveData.value = template
    }

    fun onTopicChanged(text: String) {
        messageTopicLiveData.value = text
    }

    fun onMessageChanged(text: String) {
        messageContentLiveData.value = text
    }

    protected fun handleMessageError(result: Result.Failure<*>) {
        // Progress is hidden before the error is posted, so the dialog is not shown over a
        // spinner.
        showProgressLiveData.value = false
        if (result is Result.Failure.MobileServiceError) {
            // The branches are checked in order and the first match wins. A message containing
            // both "userIds.required" and "teacherIds.required" shows the pupils error. Code 404
            // is used only when no text check matched.
            showErrorActionLiveData.value = when {
                result.errorMsg.contains("userIds.required") -> DialogInfo(R.string.error_alert_no_array_pupils_ids)
                result.errorMsg.contains("teacherIds.required") -> DialogInfo(R.string.error_alert_no_array_teachers_ids)
                result.errorMsg.contains("get_message.failed") -> DialogInfo(R.string.error_alert_validation_error)
                result.errorCode == 404 -> DialogInfo(R.string.error_alert_not_found)
                else -> DialogInfo(R.string.server_error_message)
            }
        } else {
            // Any failure that is not a MobileServiceError gets the generic server message.
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
