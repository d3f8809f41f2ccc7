package com.renvirix.presentation.screen.meeting

import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.meeting.BookMeetingSlotUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel

/**
 * View model of the meeting slot booking screen, built as BookingMeetingSlotsViewModelDefinition
 * says. The screen is not in the sources yet, so it exposes nothing more.
 */
class BookingMeetingSlotsViewModel(
    private val meetingId: String,
    private val getMeetingUseCase: GetMeetingUseCase,
    private val getMeetingSlotsByMeetingIdUseCase: GetMeetingSlotsByMeetingIdUseCase,
    private val bookMeetingSlotUseCase: BookMeetingSlotUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel()
