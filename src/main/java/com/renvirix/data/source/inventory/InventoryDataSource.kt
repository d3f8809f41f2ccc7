/*
 * Declares the inventory lookups a data source may serve. Every default throws
 * UnsupportedOperationException, so an implementation overrides only the queries it backs, and a
 * null result means the item is absent.
 */
package com.renvirix.data.source.inventory

import com.renvirix.data.entities.Inventory

interface InventoryDataSource {
    suspend fun getInventory(id: String): Inventory? {
        throw UnsupportedOperationException()
    }

    suspend fun getInventorySchoolItem(schoolId: String): Inventory? {
        throw UnsupportedOperationException()
    }

    suspend fun getInventories(): List<Inventory> {
        throw UnsupportedOperationException()
    }

    /**
     * RealInventoryRepository calls this only for forced reads with cleanUp set; unforced reads
     * never use it.
     */
    suspend fun getInventoriesWithCleanUp(): List<Inventory> {
        throw UnsupportedOperationException()
    }

    suspend fun getInventoryBySchoolId(schoolId: String) : List<Inventory>  {
        throw UnsupportedOperationException()
    }
}
