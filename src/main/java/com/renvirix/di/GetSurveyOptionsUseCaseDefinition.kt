/*
 * Builds a GetSurveyOptionsUseCase for Koin by resolving its single MessagesRepository dependency
 * from the requesting scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSurveyOptionsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetSurveyOptionsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSurveyOptionsUseCase {
        // Each invoke constructs a new use case object; how often that happens depends on how this
        // definition is registered, and parameters is unused.
        return GetSurveyOptionsUseCase(
            scope.get<MessagesRepository>(),
        )
    }
}
