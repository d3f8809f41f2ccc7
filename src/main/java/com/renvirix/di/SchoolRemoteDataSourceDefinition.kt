/*
 * Builds a SchoolRemoteDataSource for Koin, resolving both constructor arguments from the
 * container by their parameter types.
 */
package com.renvirix.di

import com.renvirix.data.source.school.remote.SchoolRemoteDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val SchoolRemoteDataSourceDefinition: Definition<SchoolRemoteDataSource> = { parameters: DefinitionParameters ->
    SchoolRemoteDataSource(get(), get())
}
