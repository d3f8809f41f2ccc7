/*
 * Koin definition that builds the system messages repository from a local and a remote data
 * source, each fetched under the common SystemMessagesDataSource type.
 */
package com.renvirix.di

import com.renvirix.data.source.systemMessages.RealSystemMessagesRepository
import com.renvirix.data.source.systemMessages.SystemMessagesDataSource
import com.renvirix.data.source.systemMessages.SystemMessagesRepository
import com.renvirix.data.source.systemMessages.local.SystemMessagesLocalDataSource
import com.renvirix.data.source.systemMessages.remote.SystemMessagesRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object SystemMessagesRepositoryDefinition :
    Function2<Scope, DefinitionParameters, SystemMessagesRepository> {
    /**
     * The two gets differ only by TypeQualifier, which must match the qualifier used when each
     * source was registered; swapping them would silently reverse the sources, since both share
     * one type.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters
    ): SystemMessagesRepository = RealSystemMessagesRepository(
        scope.get<SystemMessagesDataSource>(qualifier = TypeQualifier(SystemMessagesLocalDataSource::class)),
        scope.get<SystemMessagesDataSource>(qualifier = TypeQualifier(SystemMessagesRemoteDataSource::class))
    )
}
