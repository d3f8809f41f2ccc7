/*
 * Builds an InventoryLocalDataSource for Koin, resolving its single constructor argument from the
 * container by its type.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.local.InventoryLocalDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters

internal val InventoryLocalDataSourceDefinition: Definition<InventoryLocalDataSource> = { parameters: DefinitionParameters ->
    InventoryLocalDataSource(get())
}
