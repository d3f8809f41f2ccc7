/*
 * Creates a SetExpirationPopupSkipDateUseCase for Koin whose single dependency, the settings
 * repository, is taken from the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetExpirationPopupSkipDateUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SetExpirationPopupSkipDateUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SetExpirationPopupSkipDateUseCase {
        // The use case gets whatever instance Koin resolves for this scope, so how long it lives
        // depends on how SettingsRepository is registered.
        return SetExpirationPopupSkipDateUseCase(
            scope.get<SettingsRepository>(),
        )
    }
}
