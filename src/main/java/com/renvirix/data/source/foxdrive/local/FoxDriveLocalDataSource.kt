/*
 * Reads FoxDrive items from local persistence, running each facade call on the IO dispatcher so
 * suspending callers are not blocked on their own thread.
 */
package com.renvirix.data.source.foxdrive.local

import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.foxdrive.FoxDriveDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoxDriveLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : FoxDriveDataSource {

    override suspend fun getItem(itemId: String?): FoxDriveItems {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getFoxDriveItem(itemId)
        }
    }

    /**
     * The three filters, nulls included, are handed to the facade unchanged, so any filtering is
     * decided there.
     */
    override suspend fun getItems(
        schoolClassId: String?,
        parentItemId: String?,
        pupilId: String?
    ): List<FoxDriveItems> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getFoxDriveItemsList(schoolClassId, parentItemId, pupilId)
        }
    }

}
