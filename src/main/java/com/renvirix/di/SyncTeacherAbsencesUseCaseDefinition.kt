/*
 * Builds SyncTeacherAbsencesUseCase for Koin from the TimetableItemsRepository in the resolving
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.domain.timetable.SyncTeacherAbsencesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SyncTeacherAbsencesUseCaseDefinition : Function2<Scope, DefinitionParameters, SyncTeacherAbsencesUseCase> {
    /**
     * Resolution fails if no TimetableItemsRepository is registered, and the parameters are
     * unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SyncTeacherAbsencesUseCase = SyncTeacherAbsencesUseCase(scope.get<TimetableItemsRepository>())
}
