/*
 * Creates a GetInventoriesUseCase for Koin, resolving its only dependency, the
 * InventoryRepository, from the scope that asks for the use case.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.inventory.GetInventoriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetInventoriesUseCaseDefinition :
    (Scope, DefinitionParameters) -> GetInventoriesUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = GetInventoriesUseCase(
        scope.get<InventoryRepository>(),
    )
}
