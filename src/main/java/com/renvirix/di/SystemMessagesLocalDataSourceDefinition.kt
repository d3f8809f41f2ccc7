/*
 * Koin definition that builds the local system messages data source around a PersistenceFacade
 * taken from the calling scope, ignoring any definition parameters passed in.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.systemMessages.local.SystemMessagesLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SystemMessagesLocalDataSourceDefinition :
    Function2<Scope, DefinitionParameters, SystemMessagesLocalDataSource> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): SystemMessagesLocalDataSource = SystemMessagesLocalDataSource(
        scope.get<PersistenceFacade>()
    )
}
