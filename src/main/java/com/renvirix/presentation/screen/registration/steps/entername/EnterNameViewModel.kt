/*
 * Collects the first name, last name, title and phone number for a registration step. Handlers
 * write input into private MutableLiveData fields. Emptiness flags and the continue-button state
 * are derived from those fields. onButtonClicked validates the phone number, then either fires an
 * error event or emits a Triple of first name, last name and phone number. The selected title
 * gates the button but is not part of the emitted Triple.
 */
package com.renvirix.presentation.screen.registration.steps.entername

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.common.extension.isValidPhoneNumber
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class EnterNameViewModel : BaseViewModel() {

    private val firstNameLiveData = MutableLiveData<String>()
    private val lastNameLiveData = MutableLiveData<String>()
    /**
     * Starts as NONE, so the continue button stays disabled until a real title is chosen.
     */
    private val selectedTitleLiveData = MutableLiveData(Title.NONE)
    private val phoneNumberLiveData = MutableLiveData<String>()
    val phoneNumber: LiveData<String> get() = phoneNumberLiveData
    private val showPhoneNumberErrorLiveData = ActionLiveData<Any>()
    val showPhoneNumberError: LiveData<Any> get() = showPhoneNumberErrorLiveData
    private val onNameEnteredLiveData = ActionLiveData<Triple<String, String, String>>()

    val firstName: LiveData<String> get() = firstNameLiveData
    /**
     * isBlank means a whitespace-only name counts as empty.
     */
    val isFirstNameEmpty: LiveData<Boolean> = firstName.map(String::isBlank)
    val lastName: LiveData<String> get() = lastNameLiveData
    val isLastNameEmpty: LiveData<Boolean> = lastName.map(String::isBlank)
    val selectedTitle: LiveData<Title> get() = selectedTitleLiveData
    val onNameEntered: LiveData<Triple<String, String, String>> get() = onNameEnteredLiveData

    // data holds, in order: first name empty, last name empty, selected title
    val isContinueButtonEnabled: LiveData<Boolean> = CombinedLiveData(isFirstNameEmpty, isLastNameEmpty, selectedTitle) { data ->
        val isFirstNameEmpty = data[0] as Boolean
        val isLastNameEmpty = data[1] as Boolean
        val selectedTitle = (data[2] as Title)
        !isFirstNameEmpty && !isLastNameEmpty && selectedTitle != Title.NONE
    }

    fun onFirstNameTextChanged(text: String) {
        firstNameLiveData.value = text
    }

    fun onPhoneNumberTextChanged(phoneNumber: String) {
        phoneNumberLiveData.value = phoneNumber
    }

    fun onLastNameTextChanged(text: String) {
        lastNameLiveData.value = text
    }

    fun onTitleItemSelected(position: Int) {
        // Positions follow enum declaration order (0 MR, 1 MS, 2 NONE); out-of-range positions
        // such as -1 or 3 are ignored and keep the previous title.
        val item = Title.values().getOrNull(position) ?: return

        selectedTitleLiveData.value = item
    }

    fun onButtonClicked() {
        // The phone number is checked only here, not in isContinueButtonEnabled, so the button can
        // be enabled while the number is invalid.
        val phoneNumber = phoneNumberLiveData.value.orEmpty()

        if (!phoneNumber.isValidPhoneNumber()) {
            // A fresh Any() is assigned because the event carries no data.
            showPhoneNumberErrorLiveData.value = Any()

            return
        }

        // Null before the first edit becomes "".
        val firstName = firstNameLiveData.value.orEmpty()
        val lastName = lastNameLiveData.value.orEmpty()

        // The order is first name, last name, phone number, and the title is not included.
        onNameEnteredLiveData.value = Triple(firstName, lastName, phoneNumber)
    }

    enum class Title(val value: String) {
        MR("Mr"),
        MS("Mrs"),
        /**
         * NONE with an empty value marks "no selection", which isContinueButtonEnabled rejects.
         */
        NONE("")
    }
}
