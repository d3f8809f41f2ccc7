/*
 * Builds a MainViewModel for the dependency container by resolving each of its eighteen
 * constructor arguments by type from the Koin scope. It uses no parameters from the caller. Three
 * of the arguments are helper classes from the data layer rather than use cases, so those helpers
 * must be registered in the same scope as the domain use cases.
 */
package com.renvirix.di

import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.helpers.LinkParseHelper
import com.renvirix.data.helpers.SystemMessagesHelper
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
import com.renvirix.domain.pupil.GetPupilUseCase
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import com.renvirix.domain.schoolclass.SyncSchoolClassUseCase
import com.renvirix.domain.systemmessages.GetSystemMessagesUseCase
import com.renvirix.presentation.screen.main.MainViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a Function2 object it matches the shape of a definition that takes a Scope and parameters and
 * returns the instance. It holds no state, so one shared instance serves every resolution.
 */
internal object MainViewModelDefinition : Function2<Scope, DefinitionParameters, MainViewModel> {
    /**
     * Arguments are positional and must keep the constructor's order. scope.get throws if any of
     * these types has no definition, and in that case the constructor is never called, so no view
     * model is half built.
     */
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): MainViewModel = MainViewModel(
        scope.get<CurrentInventoryFlowUseCase>(),
        scope.get<SetInventoryIdsUseCase>(),
        scope.get<GetPupilUseCase>(),
        scope.get<SyncSchoolClassUseCase>(),
        scope.get<CheckIsFeatureEnabledForClassUseCase>(),
        scope.get<GetSystemMessagesUseCase>(),
        scope.get<CheckTokenUseCase>(),
        scope.get<SystemMessagesHelper>(),
        scope.get<MarkSystemMessageAsReadUseCase>(),
        scope.get<GetHeaderDataUseCase>(),
        scope.get<GetCurrentUserFlowUseCase>(),
        scope.get<LinkParseHelper>(),
        scope.get<ExpirationHelper>(),
        scope.get<CheckLinkDataUseCase>(),
        scope.get<GetIsHintShownUseCase>(),
        scope.get<SetIsHintShownUseCase>(),
        scope.get<GetDialogReadStatusUseCase>(),
        scope.get<GetCurrentUserInfoUseCase>()
    )
}
