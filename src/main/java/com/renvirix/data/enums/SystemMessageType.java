/*
 * Maps system message type strings to constants, with UNKNOWN for anything unmatched.
 */
package com.renvirix.data.enums;

public enum SystemMessageType {
	NOTIFICATION("Notification"),
	PURCHASED_FEATURE_CHANGED("PurchasedFeatureChanged"),
	PLUS_DEMO_EXPIRES("PlusDemoExpires"),
	CRITICAL_UPDATE("CriticalUpdate"),
	PARENT_TEACHER_INTERVIEW("ParentTeacherInterview"),
	RESET_DATA("ResetData"),
	UNKNOWN("");

	private final String value;

	SystemMessageType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Linear, case-sensitive search; null or an unknown string gives UNKNOWN, and an empty string
	 * also matches UNKNOWN's own value.
	 */
	public static SystemMessageType get(String value) {
		for (SystemMessageType type : values()) {
			if (type.value.equals(value)) {
				return type;
			}
		}
		return UNKNOWN;
	}
}
