/*
 * Drives the message-creation wizard by holding the current step in a StateFlow and combining it
 * with edit mode to pick the screen to show. A coroutine in viewModelScope copies each computed
 * screen into LiveData for the views. onNextClicked sets any step directly, and onBackPressed
 * moves back by enum order. Both also fire the hide-keyboard action first.
 */
package com.renvirix.presentation.screen.message.creation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.renvirix.data.enums.MessageType
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CreateEditMessageViewModel(
    id: String?,
    private val messageType: MessageType,
) : BaseViewModel() {

    /**
     * The declaration order is the back-navigation order, because onBackPressed steps to ordinal
     * minus one.
     */
    enum class Step {
        PAYMENT, CONTENT, PARTICIPATION_OPTIONS, RECIPIENTS_NOTE
    }

    enum class Screen {
        MESSAGE_CONTENT, OPTIONS, PARTICIPATION, RECIPIENTS, EDIT_NOTE, PAYMENT
    }

    /**
     * Edit mode is fixed at construction and is on whenever an id was passed.
     */
    private val isEdit = id != null
    val isEditMode: LiveData<Boolean> = MutableLiveData(isEdit)

    /**
     * Payment messages start at the PAYMENT step, and every other type starts at CONTENT.
     */
    private val currentStepLiveData: MutableStateFlow<Step> =
        MutableStateFlow(if (messageType == MessageType.PAYMENT) Step.PAYMENT else Step.CONTENT)

    internal val currentScreenFlow: Flow<Screen> =
        combine(currentStepLiveData, isEditMode.asFlow()) { step, isEdit ->
            when (step) {
                Step.CONTENT -> Screen.MESSAGE_CONTENT
                Step.PARTICIPATION_OPTIONS -> {
                    // Surveys show their answer options here, while other types show participation
                    // settings.
                    if (messageType == MessageType.SURVEY)
                        Screen.OPTIONS
                    else
                        Screen.PARTICIPATION
                }
                Step.RECIPIENTS_NOTE -> if (isEdit) Screen.EDIT_NOTE else Screen.RECIPIENTS
                Step.PAYMENT -> Screen.PAYMENT
            }
        }

    internal val currentScreenLiveData = MutableLiveData<Screen>()

    val currentScreen: LiveData<Screen> get() = currentScreenLiveData

    init {
        // Collection lasts as long as the view model and ends when viewModelScope is cancelled.
        viewModelScope.launch {
            currentScreenFlow.collect {
                currentScreenLiveData.value = it
            }
        }
    }

    fun onNextClicked(nextStep: Step) {
        hideKeyboardActionLiveData.value = Any()
        currentStepLiveData.value = nextStep
    }

    fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()
        val currentStep = currentStepLiveData.value
        // Payment messages have no participation step, so going back from recipients leads to the content
        if (messageType == MessageType.PAYMENT && currentStep == Step.RECIPIENTS_NOTE) {
            currentStepLiveData.value = Step.CONTENT
        } else {
            // For example, from PARTICIPATION_OPTIONS (ordinal 2) this moves to CONTENT (ordinal
            // 1).
            val previousStep = Step.values()[currentStep.ordinal - 1]
            currentStepLiveData.value = previousStep
        }
    }
}
