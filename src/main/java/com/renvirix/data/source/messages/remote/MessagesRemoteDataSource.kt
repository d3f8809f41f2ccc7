/*
 * Implements MessagesDataSource, and every override runs its work inside
 * withContext(Dispatchers.IO), so callers may call it from any coroutine context. The read methods
 * mostly follow one two-step pattern: a sync call on remoteFacade comes first, then the result is
 * read from persistenceFacade. Paging, filters and search apply only to that local query. A few
 * reads return remoteFacade results directly, and all writes, sends and status changes go straight
 * to remoteFacade. The only direct write to persistenceFacade is the survey-option deletion in
 * sendSurveyOption.
 */
package com.renvirix.data.source.messages.remote

import com.renvirix.data.entities.FeaturesUnits
import com.renvirix.data.entities.MessageFile
import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.entities.UnreadMessageInfo
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.messages.MessagesDataSource
import com.renvirix.domain.model.SurveyOptions
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagesRemoteDataSource(
    private val remoteFacade: RemoteFacade,
    private val persistenceFacade: PersistenceFacade,
) : MessagesDataSource {

    override suspend fun getTodayAbsenceMessages(classId: String?): List<Messages> =
        withContext(Dispatchers.IO) {
            // The sync gets only the class id; the absence-for-today filtering happens solely in
            // the local query on the next line.
            remoteFacade.syncMessages(classId)
            return@withContext persistenceFacade.getTodayAbsenceMessages(classId)
        }

    override suspend fun getMessage(id: String?): Messages? =
        withContext(Dispatchers.IO) {
            // The same sync call as syncMessage below, and it finishes before the local lookup by
            // id runs.
            remoteFacade.syncMessage(id, false)
            return@withContext persistenceFacade.getMessagesById(id)
        }

    override suspend fun sendMessage(
        messages: Messages?,
        recipientIds: List<String>?,
        pupilId: String?
    ) {
        withContext(Dispatchers.IO) {
            // Saving first is what supplies the id that the send needs, so a new message gets both
            // steps in one call. A failure in saveMessage means no send is attempted.
            val messageId = remoteFacade.saveMessage(messages).id
            // A null pupilId selects the two-argument send overload. For example, pupilId "p1"
            // selects the three-argument overload with that pupil.
            if (pupilId == null) {
                remoteFacade.sendMessage(messageId, recipientIds)
            } else {
                remoteFacade.sendMessage(messageId, pupilId, recipientIds)
            }
        }
    }

    override suspend fun sendMessageAfterSave(
        messageId: String?,
        recipientIds: List<String>?,
        pupilId: String?
    ) {
        withContext(Dispatchers.IO) {
            // This uses the same overload choice as sendMessage, but it expects messageId to come
            // from an earlier saveMessage call instead of saving here.
            if (pupilId == null) {
                remoteFacade.sendMessage(messageId, recipientIds)
            } else {
                remoteFacade.sendMessage(messageId, pupilId, recipientIds)
            }
        }
    }

    override suspend fun saveMessage(message: Messages?): Messages =
        withContext(Dispatchers.IO) {
            // Returns the Messages object given back by the facade, which callers can use for its
            // id, as sendMessage does.
            remoteFacade.saveMessage(message)
        }

    override suspend fun sendSurveyOption(options: List<SurveyOptions>?, messageId: String?) {
        withContext(Dispatchers.IO) {
            // Local options for this message are removed before the new list is handed to the
            // remote side. The deletion is therefore already done by the time sendSurveyOptions
            // runs.
            persistenceFacade.deleteSurveyOptions(messageId)
            remoteFacade.sendSurveyOptions(options, messageId)
        }
    }

    override suspend fun updateMessage(message: Messages?) {
        withContext(Dispatchers.IO) {
            remoteFacade.updateMessage(message)
        }
    }

    override suspend fun getMessagesByPupilId(
        pupilId: String?,
        pageNumber: Int,
        classId: String?,
        filter: MessagesFilter?,
        searchFilter: SearchFilter?,
        searchQuery: String?
    ): List<Messages> =
        withContext(Dispatchers.IO) {
            // The sync receives no page, filter or query, so requesting page 3 runs the same
            // pupil-wide sync as page 1 before the local paged query.
            remoteFacade.syncMessagesByPupilId(classId, pupilId)
            return@withContext persistenceFacade.getMessagesByPupilId(
                pupilId,
                pageNumber,
                filter,
                searchFilter,
                searchQuery
            )
        }

    override suspend fun getMessagesByPupilId(pupilId: String?, classId: String?): List<Messages> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncMessagesByPupilId(classId, pupilId)
            // This overload reads the pupil's messages without paging or filters after the same
            // sync as the paged version.
            return@withContext persistenceFacade.getMessagesByPupilId(pupilId)
        }

    override suspend fun getMessagesByClassId(classId: String?): List<Messages> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncMessages(classId)
            // It returns every locally stored message for the class, with no paging.
            return@withContext persistenceFacade.getMessages(classId)
        }

    override suspend fun getMessagesByClassId(
        classId: String?,
        pageNumber: Int,
        filter: MessagesFilter?,
        searchFilter: SearchFilter?,
        searchQuery: String?
    ): List<Messages> =
        withContext(Dispatchers.IO) {
            // As with the pupil variant, each page request repeats the full class sync;
            // pageNumber, filter, searchFilter and searchQuery narrow only the local query.
            remoteFacade.syncMessages(classId)
            return@withContext persistenceFacade.getMessages(
                classId,
                pageNumber,
                filter,
                searchFilter,
                searchQuery
            )
        }

    override suspend fun getParentTeacherInterviews(date: Date?): List<ParentTeacherInterviews> =
        withContext(Dispatchers.IO) {
            // The sync takes no arguments; the date only filters what is read back locally.
            remoteFacade.syncParentTeacherInterviews()
            return@withContext persistenceFacade.getParentTeacherInterviews(date)
        }

    override suspend fun getParentTeacherMeeting(
        classId: String?,
        teacherId: String?,
        date: Date?
    ): List<ParentTeacherMeetings> =
        withContext(Dispatchers.IO) {
            // The meeting sync is likewise unscoped, and classId, teacherId and date are applied
            // only in the local getMeetings query.
            remoteFacade.syncTeacherMeetings()
            return@withContext persistenceFacade.getMeetings(classId, teacherId, date)
        }

    override suspend fun getUnreadMessagesInfo(
        classId: String?,
        pupilId: String?
    ): UnreadMessageInfo =
        withContext(Dispatchers.IO) {
            // Counts come straight from remoteFacade with no sync or local read.
            return@withContext remoteFacade.getUnreadMessagesInfo(classId, pupilId)
        }

    override suspend fun markSystemMessageAsRead(messageId: String?) {
        withContext(Dispatchers.IO) {
            remoteFacade.markSystemMessageAsRead(messageId)
        }
    }

    override suspend fun markMessageAsDone(
        messageId: String?,
        classId: String?,
        isDone: Boolean
    ) {
        withContext(Dispatchers.IO) {
            remoteFacade.markMessageAsDone(messageId, classId, isDone)
        }
    }

    override suspend fun markMessageAsDoneByPupil(
        messageId: String?,
        pupilId: String?,
        isDone: Boolean
    ) {
        withContext(Dispatchers.IO) {
            remoteFacade.markMessageAsDoneByPupil(messageId, pupilId, isDone)
        }
    }

    override suspend fun syncMessage(id: String?) {
        withContext(Dispatchers.IO) {
            // This runs only the sync half of getMessage, with the same false flag, and returns
            // nothing.
            remoteFacade.syncMessage(id, false)
        }
    }

    override suspend fun getSurveyOptions(messageId: String?): List<MessageSurveyOptions> =
        withContext(Dispatchers.IO) {
            // The sync is keyed by message id, and the local read uses the same id.
            remoteFacade.syncMessagesSurveyOptions(messageId)
            return@withContext persistenceFacade.getMessagesSurveyOptions(messageId)
        }

    override suspend fun sendAttachmentsToMessage(messageId: String?, filePath: List<String>?) {
        withContext(Dispatchers.IO) {
            remoteFacade.sendFilesToMessage(messageId, filePath)
        }
    }

    override suspend fun deleteRemoteFiles(messageId: String?, fileNames: List<String>?) {
        withContext(Dispatchers.IO) {
            remoteFacade.deleteRemoteFiles(messageId, fileNames)
        }
    }

    override suspend fun getRemoteMessageFiles(messageId: String?): List<MessageFile> =
        withContext(Dispatchers.IO) {
            // Files are listed from the remote side directly; nothing is read from
            // persistenceFacade.
            remoteFacade.getMessageFiles(messageId)
        }

    override suspend fun loadMessageFilesIfNeed(
        messageId: String?,
        remoteFilename: String?,
        messageFolder: File?
    ) {
        withContext(Dispatchers.IO) {
            // Any decision on whether a download happens is left to remoteFacade; this method only
            // forwards the message id, remote filename and target folder.
            remoteFacade.loadMessageFilesIfNeed(messageId, remoteFilename, messageFolder)
        }
    }

    override suspend fun getMessagesVideoConferenceLink(messageId: String?, pupilId: String?): String =
        withContext(Dispatchers.IO) {
            remoteFacade.getMessagesVideoConferenceLink(messageId, pupilId)
        }

    override suspend fun getFeaturesUnits(schoolId: String?): List<FeaturesUnits> =
        withContext(Dispatchers.IO) {
            val res = remoteFacade.getFeaturesUnits(schoolId)
            // toList copies the facade's result into a new List, so the caller gets an independent
            // list.
            return@withContext res.toList()
        }

    override suspend fun translateMessage(messageId: String?, langCode: String?): Messages =
        withContext(Dispatchers.IO) {
            // The translated message comes back from the remote call and is not read from or
            // stored via persistenceFacade here.
            return@withContext remoteFacade.translateMessage(messageId, langCode)
        }

    override suspend fun closePaymentRequest(messageId: String?) {
        withContext(Dispatchers.IO) {
            remoteFacade.closePaymentRequest(messageId)
        }
    }

    override suspend fun reopenPaymentRequest(messageId: String?) {
        withContext(Dispatchers.IO) {
            remoteFacade.reopenPaymentRequest(messageId)
        }
    }

    override suspend fun getMessageRelatedPupils(
        messageId: String?,
        pupilId: String?
    ): List<MessageRelatedPupils> =
        withContext(Dispatchers.IO) {
            remoteFacade.syncMessageRelatedPupils(messageId)
            // This is the lambda's last expression and therefore its result. The sync is scoped to
            // the message only, while pupilId narrows just the local query.
            persistenceFacade.getMessageRelatedPupils(messageId, pupilId)
        }

    override suspend fun sendMessageReminder(messageId: String?) {
        withContext(Dispatchers.IO) {
            // The reminder is forwarded as a notification of the message's recipients; no local
            // state is touched.
            remoteFacade.notifyMessageRecipients(messageId)
        }
    }

    override suspend fun changePaymentStatus(
        messageId: String?,
        pupilId: String?,
        hasPayment: Boolean
    ) {
        withContext(Dispatchers.IO) {
            // The payment flag for one pupil on one message is set remotely only. Any local copy
            // reflects it only after a later sync.
            remoteFacade.changePaymentStatus(messageId, pupilId, hasPayment)
        }
    }
}
