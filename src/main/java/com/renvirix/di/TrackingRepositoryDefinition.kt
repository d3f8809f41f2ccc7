/*
 * Wires the tracking repository for Koin. RealTrackingRepository receives local and remote sources
 * looked up under TypeQualifiers for TrackingLocalDataSource and TrackingRemoteDataSource.
 */
package com.renvirix.di

import com.renvirix.data.source.tracking.RealTrackingRepository
import com.renvirix.data.source.tracking.TrackingRepository
import com.renvirix.data.source.tracking.local.TrackingLocalDataSource
import com.renvirix.data.source.tracking.remote.TrackingRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object TrackingRepositoryDefinition : (Scope, DefinitionParameters) -> TrackingRepository {
    /**
     * Koin's get throws if nothing is registered under a requested qualifier, so both sources must
     * be declared with these qualifiers.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RealTrackingRepository(
        localSource = scope.get(qualifier = TypeQualifier(TrackingLocalDataSource::class)),
        remoteSource = scope.get(qualifier = TypeQualifier(TrackingRemoteDataSource::class))
    )
}
