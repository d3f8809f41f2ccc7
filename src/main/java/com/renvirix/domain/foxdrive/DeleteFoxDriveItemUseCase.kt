/*
 * Deletes one FoxDrive item by id and returns an empty success; no role or class is read.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class DeleteFoxDriveItemUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, DeleteFoxDriveItemUseCase.Params>() {

    data class Params(val itemId: String)

    override suspend fun run(params: Params): Result<Unit> {
        foxDriveRepository.deleteItem(params.itemId)
        return Result.Success.Empty
    }
}
