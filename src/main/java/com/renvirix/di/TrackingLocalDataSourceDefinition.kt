/*
 * Builds a TrackingLocalDataSource for Koin. Its context and gson dependencies are resolved from
 * the given scope by the constructor parameters' types.
 */
package com.renvirix.di

import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackingLocalDataSourceDefinition : (Scope, DefinitionParameters) -> TrackingLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = TrackingLocalDataSource(
        context = scope.get(),
        gson = scope.get()
    )
}
