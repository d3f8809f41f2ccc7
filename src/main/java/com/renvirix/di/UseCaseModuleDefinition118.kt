package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.messages.SendSurveyOptionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleDefinition118 : Function2<Scope, DefinitionParameters, SendSurveyOptionsUseCase> {
    override fun invoke(_this: Scope, params: DefinitionParameters): SendSurveyOptionsUseCase {
        // Only MessagesRepository is needed, and a new SendSurveyOptionsUseCase is built on every
        // invoke.
        return SendSurveyOptionsUseCase(
            _this.get<MessagesRepository>(),
        )
    }
}
