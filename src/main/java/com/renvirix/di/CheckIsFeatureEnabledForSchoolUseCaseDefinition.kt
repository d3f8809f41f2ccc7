/*
 * Creates a CheckIsFeatureEnabledForSchoolUseCase for Koin from the settings and inventory
 * repositories found in the calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForSchoolUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckIsFeatureEnabledForSchoolUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CheckIsFeatureEnabledForSchoolUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CheckIsFeatureEnabledForSchoolUseCase {
        // Settings comes first here to match the constructor's parameter order, and because
        // resolution is by type, a missing binding fails at this call.
        return CheckIsFeatureEnabledForSchoolUseCase(
            scope.get<SettingsRepository>(),
            scope.get<InventoryRepository>(),
        )
    }
}
