/*
 * Builds MarkMessageAsDoneUseCase for Koin using the messages and settings repositories that the
 * resolving scope provides.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.MarkMessageAsDoneUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarkMessageAsDoneUseCaseDefinition : Function2<Scope, DefinitionParameters, MarkMessageAsDoneUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MarkMessageAsDoneUseCase =
        MarkMessageAsDoneUseCase(scope.get<MessagesRepository>(), scope.get<SettingsRepository>())
}
