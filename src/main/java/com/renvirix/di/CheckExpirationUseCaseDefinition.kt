/*
 * Creates a CheckExpirationUseCase for Koin, pulling its inventory, school and settings
 * repositories from the scope it is called with.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.purchase.CheckExpirationUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckExpirationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CheckExpirationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckExpirationUseCase {
        // Arguments are positional, so they follow the constructor's order, and each get resolves
        // by type and throws when the scope has no matching definition.
        return CheckExpirationUseCase(
            scope.get<InventoryRepository>(),
            scope.get<SchoolRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
