/*
 * Builds a TimetableItemsLocalDataSource for Koin. Its only dependency, the persistence facade,
 * comes from the given scope by parameter type.
 */
package com.renvirix.di

import com.renvirix.data.source.timetable.local.TimetableItemsLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TimetableItemsLocalDataSourceDefinition :
    (Scope, DefinitionParameters) -> TimetableItemsLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        TimetableItemsLocalDataSource(persistenceFacade = scope.get())
}
