/*
 * Creates a CheckIsFeatureEnabledForClassUseCase for Koin, taking the settings, school class and
 * inventory repositories from the given scope, in that order.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.purchase.CheckIsFeatureEnabledForClassUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a Function2 over (Scope, DefinitionParameters), it has the same shape as a Koin definition
 * lambda, so this object can serve as the definition itself.
 */
internal object CheckIsFeatureEnabledForClassUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CheckIsFeatureEnabledForClassUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CheckIsFeatureEnabledForClassUseCase {
        return CheckIsFeatureEnabledForClassUseCase(
            scope.get<SettingsRepository>(),
            scope.get<SchoolClassRepository>(),
            scope.get<InventoryRepository>(),
        )
    }
}
