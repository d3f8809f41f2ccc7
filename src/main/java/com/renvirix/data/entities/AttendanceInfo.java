/*
 * Collects the attendance entries for one Messages object and counts or filters them by each
 * entry's attending flag. Entries are added one at a time or set as a whole list. The object is
 * parcelled as the message followed by the list.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttendanceInfo implements Parcelable{

    public static final String ALL_RECIPIENTS_FLAG = "All";

    private List<Attendance> attendanceList = new ArrayList<>();
    private Messages messages;

    public Messages getMessages() {
        return messages;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    public List<Attendance> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<Attendance> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public AttendanceInfo() {}

    public void addAttendance(Attendance attendance) {
        this.attendanceList.add(attendance);
    }

    public int getAttendCount() {
        return getCount(true);
    }

    public int getNotAttendCount() {
        return getCount(false);
    }

    /**
     * Walks every entry and counts those whose attending flag equals the argument; for flags true,
     * false, true, getCount(true) gives 2 and getCount(false) gives 1. An entry with null related
     * pupils makes the call throw.
     */
    public int getCount(boolean isAttending) {
        int res = 0;
        for (Attendance attendance : attendanceList) {
            if (attendance.getRelatedPupils().isAttending() == isAttending) {
                res++;
            }
        }

        return res;
    }

    public List<Attendance> getAttendanceList(boolean isAttending) {
        return getAttendanceList(attendanceList, isAttending);
    }

    /**
     * Builds a new list in the original order and leaves the input unchanged; because the method
     * is static, it can filter any Attendance list, not only this object's.
     */
    public static List<Attendance> getAttendanceList(List<Attendance> attendanceList, boolean isAttending) {
        List<Attendance> res = new ArrayList<>();

        for (Attendance attendance : attendanceList) {
            if (attendance.getRelatedPupils().isAttending() == isAttending) {
                res.add(attendance);
            }
        }

        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.messages, flags);
        // writeList tags each element with its class, unlike the typed lists in the other entities
        // here, so readList below needs the Attendance class loader to resolve them.
        dest.writeList(this.attendanceList);
    }

    protected AttendanceInfo(Parcel in) {
        this.messages = in.readParcelable(Messages.class.getClassLoader());
        // readList appends to the list it is given, so an empty list is set up first.
        this.attendanceList = new ArrayList<Attendance>();
        in.readList(this.attendanceList, Attendance.class.getClassLoader());
    }

    public static final Parcelable.Creator<AttendanceInfo> CREATOR = new Parcelable.Creator<AttendanceInfo>() {
        @Override
        public AttendanceInfo createFromParcel(Parcel source) {
            return new AttendanceInfo(source);
        }

        @Override
        public AttendanceInfo[] newArray(int size) {
            return new AttendanceInfo[size];
        }
    };
}
