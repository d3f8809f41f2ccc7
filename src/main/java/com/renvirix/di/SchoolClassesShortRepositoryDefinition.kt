/*
 * Koin definition that wires the short school-classes repository to a local and a remote source,
 * both resolved as the shared SchoolClassesShortDataSource interface.
 */
package com.renvirix.di

import com.renvirix.data.source.schoolclassesshort.RealSchoolClassesShortRepository
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortDataSource
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.data.source.schoolclassesshort.local.SchoolClassesShortLocalDataSource
import com.renvirix.data.source.schoolclassesshort.remote.SchoolClassesShortRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object SchoolClassesShortRepositoryDefinition :
    Function2<Scope, DefinitionParameters, SchoolClassesShortRepository> {
    /**
     * Both lookups request the same type, so only the TypeQualifier tells them apart; argument
     * order matters, local first and then remote, because the constructor receives them by
     * position.
     */
    override fun invoke(scope: Scope, paramsHolder: DefinitionParameters): SchoolClassesShortRepository =
        RealSchoolClassesShortRepository(
            scope.get<SchoolClassesShortDataSource>(qualifier = TypeQualifier(SchoolClassesShortLocalDataSource::class)),
            scope.get<SchoolClassesShortDataSource>(qualifier = TypeQualifier(SchoolClassesShortRemoteDataSource::class))
        )
}
