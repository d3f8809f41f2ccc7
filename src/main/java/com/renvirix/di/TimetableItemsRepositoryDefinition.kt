/*
 * Koin definition that wires the timetable items repository to local and remote
 * TimetableItemsDataSource instances resolved from the supplied scope.
 */
package com.renvirix.di

import com.renvirix.data.source.timetable.RealTimetableItemsRepository
import com.renvirix.data.source.timetable.TimetableItemsDataSource
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.data.source.timetable.local.TimetableItemsLocalDataSource
import com.renvirix.data.source.timetable.remote.TimetableItemsRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object TimetableItemsRepositoryDefinition :
    Function2<Scope, DefinitionParameters, TimetableItemsRepository> {
    /**
     * The local source is passed first and the remote second; because both are requested as the
     * same interface, only the TypeQualifier on each lookup selects the right registration.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): TimetableItemsRepository =
        RealTimetableItemsRepository(
            scope.get<TimetableItemsDataSource>(qualifier = TypeQualifier(TimetableItemsLocalDataSource::class)),
            scope.get<TimetableItemsDataSource>(qualifier = TypeQualifier(TimetableItemsRemoteDataSource::class))
        )
}
