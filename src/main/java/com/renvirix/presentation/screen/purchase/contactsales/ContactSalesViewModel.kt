/*
 * Carries out what the contact-sales and feature-list screens ask for: storing the reminder skip
 * date, sending the plan change and closing. Each request runs in viewModelScope. Results reach
 * the activities through the base class's progress, error and pop LiveData and through
 * openStartScreenAction. close decides how a screen ends: either a plain pop that carries whether
 * a request was sent, or, for a completely expired plan, a reset of the current class and pupil.
 */
package com.renvirix.presentation.screen.purchase.contactsales

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch

/**
 * Feature list and contact-sales screens of ExpirationScreen.FeatureListAndContactSales.
 * expirationId is the school whose reminder "ask me tomorrow" skips; purchaseId the school (or,
 * when not isPrincipalSchool, the class) the plan change request is sent for. A completely expired
 * plan is never passed: closing (or sending) leaves the class and opens the start screen.
 */
class ContactSalesViewModel(
    private val expirationId: String,
    private val purchaseId: String,
    private val isPrincipalSchool: Boolean,
    val isAskTomorrowEnabled: Boolean,
    private val isCompletelyExpired: Boolean,
    private val submitPurchasedFeatureChangeRequestUseCase: SubmitPurchasedFeatureChangeRequestUseCase,
    private val setExpirationPopupSkipDateUseCase: SetExpirationPopupSkipDateUseCase,
    private val resetCurrentClassAndPupilUseCase: ResetCurrentClassAndPupilUseCase
) : BaseViewModel() {

    /**
     * One-shot signal. The value carries nothing; only the emission matters.
     */
    private val openStartScreenActionLiveData = ActionLiveData<Any>()
    val openStartScreenAction: LiveData<Any> = openStartScreenActionLiveData

    fun onAskMeTomorrowClicked() {
        viewModelScope.launch {
            setExpirationPopupSkipDateUseCase(SetExpirationPopupSkipDateUseCase.Params(expirationId))
            // Pops with false once the skip-date call returns, whatever it returned.
            popActionLiveData.value = false
        }
    }

    fun onSendClicked(purchasedFeature: PurchasedFeatureType) {
        // Progress is set before the coroutine starts and cleared after the request returns, on
        // success and on failure alike.
        showProgressLiveData.value = true
        viewModelScope.launch {
            val result = submitPurchasedFeatureChangeRequestUseCase(
                SubmitPurchasedFeatureChangeRequestUseCase.Params(purchaseId, isPrincipalSchool, purchasedFeature)
            )
            showProgressLiveData.value = false
            if (result is Result.Failure) {
                // On failure the screen stays open under the error dialog, so the user can send
                // again.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                close(true)
            }
        }
    }

    fun onCloseClicked() = close(false)

    /**
     * resultOk is true after a successful send and false on close. For example, a send on a plan
     * that is not completely expired pops with true.
     */
    private fun close(resultOk: Boolean) {
        if (!isCompletelyExpired) {
            popActionLiveData.value = resultOk
            return
        }
        // For a completely expired plan, resultOk is ignored, and the start screen is requested
        // only after the reset has finished.
        viewModelScope.launch {
            resetCurrentClassAndPupilUseCase(ResetCurrentClassAndPupilUseCase.Params())
            openStartScreenActionLiveData.value = Any()
        }
    }
}
