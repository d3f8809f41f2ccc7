package com.renvirix.data.source.systemMessages

import com.renvirix.data.entities.SystemMessages

interface SystemMessagesRepository {

    /**
     * Stored system messages, newest first; with force they are pulled from the backend first.
     */
    suspend fun getSystemMessages(force: Boolean): List<SystemMessages>
}
