/*
 * Builds RealSettingsRepository for Koin from the settings local source. That source is fetched
 * from the scope under a TypeQualifier for SettingsLocalDataSource, so it must be registered with
 * that same qualifier.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object SettingsRepositoryDefinition : (Scope, DefinitionParameters) -> SettingsRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RealSettingsRepository(
        source = scope.get(qualifier = TypeQualifier(SettingsLocalDataSource::class))
    )
}
