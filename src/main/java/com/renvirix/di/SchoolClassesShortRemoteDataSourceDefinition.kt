/*
 * Koin definition that builds the remote short school-classes data source from two scope lookups,
 * a PersistenceFacade and a RemoteFacade.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.schoolclassesshort.remote.SchoolClassesShortRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SchoolClassesShortRemoteDataSourceDefinition :
    Function2<Scope, DefinitionParameters, SchoolClassesShortRemoteDataSource> {
    /**
     * Persistence is resolved before remote, matching the constructor's argument order; the
     * parameters holder is ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): SchoolClassesShortRemoteDataSource = SchoolClassesShortRemoteDataSource(
        scope.get<PersistenceFacade>(),
        scope.get<RemoteFacade>()
    )
}
