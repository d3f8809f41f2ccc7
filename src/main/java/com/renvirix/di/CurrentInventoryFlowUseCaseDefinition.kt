/*
 * Builds a CurrentInventoryFlowUseCase for Koin by fetching its three repositories from the given
 * scope, each looked up by type alone with no qualifier and no parameters.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CurrentInventoryFlowUseCaseDefinition : Function2<Scope, DefinitionParameters, CurrentInventoryFlowUseCase> {
    /**
     * The constructor takes its arguments by position, so the lookups must stay in this order:
     * settings, inventory, then school class. If any of the three types is not registered, Koin's
     * get throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CurrentInventoryFlowUseCase = CurrentInventoryFlowUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
        scope.get<InventoryRepository>(qualifier = null, parameters = null),
        scope.get<SchoolClassRepository>(qualifier = null, parameters = null),
    )

}
