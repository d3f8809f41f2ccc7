/*
 * Koin definition function that builds a FoxDriveLocalDataSource from dependencies held in the
 * resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.foxdrive.local.FoxDriveLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FoxDriveLocalDataSourceFactory :
    (Scope, DefinitionParameters) -> FoxDriveLocalDataSource {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): FoxDriveLocalDataSource {
        // Resolving PersistenceFacade throws if the scope has no definition for it.
        return FoxDriveLocalDataSource(
            scope.get<PersistenceFacade>()
        )
    }
}
