/*
 * Represents one system notification: audit fields, a type string, a JSON properties string, text
 * and link, and the related pupil, class, school, recipient and purchase data. It is Parcelable,
 * and dates are encoded as epoch milliseconds. The nested Validator implementations each decide
 * whether a message passes. NonReadValidator applies to every message. The other three return true
 * for any type outside the one they govern, and test only messages of that type: critical updates
 * against a fixed version, or parent-teacher interviews against a class or a pupil. Properties and
 * LocalizationProperties are Gson targets for JSON carried in the message.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renvirix.data.enums.SystemMessageType;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SystemMessages implements Parcelable {

    /**
     * Predicate applied to one message; true means the message passes this validator's rule.
     */
    public interface Validator {
        boolean process(SystemMessages messages);
    }

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String systemMessageType;
    private String messageProperties;
    private String topic;
    private String content;
    private String link;
    private String senderName;
    private Date wasReadOn;
    private String pupilId;
    private String pupilName;
    private String schoolClassId;
    private String schoolClassName;
    private String schoolId;
    private String schoolName;
    private String recipientId;
    private String recipientName;
    private String purchasedFeature;
    private Date purchasedUntil;
    private String applicationType;

    public SystemMessages() {
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public boolean isActive() {
        return isActive;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getSystemMessageType() {
        return systemMessageType;
    }

    public String getMessageProperties() {
        return messageProperties;
    }

    public String getTopic() {
        return topic;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getSenderName() {
        return senderName;
    }

    public Date getWasReadOn() {
        return wasReadOn;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getPupilName() {
        return pupilName;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getPurchasedFeature() {
        return purchasedFeature;
    }

    public Date getPurchasedUntil() {
        return purchasedUntil;
    }

    public String getApplicationType() {
        return applicationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each date is written as epoch milliseconds, with -1 marking null, and each boolean as one
     * byte. The Parcel constructor must read every field in this same order, so any added field
     * needs matching lines on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.version);
        dest.writeString(this.createdBy);
        dest.writeString(this.updatedBy);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.systemMessageType);
        dest.writeString(this.messageProperties);
        dest.writeString(this.topic);
        dest.writeString(this.content);
        dest.writeString(this.link);
        dest.writeString(this.senderName);
        dest.writeLong(this.wasReadOn != null ? this.wasReadOn.getTime() : -1);
        dest.writeString(this.pupilId);
        dest.writeString(this.pupilName);
        dest.writeString(this.schoolClassId);
        dest.writeString(this.schoolClassName);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.recipientId);
        dest.writeString(this.recipientName);
        dest.writeString(this.purchasedFeature);
        dest.writeLong(this.purchasedUntil != null ? this.purchasedUntil.getTime() : -1);
        dest.writeString(this.applicationType);
    }

    /**
     * Mirrors writeToParcel step by step. A date whose real value is exactly -1 ms (one
     * millisecond before the epoch) cannot be told apart from null and comes back as null.
     */
    protected SystemMessages(Parcel in) {
        this.id = in.readString();
        this.version = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.systemMessageType = in.readString();
        this.messageProperties = in.readString();
        this.topic = in.readString();
        this.content = in.readString();
        this.link = in.readString();
        this.senderName = in.readString();
        long tmpWasReadOn = in.readLong();
        this.wasReadOn = tmpWasReadOn == -1 ? null : new Date(tmpWasReadOn);
        this.pupilId = in.readString();
        this.pupilName = in.readString();
        this.schoolClassId = in.readString();
        this.schoolClassName = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.recipientId = in.readString();
        this.recipientName = in.readString();
        this.purchasedFeature = in.readString();
        long tmpPurchasedUntil = in.readLong();
        this.purchasedUntil = tmpPurchasedUntil == -1 ? null : new Date(tmpPurchasedUntil);
        this.applicationType = in.readString();
    }

    public static final Creator<SystemMessages> CREATOR = new Creator<SystemMessages>() {
        @Override
        public SystemMessages createFromParcel(Parcel source) {return new SystemMessages(source);}

        @Override
        public SystemMessages[] newArray(int size) {return new SystemMessages[size];}
    };

    /**
     * Gson target for messageProperties. Only value2 is read, by VersionValidator, as a
     * dot-separated version such as "2.8.0". Keys absent from the JSON leave the field null.
     */
    private static class Properties {
        @SerializedName(value = "value1")
        private String value1;
        @SerializedName(value = "value2")
        private String value2;

        private String getValue1() {
            return value1;
        }

        private String getValue2() {
            return value2;
        }
    }

    /**
     * Gson target holding a localization key and up to five parameters under the JSON names given
     * in the annotations. The constants name key values that callers can compare against getKey;
     * nothing in this class uses them.
     */
    public static class LocalizationProperties {
        public static final String KEY_MISSED_PUSH_NOTIFICATIONS = "MISSED_PUSH_NOTIFICATIONS";
        public static final String KEY_MISSED_PUSH_NOTIFICATIONS_TOPIC = "MISSED_PUSH_NOTIFICATIONS_TOPIC";
        public static final String KEY_PUPILS_LIST_REMINDER = "PUPILS_LIST_REMINDER";

        @SerializedName(value = "LocalizationKey")
        private String key;
        @SerializedName(value = "Param1")
        private String param1;
        @SerializedName(value = "Param2")
        private String param2;
        @SerializedName(value = "Param3")
        private String param3;
        @SerializedName(value = "Param4")
        private String param4;
        @SerializedName(value = "Param5")
        private String param5;

        public String getKey() {
            return key;
        }

        public String getParam1() {
            return param1;
        }

        public String getParam2() {
            return param2;
        }

        public String getParam3() {
            return param3;
        }

        public String getParam4() {
            return param4;
        }

        public String getParam5() {
            return param5;
        }
    }

    /**
     * Applies to every message type, passing only messages whose read time is unset.
     */
    public static class NonReadValidator implements Validator {

        @Override
        public boolean process(SystemMessages messages) {
            return messages.getWasReadOn() == null;
        }
    }

    public static class VersionValidator implements Validator {

        /**
         * Version that critical updates are compared against. Each of its parts is parsed with no
         * exception handling, so every part must stay a plain integer.
         */
        private static final String CURRENT_VERSION = "2.7.0";

        public VersionValidator() {
        }

        @Override
        public boolean process(SystemMessages messages) {
            // Only CRITICAL_UPDATE messages are checked; every other type passes unchanged.
            if (SystemMessageType.get(messages.getSystemMessageType()) !=
                    SystemMessageType.CRITICAL_UPDATE) {
                return true;
            }
            // A critical update with no properties, with malformed JSON, or without value2 is
            // rejected rather than shown.
            if (TextUtils.isEmpty(messages.getMessageProperties())) {
                return false;
            }
            Properties properties;
            try {
                properties = new Gson().fromJson(messages.getMessageProperties(), Properties.class);
            } catch (JsonSyntaxException e) {
                return false;
            }
            if (TextUtils.isEmpty(properties.getValue2())) {
                return false;
            }
            // The dot is escaped because split takes a regular expression; an unescaped "." would
            // match every character.
            String[] versionArray = properties.getValue2().split("\\.");
            String[] currentArray = CURRENT_VERSION.split("\\.");

            // Shown only if the version in the message is newer than the current one
            for (int i = 0, n = Math.min(versionArray.length, currentArray.length); i < n; i++) {
                // A non-numeric part such as "3a" hides the critical update.
                int value;
                try {
                    value = Integer.parseInt(versionArray[i]);
                } catch (NumberFormatException e) {
                    return false;
                }
                // Current part from the fixed constant; at this index it exists because the loop
                // stops at the shorter array's length.
                int value2 = Integer.parseInt(currentArray[i]);

                if (value == value2) {
                    continue;
                }
                // The first differing part decides. "2.10.0" gives 10 > 7, true; "2.6.9" gives 6 <
                // 7, false; "3.0" gives 3 > 2, true.
                return value > value2;
            }
            return false;
        }
    }

    /**
     * Validator for filtering SystemMessages, to fit particular Teacher's class
     */
    public static class SchoolClassValidator implements Validator {
        /**
         * Class id to match; if it is null or empty, every interview message is rejected.
         */
        private final String classId;

        public SchoolClassValidator(final String classId) {
            this.classId = classId;
        }

        @Override
        public boolean process(SystemMessages messages) {
            // Only PARENT_TEACHER_INTERVIEW messages are filtered by class; all other types pass.
            if (SystemMessageType.get(messages.getSystemMessageType()) !=
                    SystemMessageType.PARENT_TEACHER_INTERVIEW) {
                return true;
            }
            // Either side being empty rejects the message, so, unlike PupilValidator, two empty
            // ids do not count as a match.
            if (TextUtils.isEmpty(messages.getSchoolClassId()) || TextUtils
                    .isEmpty(classId)) {
                return false;
            }
            // Exact, case-sensitive comparison of the two ids.
            return messages.getSchoolClassId().equals(classId);
        }
    }

    /**
     * Validator for filtering SystemMessages, to fit particular Teacher's student
     */
    public static class PupilValidator implements Validator {

        /**
         * Pupil to match; null or empty means only interview messages without a pupil pass.
         */
        private final String pupilId;

        /**
         * @param pupilId current pupil id
         */
        public PupilValidator(final String pupilId) {
            this.pupilId = pupilId;
        }

        @Override
        public boolean process(SystemMessages messages) {
            if (SystemMessageType.get(messages.getSystemMessageType()) !=
                    SystemMessageType.PARENT_TEACHER_INTERVIEW) {
                // Only PARENT_TEACHER_INTERVIEW messages are filtered by pupil; all other types
                // pass.
                return true;
            }
            // Both ids empty counts as a match, so interview messages tied to no pupil pass when
            // no pupil is given.
            if (TextUtils.isEmpty(messages.getPupilId()) && TextUtils.isEmpty(pupilId)) {
                return true;
            }
            if (TextUtils.isEmpty(messages.getPupilId())) {
                // A message with no pupil is rejected once a pupil id is given.
                return false;
            }
            // Case-sensitive; a null pupilId makes equals return false here, since the message id
            // is known to be non-empty.
            return messages.getPupilId().equals(pupilId);
        }
    }
}
