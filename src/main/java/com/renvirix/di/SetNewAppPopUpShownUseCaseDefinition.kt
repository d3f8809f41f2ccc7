/*
 * Koin definition producing a SetNewAppPopUpShownUseCase, wired to the settings repository from
 * the resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.main.SetNewAppPopUpShownUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetNewAppPopUpShownUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SetNewAppPopUpShownUseCase> {
    /**
     * The settings repository comes from whatever scope Koin passes in, so scoping decides which
     * instance is shared.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetNewAppPopUpShownUseCase =
        SetNewAppPopUpShownUseCase(
            scope.get<SettingsRepository>(),
        )
}
