/*
 * Defines suspend reads of inventories and per-school roles. Each takes force, false by default,
 * to demand fresh data, and single-item reads return a non-null Inventory.
 */
package com.renvirix.data.source.inventory

import com.renvirix.data.entities.Inventory
import com.renvirix.data.model.inventory.UserRolesForSchool

interface InventoryRepository {
    /**
     * cleanUp has effect only together with force.
     */
    suspend fun getInventories(force: Boolean = false, cleanUp: Boolean = true): List<Inventory>
    suspend fun getInventory(id: String, force: Boolean = false): Inventory
    suspend fun getInventorySchoolItem(schoolId: String, force: Boolean = false): Inventory
    suspend fun getInventoryBySchoolId(schoolId: String, force: Boolean = false): List<Inventory>
    suspend fun getRolesBySchoolId(schoolId: String, force: Boolean = false): UserRolesForSchool
}
