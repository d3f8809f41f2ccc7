/*
 * Supplies DeletePupilsListsUseCase as a Koin definition, resolving a settings repository and a
 * pupils repository from the current scope.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupilschecklists.DeletePupilsListsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeletePupilsListsUseCaseDefinition : Function2<Scope, DefinitionParameters, DeletePupilsListsUseCase> {
    /**
     * scope.get throws if either repository has no definition reachable from this scope, so both
     * must be registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DeletePupilsListsUseCase(
        scope.get<SettingsRepository>(),
        scope.get<PupilsRepository>()
    )
}
