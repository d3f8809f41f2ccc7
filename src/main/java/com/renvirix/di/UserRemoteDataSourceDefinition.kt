/*
 * Koin definition that builds the remote user data source from a RemoteFacade resolved in the
 * given scope; the parameters holder is unused.
 */
package com.renvirix.di

import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.user.UserRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, UserRemoteDataSource> {
    override fun invoke(scope: Scope, paramsHolder: DefinitionParameters): UserRemoteDataSource =
        UserRemoteDataSource(
            scope.get<RemoteFacade>()
        )
}
