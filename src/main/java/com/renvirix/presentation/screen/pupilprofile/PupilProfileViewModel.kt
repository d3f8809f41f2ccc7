package com.renvirix.presentation.screen.pupilprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.domain.common.GetCountryByNameUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch
import java.util.Date

/**
 * View model of the pupil profile screen, built as PupilProfileViewModelDefinition says: the
 * pupil's id and the screen title come first. It loads the pupil and the pupil's parents, keeps the
 * edits of the form in the loaded pupil and saves it; a teacher also sees whether the class hides
 * the caller id.
 */
class PupilProfileViewModel(
    private val pupilId: String,
    val title: String,
    private val getCountryByNameUseCase: GetCountryByNameUseCase,
    private val getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase,
    private val updatePupilUseCase: UpdatePupilUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getPupilUseCase: GetPupilUseCase,
    private val getPupilParentsUseCase: GetPupilParentsUseCase
) : BaseViewModel() {

    private val pupilLiveData = MutableLiveData<Pupils>()
    private val parentsLiveData = MutableLiveData<List<ParentUser>>()
    private val countryLiveData = MutableLiveData<String>()
    private val birthdayLiveData = MutableLiveData<Date?>()
    private val isBlockCallerIdLiveData = MutableLiveData<Boolean?>()
    private val firstNameErrorLiveData = MutableLiveData<Boolean>()
    private val lastNameErrorLiveData = MutableLiveData<Boolean>()
    private val openChooseCountryActionLiveData = ActionLiveData<String>()
    private val openClassSettingsActionLiveData = ActionLiveData<Any>()

    /**
     * Emits once per load; the form is filled from it and its edits stay in the same object.
     */
    val pupil: LiveData<Pupils> get() = pupilLiveData
    val parents: LiveData<List<ParentUser>> get() = parentsLiveData

    /**
     * The native name of the pupil's country.
     */
    val country: LiveData<String> get() = countryLiveData
    val birthday: LiveData<Date?> get() = birthdayLiveData

    /**
     * Null for a parent, who has no teacher record in the class.
     */
    val isBlockCallerId: LiveData<Boolean?> get() = isBlockCallerIdLiveData
    val firstNameError: LiveData<Boolean> get() = firstNameErrorLiveData
    val lastNameError: LiveData<Boolean> get() = lastNameErrorLiveData
    val openChooseCountryAction: LiveData<String> get() = openChooseCountryActionLiveData
    val openClassSettingsAction: LiveData<Any> get() = openClassSettingsActionLiveData

    init {
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        viewModelScope.launch {
            showProgressLiveData.value = true
            val pupil = getPupilUseCase(GetPupilUseCase.Params(pupilId, withSync)).valueOrNull
            val parents = getPupilParentsUseCase(GetPupilParentsUseCase.Params(pupilId, withSync)).valueOrNull
            val isParent = getCurrentUserInfoUseCase(Any()).valueOrNull?.isParent ?: true
            isBlockCallerIdLiveData.value = if (isParent) {
                null
            } else {
                getCurrentTeacherToClassUseCase(GetCurrentTeacherToClassUseCase.Params()).valueOrNull?.isBlockCallerId
            }
            showProgressLiveData.value = false
            if (pupil == null) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message, isCancelable = false)
                return@launch
            }
            parentsLiveData.value = parents.orEmpty()
            birthdayLiveData.value = pupil.birthday
            pupilLiveData.value = pupil
            pupil.country?.let { showCountry(it) }
        }
    }

    fun onFirstNameChanged(text: String) {
        pupilLiveData.value?.firstName = text
        firstNameErrorLiveData.value = false
    }

    fun onLastNameChanged(text: String) {
        pupilLiveData.value?.lastName = text
        lastNameErrorLiveData.value = false
    }

    /**
     * The same date again changes nothing, so the field set from [birthday] does not call back.
     */
    fun onBirthdayChanged(date: Date?) {
        if (date == birthdayLiveData.value) return
        pupilLiveData.value?.birthday = date
        birthdayLiveData.value = date
    }

    fun onAddressChanged(text: String) {
        pupilLiveData.value?.address = text
    }

    fun onZipCodeChanged(text: String) {
        pupilLiveData.value?.postCode = text
    }

    fun onPlaceChanged(text: String) {
        pupilLiveData.value?.city = text
    }

    /**
     * [query] is the stored gender value (GenderPupils' query title).
     */
    fun onGenderChanged(query: String) {
        pupilLiveData.value?.gender = query
    }

    fun onNotesChanged(text: String) {
        pupilLiveData.value?.pupilComments = text
    }

    fun onEmergencyNotesChanged(text: String) {
        pupilLiveData.value?.emergencyComments = text
    }

    fun onSelectCountryClicked() {
        openChooseCountryActionLiveData.value = pupilLiveData.value?.country.orEmpty()
    }

    /**
     * [name] is the name of the chosen country, as the pupil stores it.
     */
    fun onCountryChosen(name: String) {
        pupilLiveData.value?.country = name
        showCountry(name)
    }

    fun onBlockCallerClicked() {
        openClassSettingsActionLiveData.value = Any()
    }

    /**
     * First and last name must not be blank; a saved pupil closes the screen with RESULT_OK.
     */
    fun onSaveClicked() {
        val pupil = pupilLiveData.value ?: return
        firstNameErrorLiveData.value = pupil.firstName.isNullOrBlank()
        lastNameErrorLiveData.value = pupil.lastName.isNullOrBlank()
        if (pupil.firstName.isNullOrBlank() || pupil.lastName.isNullOrBlank()) return
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        hideKeyboardActionLiveData.value = Any()
        showProgressLiveData.value = true
        updatePupilUseCase(viewModelScope, UpdatePupilUseCase.Params(pupil)) {
            showProgressLiveData.value = false
            if (it is Result.Success) {
                popActionLiveData.value = true
            } else {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    /**
     * An unknown country shows the stored name itself.
     */
    private fun showCountry(name: String) {
        getCountryByNameUseCase(viewModelScope, GetCountryByNameUseCase.Params(name)) {
            countryLiveData.value = it.valueOrNull?.nativeName ?: name
        }
    }
}
