/*
 * Holds a role string and an approve-rights string so they can be passed between Android
 * components as a Parcelable. writeToParcel writes the two strings, and the Parcel constructor
 * reads them back in the same order. CREATOR is what the platform calls to rebuild instances and
 * arrays.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Relationship implements Parcelable {
    private String role;
    private String approveRights;

    public Relationship() {

    }

    public Relationship(final String role, final String approveRights) {
        this.role = role;
        this.approveRights = approveRights;
    }

    public String getRole() {
        return role;
    }

    public String getApproveRights() {
        return approveRights;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.role);
        dest.writeString(this.approveRights);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping either side would
     * put the role into approveRights and the reverse.
     */
    protected Relationship(Parcel in) {
        this.role = in.readString();
        this.approveRights = in.readString();
    }

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel source) {
            return new Relationship(source);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };
}
