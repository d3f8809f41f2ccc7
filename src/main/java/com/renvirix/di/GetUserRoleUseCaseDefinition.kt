/*
 * Creates a GetUserRoleUseCase, injecting the InventoryRepository resolved from the supplied Koin
 * scope.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.inventory.GetUserRoleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserRoleUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetUserRoleUseCase> {
    /**
     * Fails through Koin's get if no InventoryRepository is available in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetUserRoleUseCase(
        scope.get<InventoryRepository>()
    )
}
