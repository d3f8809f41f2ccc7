/*
 * Lists the message's remote files, has the repository fetch each into the message folder when
 * needed, and builds one AttachmentFile per remote file from its local path and remote size and
 * name.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.helpers.FileHelper
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.io.File

/**
 * Downloads the message's attachments into its folder (FileHelper.getMessageDir) and returns them
 * as local files. Without a cache folder it fails.
 */
class LoadMessageAttachmentsUseCase(
    private val messagesRepository: MessagesRepository,
    private val fileHelper: FileHelper
) : BaseUseCase<ArrayList<AttachmentFile>, LoadMessageAttachmentsUseCase.Params>() {

    data class Params(val messageId: String)

    override suspend fun run(params: Params): Result<ArrayList<AttachmentFile>> {
        /**
         * requireNotNull throws IllegalArgumentException when getMessageDir gives null, before any
         * remote call is made.
         */
        val messageDir = requireNotNull(fileHelper.getMessageDir(params.messageId))
        val attachments = ArrayList<AttachmentFile>()
        messagesRepository.getRemoteMessageFiles(params.messageId).forEach { file ->
            messagesRepository.loadMessageFilesIfNeed(params.messageId, file.name, messageDir)
            // An entry is added for every remote file, whether or not this run downloaded it; its
            // path joins the folder and the remote name.
            attachments.add(AttachmentFile(File(messageDir, file.name).path, file.size, file.name))
        }
        return Result.Success.Value(attachments)
    }
}
