/*
 * Builds a GetSystemMessagesUseCase for Koin by resolving a SystemMessagesRepository and a
 * SettingsRepository from the scope and passing them, in that order, to its constructor.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.systemMessages.SystemMessagesRepository
import com.renvirix.domain.systemmessages.GetSystemMessagesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSystemMessagesUseCaseDefinition : Function2<Scope, DefinitionParameters, GetSystemMessagesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSystemMessagesUseCase {
        // Unlike most definitions here, the settings repository comes second; swapping these lines
        // would not compile, since the types differ and the arguments are positional.
        return GetSystemMessagesUseCase(
            scope.get<SystemMessagesRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
