/*
 * Builds an InventoryRemoteDataSource for Koin, resolving both constructor arguments from the
 * container by their parameter types.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.remote.InventoryRemoteDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val InventoryRemoteDataSourceDefinition: Definition<InventoryRemoteDataSource> = { parameters: DefinitionParameters ->
    InventoryRemoteDataSource(get(), get())
}
