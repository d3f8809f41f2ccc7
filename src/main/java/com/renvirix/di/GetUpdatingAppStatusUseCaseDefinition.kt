/*
 * Builds a GetUpdatingAppStatusUseCase for Koin by resolving its one SettingsRepository dependency
 * from the scope that requests it.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.inventory.GetUpdatingAppStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUpdatingAppStatusUseCaseDefinition : Function2<Scope, DefinitionParameters, GetUpdatingAppStatusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUpdatingAppStatusUseCase {
        // The parameters argument plays no part; the only input is the SettingsRepository, and
        // scope.get throws if that definition is not registered.
        return GetUpdatingAppStatusUseCase(
            scope.get<SettingsRepository>(),
        )
    }
}
