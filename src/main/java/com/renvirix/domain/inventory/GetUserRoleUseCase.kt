package com.renvirix.domain.inventory

import com.renvirix.data.entities.Inventory
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetUserRoleUseCase(
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<RoleType, GetUserRoleUseCase.Params>() {

    data class Params(
        val inventoryId: String
    )

    /**
     * The role the user has in an inventory item, as InventoryViewModel stores it when the item is
     * opened: a class makes a teacher, a pupil a parent, anything else the default role.
     */
    override suspend fun run(params: Params): Result<RoleType> {
        val inventory = inventoryRepository.getInventory(params.inventoryId)
        val role = when (inventory.itemType) {
            Inventory.ItemType.CLASS.value -> RoleType.TEACHER
            Inventory.ItemType.PUPIL.value -> RoleType.PARENT
            else -> RoleType.DEFAULT
        }
        return Result.Success.Value(role)
    }

}
