/*
 * Supplies a GetVideoConferenceLinkUseCase for Koin by resolving the messages and discussions
 * repositories from the given scope and passing them, in that order, to the constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.discussions.DiscussionsRepository
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.GetVideoConferenceLinkUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetVideoConferenceLinkUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, GetVideoConferenceLinkUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetVideoConferenceLinkUseCase {
        val messagesRepository = scope.get<MessagesRepository>()
        val discussionsRepository = scope.get<DiscussionsRepository>()
        // A new use case is made per call; whether the repositories are shared depends on how the
        // scope registers them.
        return GetVideoConferenceLinkUseCase(messagesRepository, discussionsRepository)
    }
}
