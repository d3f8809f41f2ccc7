/*
 * Builds an UpdatePupilUseCase for Koin, resolving the PupilsRepository and a TrackingClient from
 * the scope and passing both by name to a new use case.
 */
package com.renvirix.di

import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.pupil.UpdatePupilUseCase
import com.renvirix.tracking.TrackingClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object UpdatePupilUseCaseFactory : Function2<Scope, DefinitionParameters, UpdatePupilUseCase> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): UpdatePupilUseCase {
        val pupilsRepository = scope.get<PupilsRepository>()
        // Resolution fails in Koin if no TrackingClient is defined for this scope.
        val trackingClient = scope.get<TrackingClient>()
        return UpdatePupilUseCase(
            pupilsRepository = pupilsRepository,
            trackingClient = trackingClient
        )
    }
}
