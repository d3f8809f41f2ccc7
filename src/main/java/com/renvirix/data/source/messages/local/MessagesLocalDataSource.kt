/*
 * Serves messages, survey options, related pupils, meetings and interviews from local persistence
 * by handing each request to a PersistenceFacade. Every method runs its facade call inside
 * withContext(Dispatchers.IO), so callers can use these suspend functions from any dispatcher
 * while the blocking lookup runs on an IO worker thread. The class keeps no state beyond the
 * facade, so calls need no particular order and results come back exactly as the facade returns
 * them.
 */
package com.renvirix.data.source.messages.local

import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.MessageSurveyOptions
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.ParentTeacherInterviews
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.messages.MessagesDataSource
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The facade comes in through the constructor and is shared by every method of this
 * MessagesDataSource implementation.
 */
class MessagesLocalDataSource(private val persistenceFacade: PersistenceFacade) :
    MessagesDataSource {
    override suspend fun getTodayAbsenceMessages(classId: String?): List<Messages> =
        withContext(Dispatchers.IO) { persistenceFacade.getTodayAbsenceMessages(classId) }

    override suspend fun getMessage(id: String?): Messages? =
        withContext(Dispatchers.IO) { persistenceFacade.getMessagesById(id) }

    override suspend fun getMessagesByPupilId(
        pupilId: String?,
        pageNumber: Int,
        classId: String?,
        filter: MessagesFilter?,
        searchFilter: SearchFilter?,
        searchQuery: String?
    ): List<Messages> = withContext(Dispatchers.IO) {
        // pageNumber, filter, searchFilter and searchQuery go to the facade unchanged, so paging
        // and filtering happen there rather than here.
        persistenceFacade.getMessagesByPupilId(
            pupilId,
            pageNumber,
            filter,
            searchFilter,
            searchQuery
        )
    }

    /**
     * The overload is chosen by parameter count; this one asks the facade for the pupil's messages
     * with no page, filter or query.
     */
    override suspend fun getMessagesByPupilId(pupilId: String?, classId: String?): List<Messages> =
        withContext(Dispatchers.IO) { persistenceFacade.getMessagesByPupilId(pupilId) }

    override suspend fun getMessagesByClassId(classId: String?): List<Messages> =
        withContext(Dispatchers.IO) { persistenceFacade.getMessages(classId) }

    override suspend fun getMessagesByClassId(
        classId: String?,
        pageNumber: Int,
        filter: MessagesFilter?,
        searchFilter: SearchFilter?,
        searchQuery: String?
    ): List<Messages> = withContext(Dispatchers.IO) {
        // This mirrors the paged pupil lookup, forwarding classId and the four paging and filter
        // arguments in the same order.
        persistenceFacade.getMessages(
            classId,
            pageNumber,
            filter,
            searchFilter,
            searchQuery
        )
    }

    override suspend fun getParentTeacherInterviews(date: Date?): List<ParentTeacherInterviews> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getParentTeacherInterviews(date)
        }

    override suspend fun getParentTeacherMeeting(
        classId: String?,
        teacherId: String?,
        date: Date?
    ): List<ParentTeacherMeetings> =
        withContext(Dispatchers.IO) { persistenceFacade.getMeetings(classId, teacherId, date) }

    override suspend fun getSurveyOptions(messageId: String?): List<MessageSurveyOptions> =
        withContext(Dispatchers.IO) { persistenceFacade.getMessagesSurveyOptions(messageId) }

    override suspend fun getMessageRelatedPupils(
        messageId: String?,
        pupilId: String?
    ): List<MessageRelatedPupils> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getMessageRelatedPupils(messageId, pupilId)
        }

}
