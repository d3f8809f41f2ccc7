/*
 * Koin definition function that builds a SchoolClassRemoteDataSource from two facades resolved in
 * the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.schoolclass.remote.SchoolClassRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchoolClassRemoteDataSourceFactory :
    (Scope, DefinitionParameters) -> SchoolClassRemoteDataSource {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): SchoolClassRemoteDataSource {
        // The arguments are positional: the persistence facade goes first and the remote facade
        // second, matching the constructor order.
        return SchoolClassRemoteDataSource(
            scope.get<PersistenceFacade>(),
            scope.get<RemoteFacade>()
        )
    }
}
