/*
 * Builds GetTranslatedMessageUseCase for Koin from the messages repository and the settings
 * repository found in the scope.
 */
package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.GetTranslatedMessageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTranslatedMessageUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetTranslatedMessageUseCase> {
    /**
     * Here the messages repository precedes settings, the reverse of several sibling definitions,
     * so check the constructor order before editing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetTranslatedMessageUseCase(
        scope.get<MessagesRepository>(),
        scope.get<SettingsRepository>()
    )
}
