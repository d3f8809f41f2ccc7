/*
 * Loads the messages overview by starting four use case calls at once inside a coroutine scope and
 * then awaiting them in a fixed order. Each non-null result is published to its LiveData, while a
 * null messages result raises a server error dialog without stopping the other three. The scope
 * returns only after all four children finish, and showMessages runs last.
 */
package com.renvirix.presentation.screen.message.overview

import com.renvirix.R
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.domain.messages.GetMessagesUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByUserIdUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun MessagesViewModel.loadMessagesContent(withSync: Boolean) {
    coroutineScope {
        showProgressLiveData.value = true

        // Falls back to TEACHERS and PARENTS_OF_CHILDREN while the filters hold no value, so the
        // messages request always carries both types.
        val employeesType = employeesType.value ?: OrganizationEmployeesType.TEACHERS
        val participantTypeLiveData = participantsType.value ?: OrganizationParticipantsType.PARENTS_OF_CHILDREN

        // Each async starts at once, so the four requests run concurrently and the awaits below
        // only order how the results are handled.
        val teachersInterviewsDeferred = async {
            getParentTeachersInterviewUseCase.invoke(GetParentTeachersInterviewUseCase.Params(withSync))
        }
        // Only the first page is requested here.
        val messagesDeferred = async {
            getMessagesUseCase.invoke(
                GetMessagesUseCase.Params(
                    pageNumber = 1,
                    isSync = withSync,
                    employeesType = employeesType,
                    participantsType = participantTypeLiveData,
                )
            )
        }
        val parentTeacherMeetingsDeferred = async {
            getParentTeacherMeetingsUseCase.invoke(GetParentTeacherMeetingsUseCase.Params(withSync))
        }
        val meetingsSlots = async {
            getMeetingSlotsByUserIdUseCase.invoke(GetMeetingSlotsByUserIdUseCase.Params(withSync))
        }

        // A null messages result shows the error dialog, but the remaining results are still
        // applied.
        if (messagesDeferred.await().getValueOrNull() == null) {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
        // A null result keeps the previous LiveData value instead of clearing it.
        teachersInterviewsDeferred.await().getValueOrNull()?.let { list -> parentTeacherInterviewsLiveData.value = list }
        parentTeacherMeetingsDeferred.await().getValueOrNull()
            ?.let { list -> parentTeacherMeetingsLiveData.value = list }
        meetingsSlots.await().getValueOrNull()
            ?.let { listSlots -> meetingsSlotsLiveData.value = listSlots }

        // Reached only after all four results have been awaited.
        showMessages()
    }
}
