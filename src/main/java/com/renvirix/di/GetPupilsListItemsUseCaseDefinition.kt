/*
 * Koin definition that constructs a GetPupilsListItemsUseCase from the settings and pupils
 * repositories found in the given scope.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.GetPupilsListItemsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPupilsListItemsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetPupilsListItemsUseCase> {
    /**
     * A new use case is built on each invoke, and whether Koin reuses it depends on how this
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPupilsListItemsUseCase =
        GetPupilsListItemsUseCase(
            scope.get<SettingsRepository>(),
            scope.get<PupilsRepository>(),
        )
}
