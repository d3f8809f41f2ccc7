/*
 * Koin definition function that assembles RealFoxServicesRepository from a local and a remote
 * FoxServicesDataSource. Each source is looked up in the scope by a type qualifier.
 */
package com.renvirix.di

import com.renvirix.data.source.foxservices.FoxServicesDataSource
import com.renvirix.data.source.foxservices.FoxServicesRepository
import com.renvirix.data.source.foxservices.RealFoxServicesRepository
import com.renvirix.data.source.foxservices.local.FoxServicesLocalDataSource
import com.renvirix.data.source.foxservices.remote.FoxServicesRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object FoxServicesRepositoryFactory :
    (Scope, DefinitionParameters) -> FoxServicesRepository {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): FoxServicesRepository {
        // Both sources have the type FoxServicesDataSource, so only the qualifier tells them
        // apart. The local source goes first and the remote second, and swapping them would still
        // compile. Resolution fails unless a definition is registered under each exact qualifier.
        return RealFoxServicesRepository(
            scope.get<FoxServicesDataSource>(
                qualifier = TypeQualifier(FoxServicesLocalDataSource::class)
            ),
            scope.get<FoxServicesDataSource>(
                qualifier = TypeQualifier(FoxServicesRemoteDataSource::class)
            ),
        )
    }
}
