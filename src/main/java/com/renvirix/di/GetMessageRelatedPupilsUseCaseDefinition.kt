/*
 * Builds GetMessageRelatedPupilsUseCase for Koin, handing it the MessagesRepository found in the
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMessageRelatedPupilsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetMessageRelatedPupilsUseCase> {
    /**
     * The parameters passed in are ignored, and every call yields a new use case instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GetMessageRelatedPupilsUseCase(scope.get<MessagesRepository>())
}
