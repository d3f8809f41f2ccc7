/*
 * Loads meeting slots, parent-teacher interviews and parent-teacher meetings at the same time and
 * publishes each result to its LiveData. The three loads start as sibling async children of one
 * coroutine in the caller's scope, and each checks isInternetAvailable() on its own to choose its
 * online or sync flag. Results are awaited in a fixed order: slots, then interviews, then
 * meetings. A result with no value leaves that LiveData's previous value in place.
 */
package com.renvirix.presentation.screen.message.overview

import com.renvirix.domain.meeting.GetMeetingSlotsByUserIdUseCase
import com.renvirix.domain.messages.GetParentTeacherMeetingsUseCase
import com.renvirix.domain.messages.GetParentTeachersInterviewUseCase
import com.renvirix.domain.model.getValueOrNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun MessagesViewModel.updateMeetingsSlots(parentScope: CoroutineScope, isLoading: Boolean) {
    parentScope.launch {
        val meetingSlotsDeferred = async {
            getMeetingSlotsByUserIdUseCase.invoke(
                GetMeetingSlotsByUserIdUseCase.Params(
                    isOnline = isInternetAvailable()
                )
            )
        }
        val interviewsDeferred = async {
            val params = GetParentTeachersInterviewUseCase.Params(
                withSync = isInternetAvailable(),
            )
            getParentTeachersInterviewUseCase.invoke(params)
        }
        val meetingsDeferred = async {
            val params = GetParentTeacherMeetingsUseCase.Params(
                withSync = isInternetAvailable(),
            )
            getParentTeacherMeetingsUseCase.invoke(params)
        }
        // getValueOrNull() yields null when a load has no value, and the let then skips the
        // assignment, so a failed refresh keeps the stale data.
        meetingSlotsDeferred.await().getValueOrNull()?.let {
            meetingsSlotsLiveData.value = it
        }
        interviewsDeferred.await().getValueOrNull()?.let {
            parentTeacherInterviewsLiveData.value = it
        }
        meetingsDeferred.await().getValueOrNull()?.let {
            parentTeacherMeetingsLiveData.value = it
        }
        // When isLoading is true, the spinner is left showing, and whatever load is still running
        // must hide it.
        if (!isLoading) {
            showProgressLiveData.value = false
        }
    }
}
