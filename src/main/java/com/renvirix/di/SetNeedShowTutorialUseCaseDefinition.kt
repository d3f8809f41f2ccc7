/*
 * Gives Koin a SetNeedShowTutorialUseCase, built on the settings repository resolved from the
 * current scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.main.SetNeedShowTutorialUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetNeedShowTutorialUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SetNeedShowTutorialUseCase> {
    /**
     * Each call constructs a new instance, and scope.get throws if settings are undefined.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetNeedShowTutorialUseCase =
        SetNeedShowTutorialUseCase(
            scope.get<SettingsRepository>(),
        )
}
