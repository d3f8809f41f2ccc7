/*
 * Builds TrackEventUseCase for Koin from the same pair of repositories as the error tracking
 * definition, TrackingRepository first and SettingsRepository second, both looked up in the
 * calling scope.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.tracking.TrackEventUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackEventUseCaseDefinition :
    (Scope, DefinitionParameters) -> TrackEventUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = TrackEventUseCase(
        scope.get<TrackingRepository>(),
        scope.get<SettingsRepository>(),
    )
}
