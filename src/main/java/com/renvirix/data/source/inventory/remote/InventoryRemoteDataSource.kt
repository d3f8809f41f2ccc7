package com.renvirix.data.source.inventory.remote

import com.renvirix.data.entities.Inventory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.inventory.InventoryDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each read pulls all inventory rows first and then answers from persistence, so the result is
 * the stored shape.
 */
class InventoryRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : InventoryDataSource {

    override suspend fun getInventory(id: String): Inventory? = withContext(Dispatchers.IO) {
        remoteFacade.syncInventories()
        persistenceFacade.getInventory(id)
    }

    override suspend fun getInventorySchoolItem(schoolId: String): Inventory? =
        withContext(Dispatchers.IO) {
            remoteFacade.syncInventories()
            persistenceFacade.getInventorySchoolItem(schoolId).firstOrNull()
        }

    override suspend fun getInventories(): List<Inventory> = withContext(Dispatchers.IO) {
        remoteFacade.syncInventories()
        persistenceFacade.getInventories()
    }

    /**
     * Drops the stored rows before a second pull, so items the server no longer sends disappear.
     * The first pull must succeed before anything is dropped, so a failing server keeps them.
     */
    override suspend fun getInventoriesWithCleanUp(): List<Inventory> = withContext(Dispatchers.IO) {
        remoteFacade.syncInventories()
        persistenceFacade.deleteInventories()
        remoteFacade.syncInventories()
        persistenceFacade.getInventories()
    }

    override suspend fun getInventoryBySchoolId(schoolId: String): List<Inventory> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncInventories()
            persistenceFacade.getInventoryBySchoolId(schoolId)
        }
}
