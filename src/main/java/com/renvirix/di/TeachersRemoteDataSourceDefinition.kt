/*
 * Builds a TeachersRemoteDataSource for Koin. Both the persistence and remote facades are resolved
 * from the given scope by the constructor parameters' types.
 */
package com.renvirix.di

import com.renvirix.data.source.teachers.remote.TeachersRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TeachersRemoteDataSourceDefinition :
    (Scope, DefinitionParameters) -> TeachersRemoteDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = TeachersRemoteDataSource(
        persistenceFacade = scope.get(),
        remoteFacade = scope.get()
    )
}
