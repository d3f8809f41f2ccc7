/*
 * Decides once, when the view model is created, which screen should come next, and signals that
 * choice by setting one of several private action LiveData exposed as read-only LiveData. When
 * online, the token check picks the path: on success the current user info drives the routing and
 * a user sync job is queued; on failure the pop-up, tutorial or login choice is made. Offline, the
 * stored user info is used without any token check. startNeededActivity and
 * checkIfTutorialIsNeeded are the two routing steps shared by these paths.
 */
package com.renvirix.presentation.screen.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.isAvailableGooglePlayService
import com.renvirix.data.workers.SyncUserByIdWorker
import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.common.IsNeededShowTutorialUseCase
import com.renvirix.domain.main.IsNeedShowNewAppPopUpUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class StartViewModel(
    private val checkTokenUseCase: CheckTokenUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val isNeededShowTutorialUseCase: IsNeededShowTutorialUseCase,
    private val isNeedShowNewAppPopUpUseCase: IsNeedShowNewAppPopUpUseCase
) : BaseViewModel() {

    private val startRegistrationPushesServiceActionLiveData = ActionLiveData<Unit>()
    val startRegistrationPushesServiceAction: LiveData<Unit>
        get() = startRegistrationPushesServiceActionLiveData

    private val startInventoryActivityActionLiveData = ActionLiveData<Unit>()
    val startInventoryActivityAction: LiveData<Unit>
        get() = startInventoryActivityActionLiveData

    private val startMainActivityActionLiveData = ActionLiveData<Unit>()
    val startMainActivityAction: LiveData<Unit>
        get() = startMainActivityActionLiveData

    private val startTutorialActivityActionLiveData = ActionLiveData<Unit>()
    val startTutorialActivityAction: LiveData<Unit>
        get() = startTutorialActivityActionLiveData

    private val startLoginActivityActionLiveData = ActionLiveData<Unit>()
    val startLoginActivityAction: LiveData<Unit>
        get() = startLoginActivityActionLiveData

    /**
     * Typed as Any rather than Unit; the value posted is a bare Any() that carries no data.
     */
    private val showNewAppPopUpActionLiveData = ActionLiveData<Any>()
    val showNewAppPopUp: LiveData<Any>
        get() = showNewAppPopUpActionLiveData

    init {
        viewModelScope.launch {
            if (isInternetAvailable()) {
                when (val result = checkTokenUseCase(CheckTokenUseCase.Params())) {
                    is Result.Success -> {
                        val userInfo = getCurrentUserInfo()
                        startNeededActivity(userInfo)
                        // The sync is queued after routing, so navigation is not held up by it.
                        // With KEEP, a pending job under the same unique name stays and this
                        // request is dropped. userInfo may be null here, so a null user id can
                        // reach newWorker.
                        WorkManager.getInstance().enqueueUniqueWork(
                            "SyncUserByIdWorker",
                            ExistingWorkPolicy.KEEP,
                            SyncUserByIdWorker.newWorker(userInfo?.userId)
                        )
                    }
                    is Result.Failure -> {
                        checkIfTutorialIsNeeded()
                    }
                }
            } else {
                val userInfo = getCurrentUserInfo()
                startNeededActivity(userInfo)
            }
        }
    }

    internal suspend fun startNeededActivity(userInfo: GetCurrentUserInfoUseCase.UserInfo?) {
        // A null userInfo, a null id or an empty id all count as no user, e.g. userInfo = null
        // gives isNullOrEmpty() == true and routes to the pop-up, tutorial or login choice.
        if (userInfo?.userId.isNullOrEmpty()) {
            checkIfTutorialIsNeeded()
        } else {
            // Push registration is decided separately from the destination, so it can fire
            // alongside either the inventory or the main action.
            if (context.isAvailableGooglePlayService() && SchoolFoxApplication.isForeground()) {
                startRegistrationPushesServiceActionLiveData.setValue(Unit)
            }
            // A user with an id but no class id goes to inventory rather than main.
            if (userInfo?.schoolClassId.isNullOrEmpty()) {
                startInventoryActivityActionLiveData.setValue(Unit)
            } else {
                startMainActivityActionLiveData.setValue(Unit)
            }
        }
    }

    internal suspend fun checkIfTutorialIsNeeded() {
        val isNeedShowNewAppPopUpResult = isNeedShowNewAppPopUpUseCase(IsNeedShowNewAppPopUpUseCase.Params())
        // Comparing with true means a missing value is treated as false. The early return makes
        // the pop-up take precedence, so it never appears together with the tutorial or login
        // action.
        if (isNeedShowNewAppPopUpResult.getValueOrNull() == true) {
            showNewAppPopUpActionLiveData.setValue(Any())
            return
        }

        if (isNeededShowTutorialUseCase(Any()).getValueOrNull() == true) {
            startTutorialActivityActionLiveData.setValue(Unit)
        } else {
            startLoginActivityActionLiveData.setValue(Unit)
        }
    }

    internal suspend fun getCurrentUserInfo(): GetCurrentUserInfoUseCase.UserInfo? {
        // The view model's scope is passed to the use case.
        val currentUserInfoResult = getCurrentUserInfoUseCase(viewModelScope)

        return currentUserInfoResult.getValueOrNull()
    }
}
