/*
 * Reads the stored system messages from persistence on Dispatchers.IO, with no network call.
 */
package com.renvirix.data.source.systemMessages.local

import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.systemMessages.SystemMessagesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SystemMessagesLocalDataSource(
    private val persistenceFacade: PersistenceFacade,
) : SystemMessagesDataSource {

    /**
     * The list shows only what the last remote sync stored.
     */
    override suspend fun getSystemMessages(): List<SystemMessages> = withContext(Dispatchers.IO) {
        persistenceFacade.getSystemMessages()
    }
}
