/*
 * Builds a SchoolInfoLocalDataSource for Koin. It takes the persistence facade from the given
 * scope, looked up by the constructor parameter's type.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolinfo.local.SchoolInfoLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SchoolInfoLocalDataSourceDefinition :
    (Scope, DefinitionParameters) -> SchoolInfoLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SchoolInfoLocalDataSource(
        persistenceFacade = scope.get()
    )
}
