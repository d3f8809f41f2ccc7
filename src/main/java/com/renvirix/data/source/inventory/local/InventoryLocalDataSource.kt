package com.renvirix.data.source.inventory.local

import com.renvirix.data.entities.Inventory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.inventory.InventoryDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stored inventory rows on Dispatchers.IO. The clean-up read is remote only.
 */
class InventoryLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : InventoryDataSource {

    override suspend fun getInventory(id: String): Inventory? = withContext(Dispatchers.IO) {
        persistenceFacade.getInventory(id)
    }

    /**
     * The facade returns a list holding at most the one row whose id is the school id.
     */
    override suspend fun getInventorySchoolItem(schoolId: String): Inventory? =
        withContext(Dispatchers.IO) {
            persistenceFacade.getInventorySchoolItem(schoolId).firstOrNull()
        }

    override suspend fun getInventories(): List<Inventory> = withContext(Dispatchers.IO) {
        persistenceFacade.getInventories()
    }

    override suspend fun getInventoryBySchoolId(schoolId: String): List<Inventory> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getInventoryBySchoolId(schoolId)
        }
}
