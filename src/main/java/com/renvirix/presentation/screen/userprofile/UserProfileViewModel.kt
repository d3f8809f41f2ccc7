package com.renvirix.presentation.screen.userprofile

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Users
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.auth.ClearDataUseCase
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.user.ClearUserInfoUseCase
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.ResetPasswordUseCase
import com.renvirix.domain.user.UpdateUserUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.registration.steps.entername.EnterNameViewModel
import com.renvirix.utils.DateTimeUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

/**
 * View model of the user profile screen. The stored user is the draft the screen's edits go into;
 * save sends it and, once stored again through the token check, closes the screen. Log out and
 * reset cache end in the base activity's log-out paths.
 */
class UserProfileViewModel(
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val checkTokenUseCase: CheckTokenUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val getSupportLoginCodeUseCase: GetSupportLoginCodeUseCase,
    private val getFcmTokenFlowUseCase: GetFcmTokenFlowUseCase,
    private val clearUserInfoUseCase: ClearUserInfoUseCase,
    private val clearDataUseCase: ClearDataUseCase
) : BaseViewModel() {

    companion object {
        /**
         * Stored titles in the order of R.array.gender.
         */
        val TITLES = listOf(EnterNameViewModel.Title.MR.value, EnterNameViewModel.Title.MS.value)

        private val DEFAULT_QUIET_HOURS_FROM = LocalTime.of(18, 0)
        private val DEFAULT_QUIET_HOURS_UNTIL = LocalTime.of(7, 0)
    }

    private val userLiveData = MutableLiveData<Users>()
    val user: LiveData<Users> get() = userLiveData

    /**
     * Local from and until times, or null while quiet hours are off.
     */
    private val quietHoursLiveData = MutableLiveData<Pair<LocalTime, LocalTime>?>()
    val quietHours: LiveData<Pair<LocalTime, LocalTime>?> get() = quietHoursLiveData

    /**
     * String resources of the field errors found by the last save, null for a valid field.
     */
    private val firstNameErrorLiveData = MutableLiveData<Int?>()
    val firstNameError: LiveData<Int?> get() = firstNameErrorLiveData
    private val lastNameErrorLiveData = MutableLiveData<Int?>()
    val lastNameError: LiveData<Int?> get() = lastNameErrorLiveData
    private val emailErrorLiveData = MutableLiveData<Int?>()
    val emailError: LiveData<Int?> get() = emailErrorLiveData

    init {
        viewModelScope.launch {
            getCurrentUserFlowUseCase.execute(GetCurrentUserFlowUseCase.Params()).collect {
                userLiveData.value = it
                updateQuietHours()
            }
        }
    }

    fun onFirstNameChanged(text: String) {
        userLiveData.value?.firstName = text
    }

    fun onLastNameChanged(text: String) {
        userLiveData.value?.lastName = text
    }

    fun onEmailChanged(text: String) {
        userLiveData.value?.email = text
    }

    fun onPhoneNumber1Changed(text: String) {
        userLiveData.value?.phoneNumber1 = text
    }

    fun onPhoneNumber2Changed(text: String) {
        userLiveData.value?.phoneNumber2 = text
    }

    fun onTitleSelected(position: Int) {
        userLiveData.value?.title = TITLES.getOrNull(position) ?: return
    }

    fun onEmailNotificationsChecked(isChecked: Boolean) {
        userLiveData.value?.isEmailNotificationsEnabled = isChecked
    }

    /**
     * The user is sent again so that the screen shows the new language.
     */
    fun onAppLanguageChosen(code: String) {
        userLiveData.value = userLiveData.value?.apply { appLanguageCode = code }
    }

    fun onTranslationLanguageChosen(code: String) {
        userLiveData.value = userLiveData.value?.apply { languageCode = code }
    }

    fun onMuteOnWeekendsChecked(isChecked: Boolean) {
        userLiveData.value?.isQuietOnWeekends = isChecked
    }

    /**
     * Switching on keeps times already set, else starts from the defaults; switching off clears
     * them.
     */
    fun onQuietHoursChecked(isChecked: Boolean) {
        val user = userLiveData.value ?: return
        if (isChecked == (user.quietHoursFromUtc != null)) return
        user.quietHoursFromUtc = if (isChecked) DEFAULT_QUIET_HOURS_FROM.toUtc() else null
        user.quietHoursToUtc = if (isChecked) DEFAULT_QUIET_HOURS_UNTIL.toUtc() else null
        updateQuietHours()
    }

    fun onQuietHoursFromSet(time: LocalTime) {
        userLiveData.value?.quietHoursFromUtc = time.toUtc()
        updateQuietHours()
    }

    fun onQuietHoursUntilSet(time: LocalTime) {
        userLiveData.value?.quietHoursToUtc = time.toUtc()
        updateQuietHours()
    }

    /**
     * An e-mail address taken by another account is shown at the e-mail field and nothing is
     * saved.
     */
    fun onSaveClicked() {
        val user = userLiveData.value ?: return
        firstNameErrorLiveData.value = R.string.empty_field_error.takeIf { user.firstName.isNullOrBlank() }
        lastNameErrorLiveData.value = R.string.empty_field_error.takeIf { user.lastName.isNullOrBlank() }
        emailErrorLiveData.value =
            R.string.email_is_not_valid.takeUnless { Patterns.EMAIL_ADDRESS.matcher(user.email.orEmpty()).matches() }
        if (firstNameError.value != null || lastNameError.value != null || emailError.value != null) return

        hideKeyboardActionLiveData.value = Any()
        launchWithProgress {
            val result = updateUserUseCase(UpdateUserUseCase.Params(user))
            if (result is Result.Success.Value && result.value) {
                emailErrorLiveData.value = R.string.email_already_in_use
                return@launchWithProgress
            }
            // The token check stores the user as the backend now has it.
            val stored = if (result is Result.Failure) result else checkTokenUseCase(CheckTokenUseCase.Params())
            if (stored is Result.Failure) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                popActionLiveData.value = true
            }
        }
    }

    fun onResetPasswordClicked() = launchWithProgress {
        showErrorActionLiveData.value = when (resetPasswordUseCase(ResetPasswordUseCase.Params())) {
            is Result.Failure -> DialogInfo(R.string.server_error_message)
            is Result.Success -> DialogInfo(R.string.sent_email_known, title = null)
        }
    }

    fun onGenerateLoginCodeClicked() = launchWithProgress {
        showErrorActionLiveData.value = when (val result = getSupportLoginCodeUseCase(GetSupportLoginCodeUseCase.Params())) {
            is Result.Failure -> DialogInfo(R.string.server_error_message)
            is Result.Success -> DialogInfo(R.string.support_login_code, formatArg = result.value, title = null)
        }
    }

    fun onLogoutClicked() = logOut {
        clearUserInfoUseCase(ClearUserInfoUseCase.Params())
        logOutActionLiveData.value = true
    }

    fun onResetCacheClicked() = logOut {
        clearDataUseCase(ClearDataUseCase.Params())
        clearDataActionLiveData.value = Any()
    }

    /**
     * The push token is read before clear runs, since clearing removes it, and this device's
     * pushes are unregistered. clear ends with the base activity's log-out action, which leaves
     * the screen, so the progress stays up.
     */
    private fun logOut(clear: suspend () -> Unit) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            unRegistrationPushesServiceActionLiveData.value =
                getFcmTokenFlowUseCase.execute(GetFcmTokenFlowUseCase.Params()).first()
            clear()
        }
    }

    private fun launchWithProgress(block: suspend () -> Unit) {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        viewModelScope.launch {
            block()
            showProgressLiveData.value = false
        }
    }

    private fun updateQuietHours() {
        val user = userLiveData.value ?: return
        val from = user.quietHoursFromUtc
        val until = user.quietHoursToUtc
        quietHoursLiveData.value = if (from != null && until != null) from.toLocal() to until.toLocal() else null
    }

    private fun String.toLocal(): LocalTime = LocalTime.parse(DateTimeUtils.fromUtcToLocal(this))

    private fun LocalTime.toUtc(): String =
        atOffset(ZonedDateTime.now().offset).withOffsetSameInstant(ZoneOffset.UTC).toLocalTime().toString()
}
