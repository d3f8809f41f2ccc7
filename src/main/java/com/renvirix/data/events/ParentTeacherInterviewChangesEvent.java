/*
 * Empty event class; it carries no data, so listeners react to its type alone.
 */
package com.renvirix.data.events;

public class ParentTeacherInterviewChangesEvent {
}
