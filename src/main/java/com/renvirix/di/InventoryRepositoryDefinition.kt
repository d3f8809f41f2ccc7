/*
 * Builds RealInventoryRepository for Koin from two InventoryDataSource instances, each looked up
 * under a qualifier made from its source class.
 */
package com.renvirix.di

import com.renvirix.data.source.inventory.InventoryDataSource
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.inventory.RealInventoryRepository
import com.renvirix.data.source.inventory.local.InventoryLocalDataSource
import com.renvirix.data.source.inventory.remote.InventoryRemoteDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named

/**
 * Both lookups use the interface type, so the qualifier alone picks each source; local is passed
 * first and remote second, by position.
 */
internal val InventoryRepositoryDefinition: Definition<InventoryRepository> = { parameters: DefinitionParameters ->
    RealInventoryRepository(get<InventoryDataSource>(named<InventoryLocalDataSource>()), get<InventoryDataSource>(named<InventoryRemoteDataSource>()))
}
