/*
 * Creates a GetUserRolesForSchoolUseCase whose only dependency, the inventory repository, is
 * resolved from the Koin scope passed to invoke.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserRolesForSchoolUseCaseDefinition :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters") DefinitionParameters, GetUserRolesForSchoolUseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): GetUserRolesForSchoolUseCase {
        // Resolution fails here if the scope holds no InventoryRepository definition.
        val inventoryRepository = scope.get<InventoryRepository>()
        return GetUserRolesForSchoolUseCase(inventoryRepository)
    }
}
