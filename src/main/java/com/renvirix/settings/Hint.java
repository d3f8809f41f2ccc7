package com.renvirix.settings;

/**
 * Todo: this enum is saved as a string in settings,
 * any of its types can not be renamed or deleted!
 */

public enum Hint {
    /**
     * isHintShown and setHintShown key on name(), not ordinal.
     */
    TOOLBAR_SETTINGS,
    FAB,
    CHOOSE_TIMETABLE,
    BOTTOM_NAVIGATION,
    MAIN_HINT,
    MORE_FEATURES,
    CHECK_LIST_COMMENT,
    CHECK_LIST_HIDDEN,
    CHECK_LIST_HINT,
    MARK_AS_DONE,
    ADD_PHONE_BANNER,
    SERVICES_TUTORIAL
}
