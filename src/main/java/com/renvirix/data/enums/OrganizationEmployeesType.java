/*
 * Maps organization employee kinds to their string values, and toString returns the same value so
 * the constants print in that form.
 */
package com.renvirix.data.enums;

public enum OrganizationEmployeesType {
    TEACHERS("Teachers") {@Override public String toString() { return getValue(); }},
    EDUCATORS("Educators") {@Override public String toString() { return getValue(); }},
    TRAINERS("Trainers") {@Override public String toString() { return getValue(); }};

    private final String value;

    OrganizationEmployeesType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public boolean isTeachers() {
        return this == TEACHERS;
    }
    
    public boolean isEducators() {
        return this == EDUCATORS;
    }

    public boolean isTrainers() {
        return this == TRAINERS;
    }

    /**
     * Always true for a non-null receiver, since the three checks together cover every constant.
     */
    public boolean isAll() {
        return isTeachers() || isEducators() || isTrainers();
    }

    /**
     * Case-sensitive exact match; a null or unknown value returns TEACHERS, so "teachers" also
     * gives TEACHERS.
     */
    public static OrganizationEmployeesType get(String value) {
        for (OrganizationEmployeesType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return TEACHERS;
    }
}
