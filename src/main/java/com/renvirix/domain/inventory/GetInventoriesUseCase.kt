/*
 * Turns repository inventories into a flat list of UI rows. Entries are grouped by school id, and
 * the groups are ordered with fox-admin groups first. Each group is then rendered as its sorted
 * school, class and pupil rows, or as one school row followed by a placeholder. The groups are
 * concatenated in that order.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.entities.Inventory
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.InventoryGroup
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getGroupFromListBySchoolId
import com.renvirix.domain.model.toClassItem
import com.renvirix.domain.model.toPupilItem
import com.renvirix.domain.model.toSchoolItem
import com.renvirix.presentation.model.inventory.InventoryItem

import java.util.Locale

class GetInventoriesUseCase(
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<List<InventoryItem>, GetInventoriesUseCase.Params>() {

    data class Params(
        val withSync: Boolean = false,
        val withCleanUp: Boolean = true
    )

    override suspend fun run(params: Params): Result<List<InventoryItem>> {
        val inventoryList = inventoryRepository.getInventories(params.withSync, params.withCleanUp)
            .filter { it.applicationType == "Theresianum"}
        val foxAdminGroups = mutableListOf<InventoryGroup>()

        inventoryList.forEach { inventory ->
            if (inventory.itemType != Inventory.ItemType.HOLDER_ORGANIZATION.value) {
                val group = foxAdminGroups.getGroupFromListBySchoolId(inventory.schoolId) ?: run {
                    InventoryGroup().also { foxAdminGroups.add(it) }
                }

                // The school entry is kept separately so that a placeholder can reuse its colour
                // code, and it is still added to the group's list like any other entry.
                if (inventory.itemType == Inventory.ItemType.SCHOOL.value) group.schoolInventory = inventory
                group.addInventory(inventory)
            }
        }

        /**
         * Swapping the arguments makes groups with the larger isFoxAdmin value sort first, and
         * ties fall back to ascending school name.
         */
        foxAdminGroups.sortWith { g1, g2 ->
            val compareAdmin = g2.isFoxAdmin().compareTo(g1.isFoxAdmin())
            if (compareAdmin != 0) return@sortWith compareAdmin
            val g1Name = g1.getSchoolName()
            val g2Name = g2.getSchoolName();
            return@sortWith g1Name.compareTo(g2Name)
        }

        val inventoryUIList = mutableListOf<InventoryItem>()

        foxAdminGroups.forEach { group ->
            val inventoryUIGroup = mutableListOf<InventoryItem>()
            // A single-entry group is shown as a school row whatever that entry's type is.
            if (group.inventoryList.size < 2) {
                inventoryUIGroup.add(group.inventoryList[0].toSchoolItem())
                // The id is built by string concatenation, so schoolId "42" gives "placeHolder42"
                // and a null id gives "placeHoldernull", while colour and schoolId fall back to
                // empty strings.
                inventoryUIGroup.add(
                    InventoryItem.EmptyState(
                        id = "placeHolder" + (group.getSchoolId()),
                        colorCode = group.schoolInventory?.colorCode ?: "",
                        schoolId = group.getSchoolId() ?: ""
                    )
                )
            } else {
                // A school with classes "B" (inactive) and "a" (active) and pupil "c", none being
                // team classes, sorts as school, a, B, c: the school comes first, non-pupils
                // precede pupils, active entries precede inactive ones, and names compare
                // lowercased.
                val sortedInventoryList = group.inventoryList
                    .sortedWith(compareByDescending<Inventory> {
                        it.itemType == Inventory.ItemType.SCHOOL.value
                    }.thenByDescending { it.isTeamClass }
                    .thenBy { it.itemType == Inventory.ItemType.PUPIL.value }
                    .thenByDescending { it.isActive }
                    .thenBy { it.name.lowercase(Locale.getDefault()) })

                // Entries whose type is not school, class or pupil produce no row here.
                sortedInventoryList.forEach { inventory ->
                    when (inventory.itemType) {
                        Inventory.ItemType.SCHOOL.value -> inventoryUIGroup.add(inventory.toSchoolItem())
                        Inventory.ItemType.CLASS.value -> inventoryUIGroup.add(inventory.toClassItem())
                        Inventory.ItemType.PUPIL.value -> inventoryUIGroup.add(inventory.toPupilItem())
                    }
                }
            }

            inventoryUIList.addAll(inventoryUIGroup)
        }
        return Result.Success.Value(inventoryUIList)
    }

}
