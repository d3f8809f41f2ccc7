/*
 * Koin definition that assembles a SavePupilsListUseCase from the settings and pupils repositories
 * available in the resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.SavePupilsListUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SavePupilsListUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SavePupilsListUseCase> {
    /**
     * Repositories are fetched on each invoke, so which instances arrive depends on how each one
     * is declared in Koin.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SavePupilsListUseCase =
        SavePupilsListUseCase(
            scope.get<SettingsRepository>(),
            scope.get<PupilsRepository>(),
        )
}
