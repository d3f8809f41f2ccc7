/*
 * Creates an IsNeedShowNewAppPopUpUseCase for Koin, giving it the settings repository and an
 * Android Context, both taken from the scope.
 */
package com.renvirix.di

import android.content.Context

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.main.IsNeedShowNewAppPopUpUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsNeedShowNewAppPopUpUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IsNeedShowNewAppPopUpUseCase> {
    /**
     * A Context must be registered in the Koin graph, or scope.get throws here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsNeedShowNewAppPopUpUseCase =
        IsNeedShowNewAppPopUpUseCase(
            scope.get<SettingsRepository>(),
            scope.get<Context>(),
        )
}
