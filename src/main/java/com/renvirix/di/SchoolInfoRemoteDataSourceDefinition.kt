/*
 * Builds a SchoolInfoRemoteDataSource for Koin. Both the persistence and remote facades are looked
 * up in the given scope by their parameters' types, so each must be resolvable there.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolinfo.remote.SchoolInfoRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchoolInfoRemoteDataSourceDefinition :
    (Scope, DefinitionParameters) -> SchoolInfoRemoteDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SchoolInfoRemoteDataSource(
            persistenceFacade = scope.get(),
            remoteFacade = scope.get()
        )
}
