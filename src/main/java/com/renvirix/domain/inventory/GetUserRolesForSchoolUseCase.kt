/*
 * Returns the user's roles for one school exactly as the inventory repository gives them, wrapped
 * unchanged as a successful result.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.model.inventory.UserRolesForSchool
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetUserRolesForSchoolUseCase(
    private val inventoryRepository: InventoryRepository
) : BaseUseCase<UserRolesForSchool, GetUserRolesForSchoolUseCase.Params>() {

    data class Params(
        val schoolId: String
    )

    /**
     * The school id comes from the caller, not from the current school in settings.
     */
    override suspend fun run(params: Params): Result<UserRolesForSchool> =
        Result.Success.Value(inventoryRepository.getRolesBySchoolId(params.schoolId))

}
