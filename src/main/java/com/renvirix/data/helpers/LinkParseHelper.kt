/*
 * Turns a link containing "messages" into a PushIntent. The ids come from slash-separated segments
 * of the URI fragment.
 */
package com.renvirix.data.helpers

import android.net.Uri
import com.renvirix.data.model.message.MessagesParams
import com.renvirix.presentation.model.main.PushIntent

class LinkParseHelper {

    fun getIntentFromLink(uri: Uri?): PushIntent? {
        uri?.let {
            val strUri = uri.toString()
            return if (strUri != null && strUri.contains("messages")) {
                val map = getMapFromString(uri.fragment.toString())
                map?.let {
                    val params = if (it.containsKey(KEY_MESSAGE)) MessagesParams(messageId = it[KEY_MESSAGE]) else null
                    PushIntent(params, null, it[KEY_CLASS], it[KEY_PARENT])
                }
            } else {
                null
            }
        }
        return null
    }

    private fun getMapFromString(link: String): Map<String, String?>? {
        val map = mutableMapOf<String, String?>()

        // Text after the first slash is split on slashes. For example,
        // "/parent/P/class/C/x/messages/M" gives P, C, M from indexes 1, 3, 6, and
        // "/class/C/x/messages/M" gives C, M from indexes 1, 4.
        val split = link.substringAfter("/").split("/")

        val isParent = split.contains(KEY_PARENT)

        // A segment list that is too short throws, and the catch turns that into null.
        return try {
            map.put(KEY_PARENT, if (isParent) split[1] else "")
            map.put(KEY_CLASS, if (isParent) split[3] else split[1])
            map.put(KEY_MESSAGE, if (isParent) split[6] else split[4])
            map
        } catch (e: Exception) {
            null
        }
    }
}
