/*
 * Reads the current class and active role from settings and fetches one page of messages. A parent
 * gets the pupil-based query and anyone else the class-based one. Each entity is then converted to
 * a list item. The tab, search filter and query go to the repository, while the two organization
 * types only go into the items.
 */
package com.renvirix.domain.messages

import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.message.MessageInfoItem
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import kotlinx.coroutines.flow.first

/**
 * The messages of the current class (for a parent: of the current pupil) as list items. Pages add
 * up: page n holds the newest n × 30 messages of the tab, filter and query.
 */
class GetMessagesUseCase(
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<List<MessageInfoItem>, GetMessagesUseCase.Params>() {

    /**
     * employeesType and participantsType have no defaults and are copied into every item; isSync
     * is passed on to the repository.
     */
    data class Params(
        val pageNumber: Int,
        val isSync: Boolean,
        val messagesTab: MessagesFilter = MessagesFilter.TO_DO,
        val searchFilter: SearchFilter = SearchFilter.NONE,
        val query: String = "",
        val employeesType: OrganizationEmployeesType,
        val participantsType: OrganizationParticipantsType
    )

    override suspend fun run(params: Params): Result<List<MessageInfoItem>> {
        val classId = settingsRepository.getCurrentClassId().first()
        /**
         * Any role other than PARENT, such as TEACHER or DEFAULT, takes the class-based branch.
         */
        val isParent = settingsRepository.getActiveRole().first() == RoleType.PARENT
        val messages = if (isParent) {
            // For a parent, the current pupil id is read as well. The argument order differs from
            // getMessagesByClassId, with the page number before the class id.
            messagesRepository.getMessagesByPupilId(
                settingsRepository.getCurrentPupilId().first(), params.pageNumber, classId,
                params.isSync, params.messagesTab, params.searchFilter, params.query
            )
        } else {
            messagesRepository.getMessagesByClassId(
                classId, params.pageNumber, params.isSync, params.messagesTab, params.searchFilter,
                params.query
            )
        }
        /**
         * isParent and params are passed for every message, so each item carries the role and list
         * settings it was loaded under.
         */
        return Result.Success.Value(messages.map { it.toItem(isParent, params) })
    }

    /**
     * Null text fields become empty strings and the other fields are copied as they are.
     * isEventsShown is true only for the EVENTS tab; for example, it is false for the default
     * TO_DO tab.
     */
    private fun Messages.toItem(isParent: Boolean, params: Params) = MessageInfoItem(
        id = id,
        schoolClassId = schoolClassId.orEmpty(),
        topic = topic.orEmpty(),
        pupilName = pupilName.orEmpty(),
        messageType = messageType.orEmpty(),
        dueDate = dueDate,
        startDate = startDate,
        endDate = endDate,
        newTime = newTime,
        isRead = isRead,
        isOwned = isOwned,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isDone = isDone,
        isSigned = isSigned,
        isHasUnreadInstantMessages = isHasUnreadInstantMessages,
        instantMessagesCount = instantMessagesCount,
        recipientsType = recipientsType.orEmpty(),
        numberSigned = numberSigned,
        recipientsCount = recipientsCount,
        numberAttendingParents = numberAttendingParents,
        numberAttendingPupils = numberAttendingPupils,
        isAttending = isAttending,
        content = content.orEmpty(),
        senderName = senderName.orEmpty(),
        isParent = isParent,
        organizationEmployeesType = params.employeesType,
        organizationParticipantsType = params.participantsType,
        isVideoConference = isVideoConference,
        isEventsShown = params.messagesTab == MessagesFilter.EVENTS,
        recipientName = recipientName.orEmpty(),
        numberPayments = numberPayments,
        paymentAmountPerPupil = paymentAmountPerPupil,
        paymentCurrencyType = paymentCurrencyType,
        paymentOptions = paymentOptions,
        isPaid = isPaid
    )
}
