/*
 * Gives Koin a factory function that wraps the scope's SettingsRepository in a new
 * GetTimetableTypesUseCase.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.timetable.GetTimetableTypesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTimetableTypesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetTimetableTypesUseCase> {
    /**
     * No values come from the parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetTimetableTypesUseCase(
        scope.get<SettingsRepository>()
    )
}
