package com.renvirix.data.events;

import java.util.List;

/**
 * Carries the ids of the parent-teacher interview system messages just processed; the list may be
 * empty.
 */
public class ParentTeacherInterviewEvent {
    private final List<String> teacherInterviewIds;

    public ParentTeacherInterviewEvent(List<String> teacherInterviewIds) {
        this.teacherInterviewIds = teacherInterviewIds;
    }

    public List<String> getTeacherInterviewIds() {
        return teacherInterviewIds;
    }
}
