/*
 * Koin definition for InitSyncWorkersUseCase, whose single dependency, SettingsRepository, is
 * fetched from the requesting scope each time the definition runs.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.inventory.InitSyncWorkersUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InitSyncWorkersUseCaseDefinition :
    (Scope, DefinitionParameters) -> InitSyncWorkersUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = InitSyncWorkersUseCase(
        scope.get<SettingsRepository>(),
    )
}
