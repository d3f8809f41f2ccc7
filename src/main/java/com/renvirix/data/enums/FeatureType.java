/*
 * Catalogue of app features, each holding a title string resource, an icon drawable and two
 * independent boolean flags, all read through plain getters. The constants fall into three groups.
 * The first ten have neither flag set, the next eight set isPlus only, and CLASS_REGISTER alone
 * sets both isPlus and isMax.
 */
package com.renvirix.data.enums;

import com.renvirix.R;

public enum FeatureType {

    MESSAGES(R.string.messages, R.drawable.ic_messages_new, false, false),
    PHOTOS(R.string.photos, R.drawable.ic_photos_new, false, false),
    TRANSLATIONS(R.string.translations, R.drawable.ic_translation, false, false),
    CONFIRMATIONS(R.string.confirmations, R.drawable.ic_confirmations_new, false, false),
    SIGNATURES(R.string.signatures, R.drawable.ic_signatures, false, false),
    EMERGENCY_CONTACTS(R.string.feature_emergency_contacts, R.drawable.ic_emergency_contacts_new, false, false),
    QUIET_HOURS(R.string.feature_quiet_hours, R.drawable.ic_quiet_hours_new, false, false),
    CHATS(R.string.chats, R.drawable.ic_chat_new, false, false),
    ATTACHMENTS(R.string.attachments, R.drawable.ic_mail_attachment, false, false),
    MESSAGE_ANSWERS(R.string.message_answers, R.drawable.ic_message_answers, false, false),

    /**
     * From here through CONSULTATION_DAY, the eight constants set isPlus and leave isMax false.
     */
    ABSENCES(R.string.absences, R.drawable.ic_absences, true, false),
    VIDEO_LESSONS(R.string.video_lessons, R.drawable.ic_video_lessons, true, false),
    CLOUD_STORAGE(R.string.cloud_storage, R.drawable.ic_cloud_storage, true, false),
    EMERGENCY_SMS(R.string.emergency_sms, R.drawable.ic_emergency_sms, true, false),
    EVENTS(R.string.events, R.drawable.ic_events, true, false),
    SURVEYS(R.string.surveys, R.drawable.ic_pie_chart, true, false),
    CALENDAR_EXPORT(R.string.calendar_export, R.drawable.ic_calendar_export, true, false),
    CONSULTATION_DAY(R.string.consultation_day, R.drawable.ic_meeting, true, false),

    /**
     * The only constant with isMax set.
     */
    CLASS_REGISTER(R.string.class_register, R.drawable.ic_class_register, true, true);

    /**
     * The fields have package-private access, so other classes in this package can read them
     * directly as well as through the getters.
     */
    final int titleResId;
    final int drawableResId;
    /**
     * isPlus and isMax are stored separately, and nothing here makes one imply the other. In the
     * current constants, every isMax entry also has isPlus.
     */
    final boolean isPlus;
    final boolean isMax;

    FeatureType(final int titleResId, final int drawableResId, final boolean isPlus, final boolean isMax) {
        this.titleResId = titleResId;
        this.drawableResId = drawableResId;
        this.isPlus = isPlus;
        this.isMax = isMax;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public boolean isPlus() {
        return isPlus;
    }

    public boolean isMax() {
        return isMax;
    }
}
