/*
 * Builds a TeachersLocalDataSource for Koin. Its persistence facade is resolved from the given
 * scope by the constructor parameter's type.
 */
package com.renvirix.di

import com.renvirix.data.source.teachers.local.TeachersLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TeachersLocalDataSourceDefinition :
    (Scope, DefinitionParameters) -> TeachersLocalDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = TeachersLocalDataSource(
        persistenceFacade = scope.get()
    )
}
