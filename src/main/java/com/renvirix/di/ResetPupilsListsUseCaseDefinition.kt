/*
 * Supplies ResetPupilsListsUseCase as a Koin Function2 definition that draws a settings repository
 * and a pupils repository from the scope.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.ResetPupilsListsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResetPupilsListsUseCaseDefinition : Function2<Scope, DefinitionParameters, ResetPupilsListsUseCase> {
    /**
     * Uses the same two dependencies, in the same order, as the delete-lists definition; the
     * parameters argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ResetPupilsListsUseCase(
        scope.get<SettingsRepository>(),
        scope.get<PupilsRepository>()
    )
}
