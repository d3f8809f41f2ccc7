/*
 * Builds a SendSurveyOptionsUseCase for Koin by resolving its single MessagesRepository dependency
 * from the scope that asks for it.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.SendSurveyOptionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendSurveyOptionsUseCaseDefinition : Function2<Scope, DefinitionParameters, SendSurveyOptionsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendSurveyOptionsUseCase {
        // Each call creates a new use case around whatever MessagesRepository instance the scope
        // returns; parameters is not used.
        return SendSurveyOptionsUseCase(
            scope.get<MessagesRepository>(),
        )
    }
}
