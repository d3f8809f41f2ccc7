/*
 * Koin definition that creates a SetIsMarkedNamesHiddenUseCase around the settings repository
 * taken from the resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.SetIsMarkedNamesHiddenUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetIsMarkedNamesHiddenUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SetIsMarkedNamesHiddenUseCase> {
    /**
     * A new use case is made on each invoke, and resolution fails if SettingsRepository is
     * missing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetIsMarkedNamesHiddenUseCase =
        SetIsMarkedNamesHiddenUseCase(
            scope.get<SettingsRepository>(),
        )
}
