/*
 * Refreshes the stored system messages from the backend and then answers from persistence on
 * Dispatchers.IO, so both sources return rows from one store.
 */
package com.renvirix.data.source.systemMessages.remote

import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.systemMessages.SystemMessagesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SystemMessagesRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade,
) : SystemMessagesDataSource {

    /**
     * The sync only logs its failures, so offline this gives the stored messages.
     */
    override suspend fun getSystemMessages(): List<SystemMessages> = withContext(Dispatchers.IO) {
        // Runs before the read so the returned list includes whatever this sync stored.
        remoteFacade.syncSystemMessages()
        persistenceFacade.getSystemMessages()
    }
}
