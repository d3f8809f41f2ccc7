/*
 * Builds SetCurrentTimetableUseCase for Koin with the SettingsRepository taken from the requesting
 * scope; it holds no state, so one object serves every resolution.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.timetable.SetCurrentTimetableUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetCurrentTimetableUseCaseDefinition :
    (Scope, DefinitionParameters) -> SetCurrentTimetableUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = SetCurrentTimetableUseCase(
        scope.get<SettingsRepository>(),
    )
}
