/*
 * Builds a TimetableItemsRemoteDataSource for Koin. The remote and persistence facades are each
 * resolved from the scope by type, and named arguments bind them regardless of their listed order.
 */
package com.renvirix.di

import com.renvirix.data.source.timetable.remote.TimetableItemsRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TimetableItemsRemoteDataSourceDefinition :
    (Scope, DefinitionParameters) -> TimetableItemsRemoteDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        TimetableItemsRemoteDataSource(
            remoteFacade = scope.get(),
            persistenceFacade = scope.get()
        )
}
