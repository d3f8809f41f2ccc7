/*
 * Koin definition that creates TrackLastActivityUseCase with the SettingsRepository resolved from
 * the requesting scope; being a stateless object, the same instance can serve every resolution.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.tracking.TrackLastActivityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackLastActivityUseCaseDefinition :
    (Scope, DefinitionParameters) -> TrackLastActivityUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = TrackLastActivityUseCase(
        scope.get<SettingsRepository>(),
    )
}
