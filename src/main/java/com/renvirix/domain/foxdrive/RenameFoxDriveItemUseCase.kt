/*
 * Renames one FoxDrive item inside its parent folder by passing the three parameters straight to
 * the repository, then reports success without a value.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class RenameFoxDriveItemUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<Unit, RenameFoxDriveItemUseCase.Params>() {

    data class Params(
        val parentFolderId: String,
        val itemId: String,
        val newName: String
    )

    override suspend fun run(params: Params): Result<Unit> {
        foxDriveRepository.renameItem(params.parentFolderId, params.itemId, params.newName)
        /**
         * Reached only when renameItem returns without throwing.
         */
        return Result.Success.Empty
    }
}
