/*
 * Builds a SaveMessageUseCase for Koin by resolving a MessagesRepository, a SettingsRepository and
 * a FileHelper from the scope, passed in that constructor order.
 */
package com.renvirix.di

import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.messages.SaveMessageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveMessageUseCaseDefinition : Function2<Scope, DefinitionParameters, SaveMessageUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveMessageUseCase {
        // The three scope.get calls run top to bottom before the constructor runs, so the first
        // unresolvable type stops the build; parameters is never read.
        return SaveMessageUseCase(
            scope.get<MessagesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<FileHelper>(),
        )
    }
}
