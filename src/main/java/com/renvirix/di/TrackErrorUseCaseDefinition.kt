/*
 * Koin definition for TrackErrorUseCase that resolves TrackingRepository and then
 * SettingsRepository from the requesting scope, matching the constructor's order, and returns a
 * new use case per invocation.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.tracking.TrackErrorUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackErrorUseCaseDefinition :
    (Scope, DefinitionParameters) -> TrackErrorUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = TrackErrorUseCase(
        scope.get<TrackingRepository>(),
        scope.get<SettingsRepository>(),
    )
}
