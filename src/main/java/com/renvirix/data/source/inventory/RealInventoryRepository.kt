/*
 * Reads inventories from the local source first and falls back to remote when local gives null or
 * an empty list, while force skips local entirely. Role flags are computed from the per-school
 * list.
 */
package com.renvirix.data.source.inventory

import com.renvirix.data.entities.Inventory
import com.renvirix.data.model.inventory.UserRolesForSchool

class RealInventoryRepository(
    private val local: InventoryDataSource,
    private val remote: InventoryDataSource
): InventoryRepository {

    override suspend fun getInventory(id: String, force: Boolean): Inventory {
        if (force) {
            return remote.getInventory(id) ?: throw NoSuchElementException()
        }
        // A local null falls through to remote, and a remote null throws NoSuchElementException,
        // as in the forced branch.
        return local.getInventory(id) ?: remote.getInventory(id) ?: throw NoSuchElementException()
    }

    override suspend fun getInventorySchoolItem(schoolId: String, force: Boolean): Inventory {
        if (force) {
            return remote.getInventorySchoolItem(schoolId) ?: throw NoSuchElementException()
        }

        return local.getInventorySchoolItem(schoolId)
            ?: remote.getInventorySchoolItem(schoolId) ?: throw NoSuchElementException()
    }

    override suspend fun getInventories(force: Boolean, cleanUp: Boolean): List<Inventory> {
        return if (force) {
            // cleanUp is read only here; unforced reads ignore it.
            if (cleanUp) {
                remote.getInventoriesWithCleanUp()
            } else {
                remote.getInventories()
            }
        } else {
            // An empty local list counts as a miss, so remote is called, and its result is
            // returned even if empty.
            local.getInventories().takeIf { !it.isNullOrEmpty() } ?: remote.getInventories()
        }
    }

    override suspend fun getInventoryBySchoolId(schoolId: String, force: Boolean): List<Inventory> =
        if (force) {
            remote.getInventoryBySchoolId(schoolId)
        } else {
            local.getInventoryBySchoolId(schoolId).takeIf { !it.isNullOrEmpty() } ?: remote.getInventoryBySchoolId(schoolId)
        }

    override suspend fun getRolesBySchoolId(schoolId: String, force: Boolean): UserRolesForSchool {
        val inventoryList = getInventoryBySchoolId(schoolId = schoolId, force = force)
        // The first flag checks isFoxAdmin on all items, inactive ones included, while the class
        // and pupil flags look only at active items, so a lone inactive CLASS item gives false.
        return UserRolesForSchool(
            inventoryList.any { it.isFoxAdmin },
            inventoryList.filter { it.isActive }.any { it.itemType == Inventory.ItemType.CLASS.value },
            inventoryList.filter { it.isActive }.any { it.itemType == Inventory.ItemType.PUPIL.value }
        )
    }
}
