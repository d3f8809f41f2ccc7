/*
 * Collects the inventory entities for a school and answers school-level questions from them. A
 * school inventory that was set explicitly takes priority; otherwise the first added item is used.
 * Items are only ever appended, and inventoryList returns a copy, so callers cannot change the
 * internal list.
 */
package com.renvirix.domain.model

import com.renvirix.data.entities.Inventory

class InventoryGroup {

    private var _schoolInventory: Inventory? = null
    private val _inventoryList: MutableList<Inventory> = mutableListOf()

    /**
     * Example: with nothing set and items A then B added, this returns A; after S is set, it
     * returns S.
     */
    var schoolInventory: Inventory?
        get() = this._schoolInventory ?: _inventoryList.firstOrNull()
        set(value) {
            _schoolInventory = value
        }

    val inventoryList: List<Inventory>
        get() = _inventoryList.toList()

    fun isFoxAdmin(): Boolean {
        // Returns false when no school inventory is set and no items have been added.
        return schoolInventory?.isFoxAdmin() ?: false
    }

    fun getSchoolId(): String? {
        // This also falls back to the first item's schoolId when the school inventory is set but
        // its schoolId is null.
        return schoolInventory?.schoolId ?: _inventoryList.firstOrNull()?.schoolId
    }

    fun getSchoolName(): String {
        // Returns an empty string when neither source has a school name, for example when the
        // group is empty.
        return schoolInventory?.schoolName ?: _inventoryList.firstOrNull()?.schoolName ?: ""
    }

    fun addInventory(inventory: Inventory) {
        _inventoryList.add(inventory)
    }

}
