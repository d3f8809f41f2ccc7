package com.renvirix.di

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.SaveMessageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The three dependencies resolve left to right, and if any lacks a definition, get throws before
 * SaveMessageUseCase is constructed.
 */
internal object UseCaseModuleDefinition117 : Function2<Scope, DefinitionParameters, SaveMessageUseCase> {
    override fun invoke(_this: Scope, params: DefinitionParameters): SaveMessageUseCase {
        return SaveMessageUseCase(
            _this.get<MessagesRepository>(),
            _this.get<SettingsRepository>(),
            _this.get<FileHelper>(),
        )
    }
}
