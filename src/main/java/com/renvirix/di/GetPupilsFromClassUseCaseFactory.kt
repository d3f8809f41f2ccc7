/*
 * Builds a GetPupilsFromClassUseCase as a Koin definition-shaped function, resolving the settings
 * and pupils repositories from the scope and handing both to the constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object GetPupilsFromClassUseCaseFactory : Function2<Scope, DefinitionParameters, GetPupilsFromClassUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): GetPupilsFromClassUseCase {
        val settingsRepository = scope.get<SettingsRepository>()
        val pupilsRepository = scope.get<PupilsRepository>()
        // Arguments are passed by name, so their order here need not match the constructor's.
        return GetPupilsFromClassUseCase(
            settingsRepository = settingsRepository,
            pupilsRepository = pupilsRepository
        )
    }
}
