/*
 * Maps user types to capitalized wire strings and, through the Gson adapter, reads and writes them
 * as plain JSON strings. get matches the wire value exactly, while getUserTypeByString matches the
 * constant name without regard to case.
 */
package com.renvirix.data.enums;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@JsonAdapter(UserType.Serializer.class)
public enum UserType {
	USER("User"),
	ADMIN("Admin"),
	TEACHER("Teacher"),
	PARENT("Parent"),
	PRINCIPAL("Principal"),
	UNKNOWN("Unknown");

	private final String value;
	private static final Map<String, UserType> lookup = new HashMap<>();
	static {
		for (UserType userType : values()) {
			lookup.put(userType.value, userType);
		}
	}

	UserType(String value) {
		this.value = value;
	}

	/**
	 * Case-sensitive lookup: "Teacher" gives TEACHER, but "teacher" or null gives UNKNOWN.
	 */
	public static UserType get(String value) {
		UserType type = lookup.get(value);
		return type == null ? UNKNOWN : type;
	}

	/**
	 * Deserializes through get, so unknown strings become UNKNOWN; serializes the capitalized
	 * value.
	 */
	public static class Serializer implements JsonSerializer<UserType>, JsonDeserializer<UserType> {
		@Override
		public UserType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			String value = json.getAsString();
			return UserType.get(value);
		}

		@Override
		public JsonElement serialize(UserType src, Type typeOfSrc, JsonSerializationContext context) {
			return context.serialize(src.value);
		}
	}

	/**
	 * toString is not overridden, so this compares against the constant name case-insensitively;
	 * "teacher" and "Teacher" both give TEACHER, and null gives UNKNOWN.
	 */
	public static UserType getUserTypeByString(String userType) {
		for (UserType type : UserType.values()) {
			if (type.toString().equalsIgnoreCase(userType)) {
				return type;
			}
		}

		return UserType.UNKNOWN;
	}
}
