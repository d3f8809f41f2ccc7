/*
 * Produces a GetPupilsCheckListsUseCase for Koin from two scope lookups, SettingsRepository then
 * PupilsRepository, handed to the constructor in that order; each invoke creates a fresh instance.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.GetPupilsCheckListsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPupilsCheckListsUseCaseDefinition :
    (Scope, DefinitionParameters) -> GetPupilsCheckListsUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = GetPupilsCheckListsUseCase(
        scope.get<SettingsRepository>(),
        scope.get<PupilsRepository>(),
    )
}
