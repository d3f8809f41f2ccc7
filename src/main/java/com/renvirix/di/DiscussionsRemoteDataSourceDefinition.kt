/*
 * Builds a DiscussionsRemoteDataSource for Koin, resolving both constructor arguments from the
 * container by their parameter types.
 */
package com.renvirix.di

import com.renvirix.data.source.discussions.remote.DiscussionsRemoteDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val DiscussionsRemoteDataSourceDefinition: Definition<DiscussionsRemoteDataSource> = { parameters: DefinitionParameters ->
    DiscussionsRemoteDataSource(get(), get())
}
