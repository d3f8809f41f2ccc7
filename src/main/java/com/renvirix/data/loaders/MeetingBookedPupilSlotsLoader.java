/*
 * Loads the pupil's booked meeting slots by querying the local store with the pupil id and today's
 * date. When online, it first syncs teacher meeting slots from the server. The inherited
 * convertSlots then groups the slots by day.
 */
package com.renvirix.data.loaders;

import android.content.Context;

import com.renvirix.data.entities.BookingMeetingSlots;
import com.renvirix.utils.DateTimeUtils;
import com.renvirix.utils.NetworkUtil;

import java.util.List;

public class MeetingBookedPupilSlotsLoader extends MeetingSlotsLoader {

    public MeetingBookedPupilSlotsLoader(Context context, String pupilId) {
        super(context, pupilId, null);
    }

    @Override
    public List<BookingMeetingSlots> loadInBackground() {
        if (NetworkUtil.isInternetAvailable(getContext())) {
            remoteFacade.syncTeacherMeetingSlots();
        }
        return convertSlots(persistenceFacade
                .getMeetingBookedSlotsByPupilId(pupilId, DateTimeUtils.getToday()));
    }
}
