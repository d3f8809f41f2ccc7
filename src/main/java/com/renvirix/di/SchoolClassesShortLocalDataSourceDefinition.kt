/*
 * Koin definition that builds the local short school-classes data source, whose only dependency, a
 * PersistenceFacade, is looked up in the given scope; definition parameters are not read.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.schoolclassesshort.local.SchoolClassesShortLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SchoolClassesShortLocalDataSourceDefinition :
    Function2<Scope, DefinitionParameters, SchoolClassesShortLocalDataSource> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): SchoolClassesShortLocalDataSource =
        SchoolClassesShortLocalDataSource(
            scope.get<PersistenceFacade>()
        )
}
