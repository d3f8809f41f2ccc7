/*
 * Compile-time string constants grouped into nested objects, covering preference keys, message
 * template names, default quiet hours, error codes, the platform name, a date pattern and service
 * category keys. Being const val, each value is copied into the code that uses it, so callers see
 * a change only after they are recompiled. Code that compares against these constants matches the
 * exact, case-sensitive string value, not the constant's name.
 */
package com.renvirix.common

object Constants {
    const val DEFAULT_ID = "00000000-0000-0000-0000-000000000000"

    object Settings {
        const val PREF_NAME = "Settings"
        /**
         * Every Settings key is a bare string, so two keys with the same value would read and
         * write the same stored entry.
         */
        const val KEY_TOKENS = "tokens"
        const val KEY_USER = "user"
        const val KEY_CURRENT_SCHOOL_ID = "currentSchoolId"
        const val KEY_CLASS_TIMETABLE = "classTimeTable"
        /**
         * Unlike most keys here, this value starts with upper-case letters, and lookups must match
         * that case exactly.
         */
        const val KEY_FCM_TOKEN = "FCMToken"
        const val KEY_REGISTRATION_ID = "registrationId"
        const val KEY_VERSION_DIALOG = "versionDialog"
        const val KEY_ROLE = "role"
        const val KEY_HINT_IS_SHOWN = "hintIsShown"
        const val KEY_NEW_APP_POP_UP = "newAppPopUp"
        const val KEY_PLAN_EXPIRATION_NOTIFY_SKIP_DATES = "planExpirationNotifySkipDates"
        const val KEY_NEED_SHOW_TUTORIAL = "needShowTutorial"
        const val KEY_VERSION_NAME = "versionName"
        const val KEY_IS_MARKED_NAMES_HIDDEN = "isMarkedNamesHidden"
        /**
         * The stored key is "allActorTypeIds", not the constant's name.
         */
        const val KEY_ACTOR_TYPE_ID = "allActorTypeIds"
        const val KEY_PARTICIPANTS_TYPE = "organizationParticipantsType"
        const val KEY_EMPLOYEES_TYPE = "organizationEmployeesType"
        /**
         * The stored key is "pushRegistrationDate"; the "last" in the constant's name does not
         * appear in it.
         */
        const val KEY_LAST_PUSH_REGISTRATION_DATE = "pushRegistrationDate"
        const val KEY_CURRENT_CLASS_ID = "currentClassId"
        const val KEY_CURRENT_INVENTORY_ID = "currentInventoryId"
        const val KEY_FOX_DRIVE_SORT_TYPE = "foxDriveSortType"
        const val KEY_CURRENT_ACTIVITY_NAME = "currentActivityName"
        const val KEY_CURRENT_PUPIL_ID = "currentPupilId"

    }

    object ParentsRelation {
        const val OTHER = "Other"
    }

    object ApplicationType {
        const val THERESIANUM = "Theresianum"
    }

    object MessageTemplate{
        const val UNDEFINED = "Undefined"
        const val EVENT = "Event"
        const val EMERGENCY = "Emergency"
        const val EXCURSION = "Excursion"
        const val HOMEWORK = "Homework"
        const val ILLNESS = "Illness"
        /**
         * The value is "ComingLeavingTime", and MEDICAL below is "MedicalInfo", so the names are
         * not always the values.
         */
        const val LEAVING_TIME = "ComingLeavingTime"
        const val MEDICAL = "MedicalInfo"
        const val PAYMENT = "Payment"
        const val SCHOOL_EVENT = "SchoolEvent"
        const val APPOINTMENT = "Appointment"
        const val TIMETABLE_CHANGE = "TimetableChange"
        const val SURVEY = "Survey"
        const val ABSENCE = "Absence"
        const val MEETING = "Meeting"
        const val BEHAVIOR = "Behavior"
    }

    object UserProfile{
        /**
         * FROM is later in the day than UNTIL, so this default range runs across midnight: 18:00
         * in the evening to 06:00 the next morning.
         */
        const val DEFAULT_FROM = "18:00"
        const val DEFAULT_UNTIL = "06:00"
    }

    object ErrorMessage {
        /**
         * These values use snake_case, unlike the CamelCase values in the other groups.
         */
        const val LIMIT_ERROR = "out_of_units"
        const val NOT_VIDEO_CONFERENCE = "not_video_conference"
    }

    object Platform{
        const val APP_PLATFORM = "Android"
    }

    object DateTimeFormat {
        /**
         * With these pattern letters, day 5 of month 3 is written as "05.03." followed by the
         * four-digit year.
         */
        const val DATE_FORMAT = "dd.MM.yyyy"
    }

    object ServicesCategoryKey{
        const val TEACHING = "TeachingContent"
        const val TRAININGS = "Trainings"
        const val SCHOOL_MATERIALS = "SchoolMaterials"
        const val HARDWARE = "Hardware"
        const val TUTORING = "Tutoring"
        const val APPS = "Apps"
        const val MORE = "More"
    }


}
