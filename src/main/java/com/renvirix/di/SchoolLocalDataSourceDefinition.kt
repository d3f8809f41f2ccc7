/*
 * Builds a SchoolLocalDataSource for Koin, resolving its single constructor argument from the
 * container by its type.
 */
package com.renvirix.di

import com.renvirix.data.source.school.local.SchoolLocalDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val SchoolLocalDataSourceDefinition: Definition<SchoolLocalDataSource> = { parameters: DefinitionParameters ->
    SchoolLocalDataSource(get())
}
