/*
 * Base for loaders that fetch meeting slots and turn them into per-day groups. Subclasses sync and
 * query in loadInBackground, using the shared pupil and meeting ids and both facades. They then
 * pass the stored slots to convertSlots, which looks up each slot's meeting to add the teacher
 * name and the end time.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.BookingMeetingSlot;
import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetingSlots;
import com.renvirix.data.entities.ParentTeacherMeetings;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class MeetingSlotsLoader extends OneTimeLoader<List<BookingMeetingSlots>> {

    protected final String pupilId;
    protected final String meetingId;
    protected final PersistenceFacade persistenceFacade;
    protected final RemoteFacade remoteFacade;

    public MeetingSlotsLoader(Context context, String pupilId, String meetingId) {
        super(context);
        this.pupilId = pupilId;
        this.meetingId = meetingId;
        persistenceFacade = PersistenceFacade_.getInstance_(context);
        remoteFacade = RemoteFacade_.getInstance_(context);
    }

    /**
     * Groups consecutive slots that fall on the same day as the group's first slot, so same-day
     * slots must be adjacent in the input, as when sorted by start. Example: Mon 9:00, Mon 10:00,
     * Tue 9:00 gives a Monday group of two and a Tuesday group of one. An empty input gives an
     * empty list.
     */
    protected List<BookingMeetingSlots> convertSlots(List<ParentTeacherMeetingSlots> slots) {
        List<BookingMeetingSlots> bookingMeetingSlots = new ArrayList<>();
        for (int i = 0; i < slots.size(); ++i) {
            ParentTeacherMeetingSlots meetingSlot = slots.get(i);
            Date startDate = meetingSlot.getStart();

            BookingMeetingSlots bookingMeetingSlot =  new BookingMeetingSlots(startDate);
            for (int k = i; k < slots.size(); ++k) {
                ParentTeacherMeetingSlots ptms = slots.get(k);

                // A slot whose meeting is not stored is skipped without ending the group, and its
                // day is never compared.
                ParentTeacherMeetings meeting = persistenceFacade
                        .getMeetingById(ptms.getMeetingId());
                if (meeting != null) {
                    if (!DateTimeUtils.isSameDay(startDate, ptms.getStart())) {
                        // After the outer ++i, i equals k, so the next group starts at this slot.
                        i = k - 1;
                        break;
                    }

                    // The end time is the start plus the meeting's duration in minutes.
                    BookingMeetingSlot slot = new BookingMeetingSlot(ptms.getId(),
                            ptms.getMeetingId(),
                            meeting.getTeacherFullName(),
                            ptms.isBooked(),
                            ptms.getStart(),
                            DateTimeUtils.addMinutesToDate(meeting.getDurationMinutes(), ptms.getStart()));

                    bookingMeetingSlot.getSlots().add(slot);
                }

                // Last slot reached, skipped or not: setting i = k also ends the outer loop.
                if (k == slots.size() - 1) {
                    i = k;
                    break;
                }
            }
            // A group whose slots all lacked a stored meeting is dropped.
            if (!bookingMeetingSlot.getSlots().isEmpty()) {
                bookingMeetingSlots.add(bookingMeetingSlot);
            }
        }

        return bookingMeetingSlots;
    }
}
