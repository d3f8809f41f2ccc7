/*
 * Koin definition that builds the remote system messages data source by resolving a
 * PersistenceFacade and then a RemoteFacade from the given scope, passing them in that constructor
 * order; parameters are ignored.
 */
package com.renvirix.di

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.systemMessages.remote.SystemMessagesRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SystemMessagesRemoteDataSourceDefinition :
    Function2<Scope, DefinitionParameters, SystemMessagesRemoteDataSource> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): SystemMessagesRemoteDataSource = SystemMessagesRemoteDataSource(
        scope.get<PersistenceFacade>(),
        scope.get<RemoteFacade>()
    )
}
