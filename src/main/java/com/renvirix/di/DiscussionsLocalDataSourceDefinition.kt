/*
 * Builds a DiscussionsLocalDataSource for Koin, resolving its single constructor argument from the
 * container by its type.
 */
package com.renvirix.di

import com.renvirix.data.source.discussions.local.DiscussionsLocalDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val DiscussionsLocalDataSourceDefinition: Definition<DiscussionsLocalDataSource> = { parameters: DefinitionParameters ->
    DiscussionsLocalDataSource(get())
}
