package com.renvirix.data.events;

/**
 * Asks the screen showing the class classId (or a child of it) to reload.
 */
public class ReloadClassOrChildFragmentEvent {
    private final String classId;

    public ReloadClassOrChildFragmentEvent(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }
}
