/*
 * Builds a UserProfileViewModel for the dependency container by resolving its eight constructor
 * arguments by type from the Koin scope. The definition parameters are ignored, so the view model
 * needs nothing from the caller.
 */
package com.renvirix.di

import com.renvirix.domain.auth.CheckTokenUseCase
import com.renvirix.domain.auth.ClearDataUseCase
import com.renvirix.domain.auth.GetFcmTokenFlowUseCase
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.user.ClearUserInfoUseCase
import com.renvirix.domain.user.GetSupportLoginCodeUseCase
import com.renvirix.domain.user.ResetPasswordUseCase
import com.renvirix.domain.user.UpdateUserUseCase
import com.renvirix.presentation.screen.userprofile.UserProfileViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserProfileViewModelDefinition : Function2<Scope, DefinitionParameters, UserProfileViewModel> {
    /**
     * The argument order must follow the UserProfileViewModel constructor. scope.get throws when
     * any of these use cases has no definition in the scope.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): UserProfileViewModel = UserProfileViewModel(
        scope.get<GetCurrentUserFlowUseCase>(),
        scope.get<UpdateUserUseCase>(),
        scope.get<CheckTokenUseCase>(),
        scope.get<ResetPasswordUseCase>(),
        scope.get<GetSupportLoginCodeUseCase>(),
        scope.get<GetFcmTokenFlowUseCase>(),
        scope.get<ClearUserInfoUseCase>(),
        scope.get<ClearDataUseCase>()
    )
}
