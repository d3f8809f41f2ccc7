/*
 * Emits the selected inventory as a CurrentInventory each time the stored current-inventory id
 * changes. An empty id yields a success holding null. Otherwise the inventory is loaded by that id
 * and converted using the employees and participants organization types of the current school
 * class.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toCurrentInventory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CurrentInventoryFlowUseCase(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository,
    private val schoolClassRepository: SchoolClassRepository,
): BaseFlowResultUseCase<CurrentInventory?, CurrentInventoryFlowUseCase.Params>() {

    class Params

    override suspend fun execute(params: Params): Flow<Result<CurrentInventory?>> =
        settingsRepository.getCurrentInventoryId().map {
            // An empty id means nothing is selected, so the class and inventory repositories are
            // not queried at all.
            if (it.isEmpty()) {
                return@map Result.Success.Value(null)
            }
            // first() reads the class id once per inventory-id emission, so a change of class
            // alone does not re-emit.
            val currentClassId = settingsRepository.getCurrentClassId().first()
            val classes = schoolClassRepository.getSchoolClassById(currentClassId, false)
            val inventory = inventoryRepository.getInventory(id = it)
            // Both organization types come from the class, not from the inventory itself.
            val organizationEmployeesType = classes.organizationEmployeesType
            val organizationParticipantsType = classes.organizationParticipantsType
            Result.Success.Value(
                inventory.toCurrentInventory(
                    employeesType = organizationEmployeesType,
                    participantsType = organizationParticipantsType
                )
            )
        }

}
