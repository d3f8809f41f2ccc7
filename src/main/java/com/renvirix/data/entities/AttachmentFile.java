/*
 * Describes a file picked for attachment by its path, size and an optional display name, and
 * carries these as a Parcelable.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class AttachmentFile implements Parcelable{

    private String filePath;
    private long fileSize;
    private String name;

    public AttachmentFile(String filePath, long fileSize, String name) {
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        // A null or empty name falls back to the last path segment, so photos/cat.jpg gives
        // cat.jpg; if the path is null as well, the File constructor throws NullPointerException.
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return new File(filePath).getName();
        }
    }

    public String getExtension() {
        // Reads only the stored name, not the path fallback used by getName, so a missing name
        // gives an empty string.
        if (TextUtils.isEmpty(this.name)) {
            return "";
        } else {
            // Returns the text after the last dot: report.pdf gives pdf and a.tar.gz gives gz;
            // with no dot, lastIndexOf gives -1, the start index is 0, and the whole name comes
            // back.
            return this.name.substring(this.name.lastIndexOf(".") + 1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeLong(this.fileSize);
        dest.writeString(this.name);
    }

    protected AttachmentFile(Parcel in) {
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<AttachmentFile> CREATOR = new Creator<AttachmentFile>() {
        @Override
        public AttachmentFile createFromParcel(Parcel source) {
            return new AttachmentFile(source);
        }

        @Override
        public AttachmentFile[] newArray(int size) {
            return new AttachmentFile[size];
        }
    };
}
