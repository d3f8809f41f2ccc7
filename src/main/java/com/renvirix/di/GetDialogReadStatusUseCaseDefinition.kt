/*
 * Builds a GetDialogReadStatusUseCase for Koin by resolving its one SettingsRepository dependency
 * from the scope that requests it.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetDialogReadStatusUseCaseDefinition : Function2<Scope, DefinitionParameters, GetDialogReadStatusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDialogReadStatusUseCase {
        // The passed parameters are ignored, and scope.get throws if no SettingsRepository
        // definition is reachable from this scope.
        return GetDialogReadStatusUseCase(
            scope.get<SettingsRepository>(),
        )
    }
}
