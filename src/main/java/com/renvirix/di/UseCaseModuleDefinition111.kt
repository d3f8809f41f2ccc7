package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.systemMessages.SystemMessagesRepository
import com.renvirix.domain.systemmessages.GetSystemMessagesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a GetSystemMessagesUseCase, as a new instance on every invoke.
 */
internal object UseCaseModuleDefinition111 : Function2<Scope, DefinitionParameters, GetSystemMessagesUseCase> {
    override fun invoke(_this: Scope, params: DefinitionParameters): GetSystemMessagesUseCase {
        // Arguments are positional, so they must follow the constructor order: the messages
        // repository first, then settings.
        return GetSystemMessagesUseCase(
            _this.get<SystemMessagesRepository>(),
            _this.get<SettingsRepository>(),
        )
    }
}
