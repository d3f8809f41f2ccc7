/*
 * Declares the system-message read; implementations not overriding it throw
 * UnsupportedOperationException.
 */
package com.renvirix.data.source.systemMessages

import com.renvirix.data.entities.SystemMessages

interface SystemMessagesDataSource {

    suspend fun getSystemMessages(): List<SystemMessages> = throw UnsupportedOperationException()
}
