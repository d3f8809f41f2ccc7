package com.renvirix.presentation.screen.userprofile

import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.auth.ClearDataUseCase
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.user.ClearUserInfoUseCase
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.ResetPasswordUseCase
import com.renvirix.domain.user.UpdateUserUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the user profile screen, built as UserProfileViewModelDefinition says. The screen
 * is not in the sources yet, so it exposes nothing more.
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
) : BaseViewModel()
