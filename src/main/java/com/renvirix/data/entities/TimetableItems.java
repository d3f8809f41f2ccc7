/*
 * Holds one timetable entry, placed by dayOfWeek and lesson number. Both are ints that read 0 when
 * unset. Subject, teacher, room and class name are plain strings; teacherId is readable, but the
 * school and class ids have no getter.
 */
package com.renvirix.data.entities;

/**
 * One lesson of a timetable (table TimeTableItems, no system columns).
 */
public class TimetableItems {

    private String id;
    private String schoolId;
    private String schoolClassId;
    private int dayOfWeek;
    private int lesson;
    private String subject;
    private String teacherName;
    private String roomName;
    private String teacherId;
    private String schoolClassName;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getLesson() {
        return lesson;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }
}
