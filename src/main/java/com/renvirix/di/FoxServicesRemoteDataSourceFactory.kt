/*
 * Koin definition function that builds a FoxServicesRemoteDataSource from two facades resolved in
 * the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.foxservices.remote.FoxServicesRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FoxServicesRemoteDataSourceFactory :
    (Scope, DefinitionParameters) -> FoxServicesRemoteDataSource {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): FoxServicesRemoteDataSource {
        // The arguments are positional: the persistence facade goes first and the remote facade
        // second, matching the constructor order.
        return FoxServicesRemoteDataSource(
            scope.get<PersistenceFacade>(),
            scope.get<RemoteFacade>()
        )
    }
}
