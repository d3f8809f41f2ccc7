package com.renvirix.data.source.tracking.local

import android.content.Context
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps tracking entries as JSON lines in a file of the app's files directory.
 */
class TrackingLocalDataSource(
    private val context: Context,
    private val gson: Gson,
) {

    private val file: File get() = File(context.filesDir, FILE_NAME)

    suspend fun saveEntry(entry: Map<String, String>): Int = withContext(Dispatchers.IO) {
        synchronized(this@TrackingLocalDataSource) {
            file.appendText(gson.toJson(entry) + "\n")
            file.readLines().size
        }
    }

    /**
     * Returns the stored entries, one JSON object each, oldest first.
     */
    suspend fun getEntries(): List<String> = withContext(Dispatchers.IO) {
        synchronized(this@TrackingLocalDataSource) {
            if (file.exists()) file.readLines() else emptyList()
        }
    }

    /**
     * Deletes the oldest [count] entries; those stored since they were read stay.
     */
    suspend fun removeEntries(count: Int) = withContext(Dispatchers.IO) {
        synchronized(this@TrackingLocalDataSource) {
            val rest = if (file.exists()) file.readLines().drop(count) else emptyList()
            file.delete()
            rest.forEach { file.appendText(it + "\n") }
        }
    }

    private companion object {
        const val FILE_NAME = "tracking_entries.json"
    }
}
