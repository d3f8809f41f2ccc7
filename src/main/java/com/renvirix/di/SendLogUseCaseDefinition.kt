/*
 * Wires SendLogUseCase for Koin by resolving the TrackingRepository from the caller's scope and
 * passing it as the sole constructor argument.
 */
package com.renvirix.di

import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.domain.tracking.SendLogUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendLogUseCaseDefinition :
    (Scope, DefinitionParameters) -> SendLogUseCase {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = SendLogUseCase(
        scope.get<TrackingRepository>(),
    )
}
