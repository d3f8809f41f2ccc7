/*
 * Pairs one pupil with that pupil's MessageRelatedPupils record; AttendanceInfo counts and filters
 * entries by the attending flag in that record, and both parts travel as nested Parcelables.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Attendance implements Parcelable {

    private MessageRelatedPupils relatedPupils;

    private Pupils pupil;

    public MessageRelatedPupils getRelatedPupils() {
        return relatedPupils;
    }

    public void setRelatedPupils(MessageRelatedPupils relatedPupils) {
        this.relatedPupils = relatedPupils;
    }

    public Pupils getPupil() {
        return pupil;
    }

    public void setPupil(Pupils pupil) {
        this.pupil = pupil;
    }

    public Attendance() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes relatedPupils first and pupil second, the same order the Parcel constructor reads
        // them; a null reference is written as a null marker and read back as null.
        dest.writeParcelable(this.relatedPupils, flags);
        dest.writeParcelable(this.pupil, flags);
    }

    protected Attendance(Parcel in) {
        // Each read gets the nested type's class loader so that type's creator can be found.
        this.relatedPupils = in.readParcelable(MessageRelatedPupils.class.getClassLoader());
        this.pupil = in.readParcelable(Pupils.class.getClassLoader());
    }

    public static final Parcelable.Creator<Attendance> CREATOR = new Parcelable.Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel source) {
            return new Attendance(source);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };
}
