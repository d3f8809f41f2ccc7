/*
 * Rebuilds the change log as JSON, writes it into the message properties, syncs remote attachments
 * by file name when a list is given, and finally saves the message through updateMessage.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Messages
import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * Edits a sent message: the note is appended to the "Changes" of its messageProperties. With
 * attachments given, the remote files are made to match them (missing ones deleted, new ones
 * uploaded); null leaves the files as they are.
 */
class UpdateMessageUseCase(
    private val messagesRepository: MessagesRepository,
    private val fileHelper: FileHelper
) : BaseUseCase<Unit, UpdateMessageUseCase.Params>() {

    data class Params(
        val message: Messages,
        val note: String,
        val attachments: List<AttachmentFile>? = null
    )

    override suspend fun run(params: Params): Result<Unit> {
        val message = params.message
        /**
         * The array is rebuilt from message.changes on every run, so earlier entries keep their
         * order and the new note always goes last.
         */
        val changes = JSONArray()
        message.changes?.forEach { change ->
            changes.put(JSONObject().put("Date", change.date).put("Text", change.text))
        }
        changes.put(
            JSONObject()
                .put("Date", DateTimeUtils.getMessageChangesFormatted(Date()))
                .put("Text", params.note)
        )
        /**
         * Only the Changes key is replaced; other keys of messagePropertiesAsJSON stay as they
         * were.
         */
        message.setMessageProperties(message.messagePropertiesAsJSON.put("Changes", changes).toString())

        params.attachments?.let { attachments ->
            val remoteNames = messagesRepository.getRemoteMessageFiles(message.id).map { it.name }
            val localNames = attachments.map { it.name }
            // Files match by name only: a remote a.pdf and a local a.pdf with new content count as
            // the same, so nothing is uploaded for it.
            val toDelete = remoteNames.filterNot { it in localNames }
            if (toDelete.isNotEmpty()) messagesRepository.deleteRemoteFiles(message.id, toDelete)
            val toUpload = attachments.filterNot { it.name in remoteNames }
            if (toUpload.isNotEmpty()) {
                messagesRepository.sendAttachmentsToMessage(
                    message.id, fileHelper.getFilePathToSend(message.id, toUpload)
                )
            }
        }

        /**
         * This runs after the file sync, so a failing delete or upload throws before it and the
         * message edit is not saved.
         */
        messagesRepository.updateMessage(message)
        return Result.Success.Empty
    }
}
