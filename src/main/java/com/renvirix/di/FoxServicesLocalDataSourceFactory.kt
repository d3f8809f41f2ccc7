/*
 * Koin definition function that builds a FoxServicesLocalDataSource from the resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.foxservices.local.FoxServicesLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FoxServicesLocalDataSourceFactory :
    (Scope, DefinitionParameters) -> FoxServicesLocalDataSource {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): FoxServicesLocalDataSource {
        // Each invoke makes a new instance, so any sharing comes from how Koin registers this
        // definition.
        return FoxServicesLocalDataSource(
            scope.get<PersistenceFacade>()
        )
    }
}
