/*
 * Koin definition producing SetFoxDriveSortingOrderUseCase, with its SettingsRepository dependency
 * looked up in whichever scope invokes the definition.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.foxdrive.SetFoxDriveSortingOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetFoxDriveSortingOrderUseCaseDefinition :
    (Scope, DefinitionParameters) -> SetFoxDriveSortingOrderUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = SetFoxDriveSortingOrderUseCase(
        scope.get<SettingsRepository>(),
    )
}
