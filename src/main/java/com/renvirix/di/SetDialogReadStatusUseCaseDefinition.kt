/*
 * Builds a SetDialogReadStatusUseCase for Koin by resolving its one SettingsRepository dependency
 * from the requesting scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.inventory.SetDialogReadStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetDialogReadStatusUseCaseDefinition : Function2<Scope, DefinitionParameters, SetDialogReadStatusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SetDialogReadStatusUseCase {
        // Uses the same SettingsRepository lookup as the matching getter definition, so both use
        // cases read and write through whatever instance the scope resolves for that type.
        return SetDialogReadStatusUseCase(
            scope.get<SettingsRepository>(),
        )
    }
}
