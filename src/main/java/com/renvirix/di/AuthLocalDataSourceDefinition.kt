/*
 * Builds an AuthLocalDataSource for Koin, filling both constructor arguments from the container by
 * parameter type.
 */
package com.renvirix.di

import com.renvirix.data.source.auth.local.AuthLocalDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val AuthLocalDataSourceDefinition: Definition<AuthLocalDataSource> = { parameters: DefinitionParameters ->
    AuthLocalDataSource(get(), get())
}
