/*
 * Constructs a GetTimetableItemsUseCase around the TimetableItemsRepository that the Koin scope
 * provides.
 */
package com.renvirix.di

import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.timetable.GetTimetableItemsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTimetableItemsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetTimetableItemsUseCase> {
    /**
     * Each call builds a new use case, and the parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetTimetableItemsUseCase(
        scope.get<TimetableItemsRepository>()
    )
}
