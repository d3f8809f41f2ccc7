/*
 * Koin definition for IsMarkedNamesHiddenFlowUseCase, whose sole dependency, the settings
 * repository, is looked up in the resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.IsMarkedNamesHiddenFlowUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsMarkedNamesHiddenFlowUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsMarkedNamesHiddenFlowUseCase> {
    /**
     * Resolution throws here if the scope has no SettingsRepository definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsMarkedNamesHiddenFlowUseCase =
        IsMarkedNamesHiddenFlowUseCase(
            scope.get<SettingsRepository>(),
        )
}
