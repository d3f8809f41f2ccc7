/*
 * Declares the suspend contract for reading and changing messages, survey options, attachments,
 * payment requests and parent-teacher meetings, so each call has to run inside a coroutine or
 * another suspend function. Most ids are nullable Strings, which leaves what a null id means to
 * each implementation. Many reads take a force flag that defaults to false. The paged class and
 * pupil queries default to the TO_DO filter, SearchFilter.NONE and an empty query. The send
 * methods return Unit, while saveMessage returns a Messages.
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

interface MessagesRepository {
    /**
     * Paged query: pageNumber has no default, and filter, searchFilter and searchQuery are
     * nullable, so a caller may pass null in place of their defaults.
     */
    suspend fun getMessagesByClassId(
        classId: String?,
        pageNumber: Int,
        force: Boolean = false,
        filter: MessagesFilter? = MessagesFilter.TO_DO,
        searchFilter: SearchFilter? = SearchFilter.NONE,
        searchQuery: String? = ""
    ): List<Messages>

    /**
     * Overload without page or filter arguments; a call with only classId, or with classId and
     * force, resolves here because the paged version needs pageNumber.
     */
    suspend fun getMessagesByClassId(classId: String?, force: Boolean = false): List<Messages>

    /**
     * pageNumber comes before classId here, so positional callers have to keep that order.
     */
    suspend fun getMessagesByPupilId(
        pupilId: String?,
        pageNumber: Int,
        classId: String?,
        force: Boolean = false,
        filter: MessagesFilter? = MessagesFilter.TO_DO,
        searchFilter: SearchFilter? = SearchFilter.NONE,
        searchQuery: String? = ""
    ): List<Messages>

    /**
     * Unpaged pupil overload; pupilId comes first, then classId.
     */
    suspend fun getMessagesByPupilId(pupilId: String?, classId: String?, force: Boolean = false): List<Messages>

    suspend fun getTodayAbsenceMessages(
            classId: String?,
            force: Boolean = false
    ): List<Messages>

    /**
     * force has no default here, unlike most reads, so every caller must pass it.
     */
    suspend fun getSurveyOptions(messageId: String?, force: Boolean): List<MessageSurveyOptions>

    /**
     * Returns a non-null Messages, while getUnreadMessagesInfo may return null.
     */
    suspend fun getMessage(id: String?, force: Boolean = false): Messages

    /**
     * Takes both a class id and a pupil id and has no force flag; the result type is nullable.
     */
    suspend fun getUnreadMessagesInfo(classId: String?, pupilId: String?): UnreadMessageInfo?

    suspend fun markMessageAsDone(messageId: String?, classId: String?, isDone: Boolean)

    /**
     * pupilId defaults to null here; sendMessageAfterSave has no default (null for none) and takes
     * an existing message id rather than a Messages object.
     */
    suspend fun sendMessage(messages: Messages?, recipientIds: List<String>?, pupilId: String? = null)

    suspend fun sendMessageAfterSave(messageId: String?, recipientIds: List<String>?, pupilId: String?)

    /**
     * Takes domain SurveyOptions, while getSurveyOptions returns the entity type
     * MessageSurveyOptions.
     */
    suspend fun sendSurveyOption(options: List<SurveyOptions>?, messageId: String?)

    /**
     * filePath is a nullable list of path strings.
     */
    suspend fun sendAttachmentsToMessage(messageId: String?, filePath: List<String>?)

    suspend fun translateMessage(messageId: String?, langCode: String?): Messages

    suspend fun changePaymentStatus(messageId: String?, pupilId: String?, hasPayment: Boolean)

    suspend fun syncMessage(id: String?)

    suspend fun saveMessage(message: Messages?): Messages

    suspend fun getFeaturesUnits(schoolId: String?): List<FeaturesUnits>

    suspend fun sendMessageReminder(messageId: String?)

    suspend fun closePaymentRequest(messageId: String?)

    suspend fun reopenPaymentRequest(messageId: String?)

    suspend fun getRemoteMessageFiles(messageId: String?): List<MessageFile>

    suspend fun updateMessage(message: Messages?)

    /**
     * Files are named by String here, while getRemoteMessageFiles returns MessageFile items.
     */
    suspend fun deleteRemoteFiles(messageId: String?, fileNames: List<String>?)

    suspend fun getParentTeacherInterviews(
        date: Date?,
        force: Boolean = false
    ): List<ParentTeacherInterviews>

    suspend fun getMessageRelatedPupils(
        messageId: String?,
        pupilId: String?,
        force: Boolean = false
    ): List<MessageRelatedPupils>

    /**
     * Returns a non-null String.
     */
    suspend fun getMessagesVideoConferenceLink(messageId: String?, pupilId: String?): String

    suspend fun loadMessageFilesIfNeed(
        messageId: String?,
        remoteFilename: String?,
        messageFolder: File?
    )

    suspend fun markSystemMessageAsRead(messageId: String?)

    /**
     * Pupil-scoped counterpart of markMessageAsDone, taking pupilId where that method takes
     * classId.
     */
    suspend fun markMessageAsDoneByPupil(
        messageId: String?,
        pupilId: String?,
        isDone: Boolean
    )

    /**
     * Returns a list even though the name is singular; classId, teacherId and date are all
     * nullable.
     */
    suspend fun getParentTeacherMeeting(
        classId: String?,
        teacherId: String?,
        date: Date?,
        force: Boolean = false
    ): List<ParentTeacherMeetings>
}
