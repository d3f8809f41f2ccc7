package com.renvirix.data.entities;

/**
 * Start and end time of a lesson number at a school (table LessonTimes, no system columns).
 */
public class LessonTimes {

    private String id;
    private String schoolId;
    private int lesson;
    private String startTime;
    private String endTime;

    public int getLesson() {
        return lesson;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
