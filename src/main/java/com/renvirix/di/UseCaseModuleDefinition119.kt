package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.GetSurveyOptionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleDefinition119 : Function2<Scope, DefinitionParameters, GetSurveyOptionsUseCase> {
    override fun invoke(_this: Scope, params: DefinitionParameters): GetSurveyOptionsUseCase {
        // Uses the same repository type as SendSurveyOptionsUseCase, and each invoke yields a new
        // GetSurveyOptionsUseCase.
        return GetSurveyOptionsUseCase(
            _this.get<MessagesRepository>(),
        )
    }
}
