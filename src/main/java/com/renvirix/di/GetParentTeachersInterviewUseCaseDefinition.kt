/*
 * Creates GetParentTeachersInterviewUseCase for Koin from the messages and settings repositories
 * in the resolving scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetParentTeachersInterviewUseCaseDefinition : Function2<Scope, DefinitionParameters, GetParentTeachersInterviewUseCase> {
    /**
     * Messages comes before settings here, the reverse of GetMessagesUseCaseDefinition, so keep
     * this order matched to this constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetParentTeachersInterviewUseCase = GetParentTeachersInterviewUseCase(scope.get<MessagesRepository>(), scope.get<SettingsRepository>())
}
