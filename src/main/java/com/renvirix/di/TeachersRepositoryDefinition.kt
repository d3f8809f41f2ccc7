/*
 * Wires the teachers repository for Koin. RealTeachersRepository gets its local and remote sources
 * from the scope, each under a TypeQualifier for its data source class.
 */
package com.renvirix.di

import com.renvirix.data.source.teachers.RealTeachersRepository
import com.renvirix.data.source.teachers.TeachersRepository
import com.renvirix.data.source.teachers.local.TeachersLocalDataSource
import com.renvirix.data.source.teachers.remote.TeachersRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object TeachersRepositoryDefinition : (Scope, DefinitionParameters) -> TeachersRepository {
    /**
     * These qualifiers must match the ones used when the sources were registered, or the lookup
     * fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RealTeachersRepository(
            localSource = scope.get(qualifier = TypeQualifier(TeachersLocalDataSource::class)),
            remoteSource = scope.get(qualifier = TypeQualifier(TeachersRemoteDataSource::class))
        )
}
