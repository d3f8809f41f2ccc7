/*
 * Defines analytics events as two enums sharing the TrackingEvent interface. Each constant carries
 * a display name in eventName, and type tells screens from actions. Because eventName is a var on
 * enum constants, each constant is a single shared instance. A name assigned through one reference
 * is seen by every later use of that constant.
 */
package com.renvirix.tracking

interface TrackingEvent {
    var eventName: String
    val type: String

    enum class Screen(override var eventName: String) : TrackingEvent {
        LOGIN("Login"),
        REGISTRATION("Registration"),
        PUPIL_PROFILE("Pupil's profile"),
        MESSAGES_LIST("Messages list"),
        SIGNATURES("Signatures"),
        ATTENDANCES("Attendances"),
        MESSAGE_TEMPLATES("Message templates"),
        MESSAGE_CREATION("Message creation"),
        MESSAGE_DETAILS("Message details"),
        PUPILS_LIST("Pupils list"),
        USER_PROFILE("User profile"),
        FOX_SERVICES("FoxServices"),
        /**
         * Starts with an empty name; since eventName is mutable, a value can be assigned before
         * tracking, and it then stays on the shared constant.
         */
        FOX_SERVICES_CATEGORY("");

        /**
         * Fixed for all Screen constants, so a screen and an action with equal eventName values
         * still differ by type.
         */
        override val type: String = "Screen"
    }

    enum class Action(override var eventName: String) : TrackingEvent {
        APP_START("App Start"),

        CREATE_ACCOUNT("Create account"),
        QUIT_REGISTRATION("Quit a registration"),

        EDIT_PUPIL_INFO("Edit pupil’s info"),
        SAVE_PUPIL_INFO("Save pupil’s info"),

        DONE_MESSAGE("Mark messages as done"),
        TODO_MESSAGE("Mark messages as todo"),

        CHECK_SIGNATURES("Check signatures"),
        CHECK_ATTENDANCES("Check attendances"),
        OPEN_MESSAGE("Open a message"),
        OPEN_EVENTS("Open Events"),
        SEARCH_MESSAGE("Search message"),
        FILTER_BY_TIME("Filter messages by time"),
        FILTER_BY_STATUS("Filter messages by sent/received"),
        FILTER_BY_TOPIC("Filter messages by topic"),

        SEND_REMINDER("Send a signature reminder"),
        CHECK_NOT_SIGNED("Open 'not signed' tab"),
        CHECK_NOT_ATTENDING("Open 'not attending' tab"),

        CHOOSE_TEMPLATE("Choose message template"),
        ADD_ATTACHMENT("Add attachment"),
        SIGN_MESSAGE("Sign message"),
        OPEN_ATTACHMENT("Open attachment"),

        SEARCH_PUPIL("Search pupil"),
        FILTER_PUPILS_BY_GENDER("Filter pupils by gender"),

        USER_ADD_NUMBER("User add a phone number"),
        EDIT_PUPIL_NOTE("User edit pupil's note"),
        EDIT_PARENT_NOTE("Teacher edit parent's note"),
        MESSAGE_SENT("Message sent"),
        /**
         * Also starts with an empty name, so the same rule as FOX_SERVICES_CATEGORY applies here.
         */
        SERVICE_CATEGORY_OPENED("");

        override val type: String = "Action"
    }
}
