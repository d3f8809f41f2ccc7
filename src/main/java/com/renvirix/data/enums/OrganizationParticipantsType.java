/*
 * Maps organization participant kinds to their string values, and groups the three parent variants
 * so callers can test for parents with one check.
 */
package com.renvirix.data.enums;

public enum OrganizationParticipantsType {
    /**
     * toString returns the string value, so printing a constant gives its wire form, for example
     * "ParentsOfStudents".
     */
    PARENTS_OF_STUDENTS("ParentsOfStudents") {@Override public String toString() { return getValue(); }},
    PARENTS_OF_CHILDREN("ParentsOfChildren") {@Override public String toString() { return getValue(); }},
    PARENTS_OF_PARTICIPANTS("ParentsOfParticipants") {@Override public String toString() { return getValue(); }},
    STUDENTS("Students") {@Override public String toString() { return getValue(); }},
    PARTICIPANTS("Participants") {@Override public String toString() { return getValue(); }};

    private final String value;

    OrganizationParticipantsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * True for PARENTS_OF_STUDENTS, PARENTS_OF_CHILDREN and PARENTS_OF_PARTICIPANTS; false for
     * STUDENTS and PARTICIPANTS.
     */
    public boolean isParents() {
        return this == PARENTS_OF_STUDENTS || this == PARENTS_OF_CHILDREN || this == PARENTS_OF_PARTICIPANTS;
    }

    public boolean isStudents() {
        return this == STUDENTS;
    }

    public boolean isParticipants() {
        return this == PARTICIPANTS;
    }

    /**
     * Case-sensitive exact match; a null or unmatched value returns PARENTS_OF_CHILDREN.
     */
    public static OrganizationParticipantsType get(String value) {
        for (OrganizationParticipantsType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return PARENTS_OF_CHILDREN;
    }
}
