/*
 * Builds a SettingsLocalDataSource for Koin, filling both constructor arguments from the container
 * by parameter type.
 */
package com.renvirix.di

import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val SettingsLocalDataSourceDefinition: Definition<SettingsLocalDataSource> = { parameters: DefinitionParameters ->
    SettingsLocalDataSource(get(), get())
}
