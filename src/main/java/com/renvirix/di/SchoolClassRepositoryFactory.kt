/*
 * Koin definition function that assembles RealSchoolClassRepository from two SchoolClassDataSource
 * instances. They are registered under the SchoolClassMemoryDataSource and
 * SchoolClassRemoteDataSource type qualifiers.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclass.RealSchoolClassRepository
import com.renvirix.data.source.schoolclass.SchoolClassDataSource
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.schoolclass.memory.SchoolClassMemoryDataSource
import com.renvirix.data.source.schoolclass.remote.SchoolClassRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object SchoolClassRepositoryFactory :
    (Scope, DefinitionParameters) -> SchoolClassRepository {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): SchoolClassRepository {
        // Both sources have the type SchoolClassDataSource, so only the qualifier tells them
        // apart. The memory-qualified source goes first and the remote one second, and swapping
        // them would still compile. Resolution fails unless a definition exists under each
        // qualifier.
        return RealSchoolClassRepository(
            scope.get<SchoolClassDataSource>(
                qualifier = TypeQualifier(SchoolClassMemoryDataSource::class)
            ),
            scope.get<SchoolClassDataSource>(
                qualifier = TypeQualifier(SchoolClassRemoteDataSource::class)
            )
        )
    }
}
