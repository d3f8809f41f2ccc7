/*
 * Builds a GetPupilParentsUseCase in the shape of a Koin definition function: the pupils and
 * settings repositories are resolved from the scope, then passed by name to the constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupil.GetPupilParentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetPupilParentsUseCaseFactory : Function2<Scope, DefinitionParameters, GetPupilParentsUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetPupilParentsUseCase {
        // Each lookup fails in Koin if its type has no definition in scope.
        val pupilsRepository = scope.get<PupilsRepository>()
        val settingsRepository = scope.get<SettingsRepository>()
        return GetPupilParentsUseCase(
            pupilsRepository = pupilsRepository,
            settingsRepository = settingsRepository
        )
    }
}
