/*
 * Builds a TrackingRemoteDataSource for Koin. Its service and gson dependencies are resolved from
 * the given scope by the constructor parameters' types.
 */
package com.renvirix.di

import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackingRemoteDataSourceDefinition :
    (Scope, DefinitionParameters) -> TrackingRemoteDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = TrackingRemoteDataSource(
        service = scope.get(),
        gson = scope.get()
    )
}
