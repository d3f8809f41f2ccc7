/*
 * Picks the system message source by force: remote syncs and then reads the store, local only
 * reads it, and an empty store is not refilled.
 */
package com.renvirix.data.source.systemMessages

import com.renvirix.data.entities.SystemMessages

class RealSystemMessagesRepository(
    private val local: SystemMessagesDataSource,
    private val remote: SystemMessagesDataSource,
) : SystemMessagesRepository {

    override suspend fun getSystemMessages(force: Boolean): List<SystemMessages> =
        if (force) remote.getSystemMessages() else local.getSystemMessages()
}
