/*
 * Groups the booking slots that belong to one date; the constructor starts an empty list that
 * callers fill through the getter, and the group is parcelled as the date in milliseconds followed
 * by the typed slot list.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookingMeetingSlots implements Parcelable {

    private Date date;
    private List<BookingMeetingSlot> slots;

    public BookingMeetingSlots(Date date) {
        this.date = date;
        this.slots = new ArrayList<>();
    }

    public Date getDate() {
        return date;
    }

    public List<BookingMeetingSlot> getSlots() {
        return slots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same -1 marker as BookingMeetingSlot: a null date is written as -1 and read
        // back as null.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeTypedList(this.slots);
    }

    protected BookingMeetingSlots(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        // Rebuilds each element with the slot creator; an empty list comes back empty, not null.
        this.slots = in.createTypedArrayList(BookingMeetingSlot.CREATOR);
    }

    public static final Parcelable.Creator<BookingMeetingSlots> CREATOR = new Parcelable.Creator<BookingMeetingSlots>() {
        public BookingMeetingSlots createFromParcel(Parcel source) {
            return new BookingMeetingSlots(source);
        }

        public BookingMeetingSlots[] newArray(int size) {
            return new BookingMeetingSlots[size];
        }
    };
}
