/*
 * Holds one meeting time slot: its id, the parent meeting id, the teacher name, a booked flag, and
 * the start and end times. The constructor sets all of these, and there are no setters. It is
 * parcelled field by field, with each date flattened to epoch milliseconds.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BookingMeetingSlot implements Parcelable {

    private String id;
    private String meetingId;
    private String teacherName;
    private boolean booked;
    private Date start;
    private Date end;

    public BookingMeetingSlot(String id, String meetingId, String teacherName, boolean booked, Date start, Date end) {
        this.id = id;
        this.meetingId = meetingId;
        this.teacherName = teacherName;
        this.booked = booked;
        this.start = start;
        this.end = end;
    }

    public String getId() {
        return id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public boolean isBooked() {
        return booked;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.meetingId);
        dest.writeString(this.teacherName);
        dest.writeByte(this.booked ? (byte) 1 : (byte) 0);
        // A null date is written as -1 and the reader maps -1 back to null; a Date whose getTime
        // is 1000 is written as 1000 and restored as an equal Date, while a Date at exactly -1 ms
        // would also come back as null.
        dest.writeLong(this.start != null ? this.start.getTime() : -1);
        dest.writeLong(this.end != null ? this.end.getTime() : -1);
    }

    protected BookingMeetingSlot(Parcel in) {
        this.id = in.readString();
        this.meetingId = in.readString();
        this.teacherName = in.readString();
        this.booked = in.readByte() != 0;
        long tmpStart = in.readLong();
        // Each read builds a new Date, so the restored slot does not share Date objects with the
        // slot that was written.
        this.start = tmpStart == -1 ? null : new Date(tmpStart);
        long tmpEnd = in.readLong();
        this.end = tmpEnd == -1 ? null : new Date(tmpEnd);
    }

    public static final Parcelable.Creator<BookingMeetingSlot> CREATOR = new Parcelable.Creator<BookingMeetingSlot>() {
        public BookingMeetingSlot createFromParcel(Parcel source) {
            return new BookingMeetingSlot(source);
        }

        public BookingMeetingSlot[] newArray(int size) {
            return new BookingMeetingSlot[size];
        }
    };
}
