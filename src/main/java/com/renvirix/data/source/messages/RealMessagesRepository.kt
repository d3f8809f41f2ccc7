/*
 * Gives one repository over two MessagesDataSource instances, local and remote. Reads that take a
 * force flag use only remote when force is true. Otherwise they ask local first and fall back to
 * remote when local returns null or an empty list. All sends, updates and status changes, and the
 * reads without a force flag, go only to remote. Local is only read here, so this class never
 * writes remote results into it.
 */
package com.renvirix.data.source.messages

import com.renvirix.data.entities.FeaturesUnits
import com.renvirix.data.entities.MessageFile
import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.entities.UnreadMessageInfo
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.domain.model.SurveyOptions
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import java.io.File
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.util.Date

/**
 * Both constructor values share one interface, so the class chooses between them only by which one
 * it calls first.
 */
class RealMessagesRepository(
    private val local: MessagesDataSource,
    private val remote: MessagesDataSource,
) : MessagesRepository {

    override suspend fun getMessage(id: String?, force: Boolean): Messages {
        // With force true, local is skipped entirely and the value from remote is final.
        return if (force) {
            remote.getMessage(id)
        } else {
            // The elvis chain runs left to right: remote is contacted only when local has no
            // message for the id.
            local.getMessage(id) ?: remote.getMessage(id)
        } ?: throw RemoteFacadeException(HTTP_NOT_FOUND, "")
    }

    override suspend fun getMessagesByPupilId(
        pupilId: String?,
        pageNumber: Int,
        classId: String?,
        force: Boolean,
        filter: MessagesFilter?,
        searchFilter: SearchFilter?,
        searchQuery: String?
    ): List<Messages> {
        // Paged, filtered and searched lookup by pupil; every argument except force is passed
        // unchanged to whichever source answers.
        return if (force) {
            remote.getMessagesByPupilId(
                pupilId, pageNumber, classId, filter, searchFilter, searchQuery
            )
        } else {
            // ifEmpty turns an empty local page into null so the elvis reaches remote. Without it,
            // an empty page 3 held locally would be returned as the final answer. With it, remote
            // is asked for page 3 using the same filter and query.
            local.getMessagesByPupilId(pupilId, pageNumber, classId, filter, searchFilter, searchQuery)
                ?.ifEmpty { null }
                ?: remote.getMessagesByPupilId(
                    pupilId, pageNumber, classId, filter, searchFilter, searchQuery
                )
        }
    }

    override suspend fun getUnreadMessagesInfo(
        classId: String?,
        pupilId: String?
    ): UnreadMessageInfo? {
        // Unread info is never read from local, and a null from remote is passed straight to the
        // caller.
        return remote.getUnreadMessagesInfo(classId, pupilId)
    }

    override suspend fun markSystemMessageAsRead(messageId: String?) {
        return remote.markSystemMessageAsRead(messageId)
    }

    override suspend fun markMessageAsDone(
        messageId: String?,
        classId: String?,
        isDone: Boolean
    ) {
        return remote.markMessageAsDone(messageId, classId, isDone)
    }

    override suspend fun markMessageAsDoneByPupil(
        messageId: String?,
        pupilId: String?,
        isDone: Boolean
    ) {
        return remote.markMessageAsDoneByPupil(messageId, pupilId, isDone)
    }

    override suspend fun getMessagesByClassId(
        classId: String?,
        force: Boolean
    ): List<Messages> {
        // Unpaged variant of the lookup by class, using the same cache-first rule as the paged
        // one.
        return if (force) {
            remote.getMessagesByClassId(classId)
        } else {
            local.getMessagesByClassId(classId)
                ?.ifEmpty { null }
                ?: remote.getMessagesByClassId(classId)
        }
    }

    override suspend fun syncMessage(id: String?) {
        return remote.syncMessage(id)
    }

    /**
     * Unpaged overload by pupil and class; an empty local list again falls through to remote.
     */
    override suspend fun getMessagesByPupilId(pupilId: String?, classId: String?, force: Boolean): List<Messages> {
        return if (force) {
            remote.getMessagesByPupilId(pupilId, classId)
        } else {
            local.getMessagesByPupilId(pupilId, classId)
                ?.ifEmpty { null }
                ?: remote.getMessagesByPupilId(pupilId, classId)
        }
    }

    override suspend fun getMessagesByClassId(
        classId: String?,
        pageNumber: Int,
        force: Boolean,
        filter: MessagesFilter?,
        searchFilter: SearchFilter?,
        searchQuery: String?,
    ): List<Messages> {
        // Paged lookup by class; pageNumber and the filters reach remote unchanged when local has
        // nothing.
        return if (force) {
            remote.getMessagesByClassId(classId, pageNumber, filter, searchFilter, searchQuery)
        } else {
            local.getMessagesByClassId(classId, pageNumber, filter, searchFilter, searchQuery)
                ?.ifEmpty { null }
                ?: remote.getMessagesByClassId(
                    classId, pageNumber, filter, searchFilter, searchQuery
                )
        }
    }

    override suspend fun updateMessage(message: Messages?) {
        // Only remote is updated, so a later non-forced read may still return the older local copy
        // until local is refreshed elsewhere.
        remote.updateMessage(message)
    }

    override suspend fun saveMessage(message: Messages?): Messages {
        // The saved message comes from remote's return value, not from the argument passed in.
        return remote.saveMessage(message)
    }

    override suspend fun sendMessage(
        messages: Messages?,
        recipientIds: List<String>?,
        pupilId: String?,
    ) {
        remote.sendMessage(messages, recipientIds, pupilId)
    }

    override suspend fun getParentTeacherInterviews(
        date: Date?,
        force: Boolean
    ): List<ParentTeacherInterviews> {
        // Interviews for a date follow the same rule: force, or an empty or null local list, leads
        // to remote.
        return if (force) {
            remote.getParentTeacherInterviews(date)
        } else {
            local.getParentTeacherInterviews(date)
                ?.ifEmpty { null }
                ?: remote.getParentTeacherInterviews(date)
        }
    }

    override suspend fun getParentTeacherMeeting(
        classId: String?,
        teacherId: String?,
        date: Date?,
        force: Boolean
    ): List<ParentTeacherMeetings> {
        // classId, teacherId and date go to both sources in the same order.
        return if (force) {
            remote.getParentTeacherMeeting(classId, teacherId, date)
        } else {
            local.getParentTeacherMeeting(classId, teacherId, date)
                ?.ifEmpty { null }
                ?: remote.getParentTeacherMeeting(classId, teacherId, date)
        }
    }

    override suspend fun sendSurveyOption(
        options: List<SurveyOptions>?,
        messageId: String?
    ) {
        remote.sendSurveyOption(options, messageId)
    }

    override suspend fun getSurveyOptions(
        messageId: String?,
        force: Boolean
    ): List<MessageSurveyOptions> {
        // Survey options follow the cache-first rule, so options recently sent through
        // sendSurveyOption reach readers only when remote is consulted.
        return if (force) {
            remote.getSurveyOptions(messageId)
        } else {
            local.getSurveyOptions(messageId)
                ?.ifEmpty { null }
                ?: remote.getSurveyOptions(messageId)
        }
    }

    override suspend fun sendAttachmentsToMessage(messageId: String?, filePath: List<String>?) {
        remote.sendAttachmentsToMessage(messageId, filePath)
    }

    override suspend fun deleteRemoteFiles(messageId: String?, fileNames: List<String>?) {
        remote.deleteRemoteFiles(messageId, fileNames)
    }

    override suspend fun sendMessageAfterSave(
        messageId: String?,
        recipientIds: List<String>?,
        pupilId: String?
    ) {
        remote.sendMessageAfterSave(messageId, recipientIds, pupilId)
    }

    override suspend fun getRemoteMessageFiles(messageId: String?): List<MessageFile> {
        return remote.getRemoteMessageFiles(messageId)
    }

    override suspend fun loadMessageFilesIfNeed(
        messageId: String?,
        remoteFilename: String?,
        messageFolder: File?
    ) {
        // The file loading and any checking it does happen inside remote; this method only
        // forwards messageId, remoteFilename and messageFolder.
        remote.loadMessageFilesIfNeed(messageId, remoteFilename, messageFolder)
    }

    override suspend fun getMessagesVideoConferenceLink(
        messageId: String?,
        pupilId: String?
    ): String {
        return remote.getMessagesVideoConferenceLink(messageId, pupilId)
    }

    override suspend fun getFeaturesUnits(schoolId: String?): List<FeaturesUnits> {
        return remote.getFeaturesUnits(schoolId)
    }

    override suspend fun translateMessage(messageId: String?, langCode: String?): Messages {
        return remote.translateMessage(messageId, langCode)
    }

    override suspend fun getTodayAbsenceMessages(
        classId: String?,
        force: Boolean
    ): List<Messages> {
        // Unlike the other force-aware reads, this one has no fallback. Without force, local's
        // result is returned as is, even when empty.
        return if (force) {
            remote.getTodayAbsenceMessages(classId)
        } else {
            local.getTodayAbsenceMessages(classId)
        }
    }

    override suspend fun closePaymentRequest(
        messageId: String?
    ) {
        return remote.closePaymentRequest(messageId)
    }

    override suspend fun reopenPaymentRequest(
        messageId: String?
    ) {
        return remote.reopenPaymentRequest(messageId)
    }

    override suspend fun getMessageRelatedPupils(
        messageId: String?,
        pupilId: String?,
        force: Boolean
    ): List<MessageRelatedPupils> {
        // Related pupils for a message and pupil; an empty local list triggers the remote call
        // with the same two ids.
        return if (force) {
            remote.getMessageRelatedPupils(messageId, pupilId)
        } else {
            local.getMessageRelatedPupils(messageId, pupilId)
                ?.ifEmpty { null }
                ?: remote.getMessageRelatedPupils(messageId, pupilId)
        }
    }

    override suspend fun sendMessageReminder(messageId: String?) {
        return remote.sendMessageReminder(messageId)
    }

    override suspend fun changePaymentStatus(
        messageId: String?,
        pupilId: String?,
        hasPayment: Boolean
    ) {
        // hasPayment is forwarded unchanged, and no local state is touched.
        return remote.changePaymentStatus(messageId, pupilId, hasPayment)
    }
}
