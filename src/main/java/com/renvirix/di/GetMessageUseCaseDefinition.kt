/*
 * Creates a GetMessageUseCase for Koin, giving it the messages and settings repositories resolved
 * from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetMessageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetMessageUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetMessageUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetMessageUseCase {
        // Messages comes before settings here, unlike GetTodayAbsenceMessagesUseCaseDefinition,
        // which passes settings first.
        return GetMessageUseCase(
            scope.get<MessagesRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
