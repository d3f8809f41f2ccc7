/*
 * Koin definition that builds the in-memory school class data source from a PersistenceFacade
 * resolved in the supplied scope; the parameters holder goes unused.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.schoolclass.memory.SchoolClassMemoryDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SchoolClassMemoryDataSourceDefinition :
    Function2<Scope, DefinitionParameters, SchoolClassMemoryDataSource> {
    override fun invoke(
        scope: Scope,
        paramsHolder: DefinitionParameters
    ): SchoolClassMemoryDataSource = SchoolClassMemoryDataSource(
        scope.get<PersistenceFacade>()
    )
}
