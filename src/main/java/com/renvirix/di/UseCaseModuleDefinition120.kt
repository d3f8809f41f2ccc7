package com.renvirix.di

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.SendMessageAfterSaveUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleDefinition120 : Function2<Scope, DefinitionParameters, SendMessageAfterSaveUseCase> {
    override fun invoke(_this: Scope, params: DefinitionParameters): SendMessageAfterSaveUseCase {
        // Takes the same two repositories as SaveMessageUseCase but no FileHelper, in the order
        // messages then settings.
        return SendMessageAfterSaveUseCase(
            _this.get<MessagesRepository>(),
            _this.get<SettingsRepository>(),
        )
    }
}
