package com.renvirix.presentation.screen.meeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.entities.BookingMeetingSlot
import com.renvirix.data.entities.BookingMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetingSlots
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.data.events.RefreshMeetingsEvent
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.meeting.BookMeetingSlotUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.meeting.GetMeetingUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.meeting.MeetingSlotItem
import com.renvirix.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.launch

/**
 * View model of the meeting slot booking screen, built as BookingMeetingSlotsViewModelDefinition
 * says: shows the meeting's slots one day at a time and lets a parent book a free one for the
 * current pupil or cancel the pupil's booking.
 */
class BookingMeetingSlotsViewModel(
    private val meetingId: String,
    private val getMeetingUseCase: GetMeetingUseCase,
    private val getMeetingSlotsByMeetingIdUseCase: GetMeetingSlotsByMeetingIdUseCase,
    private val bookMeetingSlotUseCase: BookMeetingSlotUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase
) : BaseViewModel() {

    /**
     * The shown day: its date (null when the meeting has no slots), its slots (only the free ones
     * and the pupil's own while onlyFree is set) and whether an earlier or a later day with slots
     * exists.
     */
    data class Day(
        val date: Date?,
        val slots: List<MeetingSlotItem>,
        val hasPrevious: Boolean,
        val hasNext: Boolean,
        val onlyFree: Boolean
    )

    private val titleLiveData = MutableLiveData<String>()
    val title: LiveData<String> = titleLiveData

    private val dayLiveData = MutableLiveData<Day>()
    val day: LiveData<Day> = dayLiveData

    private var days: List<BookingMeetingSlots> = emptyList()
    private var dayIndex = 0
    private var onlyFree = false
    private var isParent = false
    private var pupilSlotIds: Set<String> = emptySet()

    init {
        onLoad(isInternetAvailable())
    }

    /**
     * Reads the user, the meeting and its slots; a reload stays on the shown day as far as it
     * still exists.
     */
    override fun onLoad(withSync: Boolean) {
        showProgressLiveData.value = true
        viewModelScope.launch {
            val userInfo = getCurrentUserInfoUseCase(Any())
            val meeting = getMeetingUseCase(GetMeetingUseCase.Params(meetingId, withSync))
            val slots = getMeetingSlotsByMeetingIdUseCase(
                GetMeetingSlotsByMeetingIdUseCase.Params(meetingId, withSync)
            )
            showProgressLiveData.value = false
            if (userInfo !is Result.Success.Value || meeting !is Result.Success.Value || slots !is Result.Success.Value) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                return@launch
            }
            isParent = userInfo.value.isParent
            pupilSlotIds = slots.value.filter { it.pupilId == userInfo.value.pupilId }.map { it.id }.toSet()
            titleLiveData.value = meeting.value.teacherFullName
            days = groupByDay(slots.value, meeting.value)
            dayIndex = minOf(dayIndex, days.lastIndex).coerceAtLeast(0)
            showDay()
        }
    }

    fun onBackClicked() {
        if (dayIndex > 0) {
            dayIndex--
            showDay()
        }
    }

    fun onNextClicked() {
        if (dayIndex < days.lastIndex) {
            dayIndex++
            showDay()
        }
    }

    fun onFilterClicked() {
        onlyFree = !onlyFree
        showDay()
    }

    /**
     * A parent books a free slot for the current pupil, or cancels the pupil's own; then the slots
     * are read again from the server and the meeting lists refresh. Others' slots and teachers'
     * taps do nothing.
     */
    fun onSlotClicked(slot: MeetingSlotItem) {
        if (!isParent || !slot.enabled) return
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        bookMeetingSlotUseCase(viewModelScope, BookMeetingSlotUseCase.Params(slot.id, !slot.checked)) { result ->
            if (result is Result.Failure) {
                showProgressLiveData.value = false
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                SchoolFoxApplication.eventBus.postSticky(RefreshMeetingsEvent())
                onLoad(true)
            }
        }
    }

    private fun showDay() {
        val day = days.getOrNull(dayIndex)
        dayLiveData.value = Day(
            day?.date,
            day?.slots.orEmpty().map {
                val own = it.id in pupilSlotIds
                MeetingSlotItem(it.id, it.start, it.end, !it.isBooked || own, own)
            }.filter { !onlyFree || it.enabled },
            dayIndex > 0,
            dayIndex < days.lastIndex,
            onlyFree
        )
    }

    /**
     * Groups the slots, ordered by start, into one entry per day; a slot ends durationMinutes
     * after its start.
     */
    private fun groupByDay(
        slots: List<ParentTeacherMeetingSlots>,
        meeting: ParentTeacherMeetings
    ): List<BookingMeetingSlots> {
        val days = mutableListOf<BookingMeetingSlots>()
        slots.forEach { slot ->
            if (days.isEmpty() || !DateTimeUtils.isSameDay(days.last().date, slot.start)) {
                days.add(BookingMeetingSlots(slot.start))
            }
            days.last().slots.add(
                BookingMeetingSlot(
                    slot.id, slot.meetingId, meeting.teacherFullName, slot.isBooked, slot.start,
                    DateTimeUtils.addMinutesToDate(meeting.durationMinutes, slot.start)
                )
            )
        }
        return days
    }
}
