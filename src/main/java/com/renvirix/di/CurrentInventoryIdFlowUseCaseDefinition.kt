/*
 * Creates a CurrentInventoryIdFlowUseCase for Koin from the SettingsRepository found in the
 * calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.inventory.CurrentInventoryIdFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CurrentInventoryIdFlowUseCaseDefinition : Function2<Scope, DefinitionParameters, CurrentInventoryIdFlowUseCase> {
    /**
     * Each call looks up the repository again. If the scope cannot provide a SettingsRepository,
     * get throws rather than returning null.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CurrentInventoryIdFlowUseCase = CurrentInventoryIdFlowUseCase(
        scope.get<SettingsRepository>(qualifier = null, parameters = null),
    )

}
