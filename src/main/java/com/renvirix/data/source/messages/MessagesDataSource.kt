/*
 * Declares the message operations a data source may offer: listing and paging messages by class or
 * pupil, sending, saving, translating, attachments, surveys, done flags, reminders, payment
 * requests and parent–teacher meeting lookups. Every member's body throws
 * UnsupportedOperationException, so an implementation overrides only what it serves. A caller that
 * reaches a member nobody overrode fails at runtime rather than at compile time. Most parameters
 * are nullable, which leaves null handling to each implementation.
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
import com.renvirix.domain.model.SurveyOptions
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import java.io.File
import java.util.Date

interface MessagesDataSource {
    /**
     * Unpaged listing: a call with only a class id resolves to this overload, while the
     * five-argument one below adds a page number, filters and a search query.
     */
    suspend fun getMessagesByClassId(classId: String?): List<Messages> {
        throw UnsupportedOperationException()
    }

    suspend fun getMessagesByClassId(classId: String?, pageNumber: Int,
                                     filter: MessagesFilter?, searchFilter: SearchFilter?, searchQuery: String?): List<Messages> {
        throw UnsupportedOperationException()
    }

    /**
     * Pupil variant that mirrors the class pair; in the paged overload the page number sits
     * between pupil id and class id, so positional calls must keep that order.
     */
    suspend fun getMessagesByPupilId(pupilId: String?, classId: String?): List<Messages> {
        throw UnsupportedOperationException()
    }

    suspend fun getMessagesByPupilId(pupilId: String?, pageNumber: Int, classId: String?, filter: MessagesFilter?, searchFilter: SearchFilter?, searchQuery: String?): List<Messages> {
        throw UnsupportedOperationException()
    }

    suspend fun getUnreadMessagesInfo(classId: String?, pupilId: String?): UnreadMessageInfo {
        throw UnsupportedOperationException()
    }

    suspend fun syncMessage(id: String?) {
        throw UnsupportedOperationException()
    }

    /**
     * The nullable result lets an implementation report a missing message without throwing, unlike
     * saveMessage and translateMessage, whose results are non-null.
     */
    suspend fun getMessage(id: String?): Messages? {
        throw UnsupportedOperationException()
    }

    /**
     * The pupilId default of null is declared here and inherited by overrides, which may not
     * restate it, so callers through the interface can omit it.
     */
    suspend fun sendMessage(messages: Messages?, recipientIds: List<String>?, pupilId: String? = null) {
        throw UnsupportedOperationException()
    }

    suspend fun updateMessage(message: Messages?) {
        throw UnsupportedOperationException()
    }

    /**
     * Takes a message id rather than a Messages object, and shares the recipient list and the
     * defaulted pupilId with sendMessage.
     */
    suspend fun sendMessageAfterSave(messageId: String?, recipientIds: List<String>?, pupilId: String? = null) {
        throw UnsupportedOperationException()
    }

    suspend fun saveMessage(message: Messages?): Messages {
        throw UnsupportedOperationException()
    }

    suspend fun translateMessage(messageId: String?, langCode: String?): Messages {
        throw UnsupportedOperationException()
    }

    suspend fun sendAttachmentsToMessage(messageId: String?, filePath: List<String>?) {
        throw UnsupportedOperationException()
    }

    suspend fun getRemoteMessageFiles(messageId: String?): List<MessageFile> {
        throw UnsupportedOperationException()
    }

    suspend fun loadMessageFilesIfNeed(messageId: String?, remoteFilename: String?, messageFolder: File?) {
        throw UnsupportedOperationException()
    }

    suspend fun deleteRemoteFiles(messageId: String?, fileNames: List<String>?) {
        throw UnsupportedOperationException()
    }

    suspend fun getMessagesVideoConferenceLink(messageId: String?, pupilId: String?): String {
        throw UnsupportedOperationException()
    }

    suspend fun getMessageRelatedPupils(messageId: String?, pupilId: String?): List<MessageRelatedPupils> {
        throw UnsupportedOperationException()
    }

    suspend fun markSystemMessageAsRead(messageId: String?) {
        throw UnsupportedOperationException()
    }

    suspend fun getFeaturesUnits(schoolId: String?): List<FeaturesUnits> {
        throw UnsupportedOperationException()
    }

    suspend fun getParentTeacherInterviews(
        date: Date?
    ): List<ParentTeacherInterviews> {
        throw UnsupportedOperationException()
    }

    suspend fun getParentTeacherMeeting(
        classId: String?,
        teacherId: String?,
        date: Date?
    ): List<ParentTeacherMeetings> {
        throw UnsupportedOperationException()
    }

    suspend fun getSurveyOptions(messageId: String?): List<MessageSurveyOptions> {
        throw UnsupportedOperationException()
    }

    suspend fun sendSurveyOption(options: List<SurveyOptions>?, messageId: String?) {
        throw UnsupportedOperationException()
    }

    /**
     * The done flag is set per class here and per pupil in markMessageAsDoneByPupil, with the same
     * Boolean either marking or unmarking the message.
     */
    suspend fun markMessageAsDone(messageId: String?, classId: String?, isDone: Boolean) {
        throw UnsupportedOperationException()
    }

    suspend fun markMessageAsDoneByPupil(messageId: String?, pupilId: String?, isDone: Boolean) {
        throw UnsupportedOperationException()
    }

    suspend fun getTodayAbsenceMessages(classId: String?): List<Messages> {
        throw UnsupportedOperationException()
    }

    suspend fun sendMessageReminder(messageId: String?) {
        throw UnsupportedOperationException()
    }

    /**
     * Payment status takes a pupil and a Boolean, while reopen and close below act on the whole
     * message by its id alone.
     */
    suspend fun changePaymentStatus(messageId: String?, pupilId: String?, hasPayment: Boolean) {
        throw UnsupportedOperationException()
    }

    suspend fun reopenPaymentRequest(messageId: String?) {
        throw UnsupportedOperationException()
    }

    suspend fun closePaymentRequest(messageId: String?) {
        throw UnsupportedOperationException()
    }

}
