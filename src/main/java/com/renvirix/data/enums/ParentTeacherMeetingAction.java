/*
 * Turns a parent-teacher meeting action string into a constant through a prebuilt map, with
 * UNKNOWN as the fallback.
 */
package com.renvirix.data.enums;

import java.util.HashMap;
import java.util.Map;

public enum ParentTeacherMeetingAction {
	CREATED("Created"),
	CHANGED("Changed"),
	CANCELLED("Cancelled"),
	UNKNOWN("");

	private final String action;
	/**
	 * Filled once by the static block, which runs after every constant exists, so all four keys
	 * are present before value() is first used.
	 */
	private static final Map<String, ParentTeacherMeetingAction> lookup = new HashMap<>();
	static {
		for (ParentTeacherMeetingAction action : ParentTeacherMeetingAction.values()) {
			lookup.put(action.action, action);
		}
	}

	ParentTeacherMeetingAction(String action) {
		this.action = action;
	}

	/**
	 * A null or unmatched key finds nothing in the map and gives UNKNOWN; an empty string maps to
	 * UNKNOWN through its own key.
	 */
	public static ParentTeacherMeetingAction value(String value) {
		ParentTeacherMeetingAction action = lookup.get(value);
		return (action == null) ? UNKNOWN : action;
	}
}
