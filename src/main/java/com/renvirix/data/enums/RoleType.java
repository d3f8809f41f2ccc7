/*
 * Maps user roles to lowercase wire strings, and through the Gson adapter reads and writes
 * RoleType as that plain string. Unknown strings become DEFAULT on both the get path and the JSON
 * path.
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

@JsonAdapter(RoleType.Serializer.class)
public enum RoleType {
    PARENT("parent") { @Override public String toString() { return value; } },
    TEACHER("teacher") { @Override public String toString() { return value; } },
    ADMIN("admin") { @Override public String toString() { return value; } },
    PRINCIPAL("principal") { @Override public String toString() { return value; } },
    DEFAULT("default") { @Override public String toString() { return value; } };

    /**
     * Not private so the constant bodies' toString can read it by simple name.
     */
    final String value;
    private static final Map<String, RoleType> lookup = new HashMap<>();
    static {
        for (RoleType role : RoleType.values()) {
            lookup.put(role.value, role);
        }
    }

    RoleType(String value) {
        this.value = value;
    }

    /**
     * Capitalizes the first letter, so "admin" becomes "Admin"; this relies on every value having
     * at least one character, which all five do.
     */
    public String getValue(boolean isUpperCasePreferable) {
        if (isUpperCasePreferable) {
            return value.substring(0, 1).toUpperCase() + value.substring(1);
        } else {
            return value;
        }
    }

    public String getValue() {
        return value;
    }

    /**
     * The lookup is case-sensitive, so "Admin" or null gives DEFAULT.
     */
    public static RoleType get(String role) {
        RoleType type = lookup.get(role);
        return type == null ? DEFAULT: type;
    }

    /**
     * Reads a JSON string through get, so unknown roles deserialize to DEFAULT; writes the
     * lowercase value as a JSON string.
     */
    public static class Serializer implements JsonSerializer<RoleType>, JsonDeserializer<RoleType> {
        @Override
        public RoleType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String value = json.getAsString();
            return RoleType.get(value);
        }

        @Override
        public JsonElement serialize(RoleType src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src.value);
        }
    }
}
