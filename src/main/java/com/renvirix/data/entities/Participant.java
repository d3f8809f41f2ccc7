package com.renvirix.data.entities;

/**
 * A participant of a discussion or a FoxDrive folder as the participants APIs return them.
 * participantType tells teachers, parents and pupils apart.
 */
public class Participant {

    /** participantType of a teacher (id: TeacherToClasses.teacherId) and of a pupil (id: pupil id). */
    public static final String TEACHER = "Teacher";
    public static final String PUPIL = "Pupil";

    private String id;
    private String fullName;
    private String participantType;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getParticipantType() {
        return participantType;
    }
}
