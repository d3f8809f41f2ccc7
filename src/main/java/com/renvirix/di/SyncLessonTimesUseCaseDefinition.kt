/*
 * Produces a SyncLessonTimesUseCase backed by the TimetableItemsRepository that the Koin scope
 * resolves.
 */
package com.renvirix.di

import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.timetable.SyncLessonTimesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncLessonTimesUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SyncLessonTimesUseCase> {
    /**
     * Parameters are ignored, and only the scope lookup feeds the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SyncLessonTimesUseCase(
        scope.get<TimetableItemsRepository>()
    )
}
