/*
 * Backend stand-in (written for this project, not the original): the registration, invitation-code,
 * demo-class and account e-mail APIs. Mail delivery can't be had, so the e-mails these APIs would
 * send are kept in the store's "Mails" table (to, kind, about, content) for a test to read.
 * Invitation codes are the rows of "InvitationCodes" (seed.json): type Teacher (schoolClassId) or
 * Parent (pupilId). Accounts made here wait for their e-mail to be confirmed ("validated": false)
 * until the link of their validation e-mail is opened.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

final class RegistrationApis {

    private RegistrationApis() {}

    static void register(BackendServer s) {
        s.open.addAll(Set.of("api_check_email", "api_check_parent_code", "api_send_parent_info", "api_send_teacher_info",
                "api_schools_is_invitation_code_valid", "api_create_demo_class", "api_resend_demo_email",
                "api_password_reset", "api_resend_validation_email", "validate_email"));
        s.api("api_check_email", c -> user(s, c.args[0]) != null);
        s.api("api_schools_is_invitation_code_valid", c -> {
            JsonObject code = code(s, c.args[0], null);
            String classId = "Teacher".equals(BackendServer.str(code, "type")) ? BackendServer.str(code, "schoolClassId")
                    : BackendServer.str(BackendServer.found(s.row("Pupils", BackendServer.str(code, "pupilId"))), "classId");
            return s.out("schools", BackendServer.found(s.row("Schools", BackendServer.str(s.row("SchoolClasses", classId), "schoolId"))));
        });
        s.api("api_check_parent_code", c ->
                s.out("pupils", BackendServer.found(s.row("Pupils", BackendServer.str(code(s, c.args[0], "Parent"), "pupilId")))));
        s.api("api_send_teacher_info", c -> {
            JsonObject code = code(s, c.args[0], "Teacher");
            joinClass(s, newAccount(s, c.json().getAsJsonObject(), "Teacher"), BackendServer.str(code, "schoolClassId"));
            return null;
        });
        s.api("api_send_parent_info", c -> {
            JsonObject code = code(s, c.args[0], "Parent"), b = c.json().getAsJsonObject();
            joinChild(s, newAccount(s, b, "Parent"), BackendServer.str(code, "pupilId"), b);
            return null;
        });
        s.api("api_connect_teacher", c -> {
            joinClass(s, role(s, s.row("Users", c.userId), "teacher"), BackendServer.str(code(s, c.args[0], "Teacher"), "schoolClassId"));
            return null;
        });
        s.api("api_connect_parent", c -> {
            joinChild(s, role(s, s.row("Users", c.userId), "parent"), BackendServer.str(code(s, c.args[0], "Parent"), "pupilId"), c.json().getAsJsonObject());
            return null;
        });

        // Account e-mails. The same password-reset API serves the login help and the profile screen.
        s.api("api_password_reset", c -> {
            JsonObject u = BackendServer.found(user(s, c.args[0]));
            mail(s, BackendServer.str(u, "email"), "password_reset", BackendServer.str(u, "id"),
                    "Set a new password for your account (language " + c.args[1] + "): /Users/NewPassword/" + UUID.randomUUID());
            return null;
        });
        s.api("api_resend_validation_email", c -> {
            JsonObject u = BackendServer.found(user(s, c.args[0]));
            JsonElement validated = s.account(BackendServer.str(u, "id")).get("validated");
            if (validated == null || validated.getAsBoolean())
                throw new BackendServer.Fail(400, "email.already_validated");
            validationMail(s, u);
            return null;
        });
        s.route("validate_email", "/Users/Validate/%1$s");
        s.api("validate_email", c -> {
            for (JsonElement a : s.accounts) if (c.args[0].equals(BackendServer.str(a.getAsJsonObject(), "_validationToken"))) {
                a.getAsJsonObject().addProperty("validated", true);
                return new BackendServer.Raw("text/html; charset=utf-8", "<html><body>Your e-mail address is confirmed.</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            throw new BackendServer.Fail(404, "not_found");
        });

        // A demo class asked for by e-mail: kept as a request, its access sent (and sent again) by mail.
        s.api("api_create_demo_class", c -> {
            JsonObject d = new JsonObject();
            d.addProperty("email", c.args[0]);
            d.addProperty("applicationType", c.args[1]);
            d.addProperty("languageCode", c.args[2]);
            d = s.insert("DemoClasses", d, null);
            demoMail(s, d);
            return new JsonPrimitive(BackendServer.str(d, "id"));
        });
        s.api("api_resend_demo_email", c -> {
            demoMail(s, BackendServer.found(s.row("DemoClasses", c.args[0])));
            return null;
        });
    }

    static void mail(BackendServer s, String to, String kind, String about, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("kind", kind);
        m.addProperty("about", about);
        m.addProperty("content", content);
        s.insert("Mails", m, null);
    }

    static void validationMail(BackendServer s, JsonObject user) {
        String token = UUID.randomUUID().toString();
        s.account(BackendServer.str(user, "id")).addProperty("_validationToken", token);
        mail(s, BackendServer.str(user, "email"), "validation", BackendServer.str(user, "id"), "Confirm your e-mail address: /Users/Validate/" + token);
    }

    static void demoMail(BackendServer s, JsonObject demo) {
        mail(s, BackendServer.str(demo, "email"), "demo", BackendServer.str(demo, "id"),
                "Your demo class " + BackendServer.str(demo, "id") + " is ready: /Demo/" + BackendServer.str(demo, "id"));
    }

    /** The live user of an e-mail address (any case), or null. */
    static JsonObject user(BackendServer s, String email) {
        for (JsonObject u : s.rows("Users", null, null)) if (email.trim().equalsIgnoreCase(BackendServer.str(u, "email"))) return u;
        return null;
    }

    /** The invitation code (any case) of the given type (any when null); 404 when there is none. */
    static JsonObject code(BackendServer s, String code, String type) {
        JsonObject r = s.row("InvitationCodes", code.trim().toUpperCase());
        if (r == null || type != null && !type.equals(BackendServer.str(r, "type"))) throw new BackendServer.Fail(404, "invitation_code.not_found");
        return r;
    }

    /** A new user and account from a registration body; its e-mail waits for confirmation. */
    static JsonObject newAccount(BackendServer s, JsonObject b, String actorType) {
        String email = BackendServer.str(b, "Email");
        if (email == null || BackendServer.str(b, "Password") == null || BackendServer.str(b, "FirstName") == null) throw new BackendServer.Fail(400, "bad_request");
        if (user(s, email) != null) throw new BackendServer.Fail(409, "email.already_used");
        JsonObject u = new JsonObject();
        for (String[] f : new String[][]{{"email", "Email"}, {"title", "Title"}, {"firstName", "FirstName"}, {"lastName", "LastName"},
                {"phoneNumber1", "PhoneNumber"}, {"appLanguageCode", "AppLanguageCode"}, {"languageCode", "AppLanguageCode"}})
            u.addProperty(f[0], BackendServer.str(b, f[1]));
        u.addProperty("actorType", actorType);
        u.addProperty("emailNotificationsEnabled", true);
        u.addProperty("marketingEmailsAllowed", false);
        u.addProperty("multipleRolesEnabled", false);
        u.addProperty("quietOnWeekends", false);
        u.addProperty("isDemoAccount", false);
        u = s.insert("Users", u, null);
        JsonObject a = new JsonObject();
        a.addProperty("userId", BackendServer.str(u, "id"));
        a.addProperty("password", BackendServer.str(b, "Password"));
        a.add("roles", new JsonObject());
        a.addProperty("validated", false);
        s.accounts.add(a);
        role(s, u, actorType.toLowerCase());
        validationMail(s, u);
        return u;
    }

    /** Gives the user's account the role (a new actor id) unless it has it; returns the user. */
    static JsonObject role(BackendServer s, JsonObject user, String role) {
        JsonObject roles = s.account(BackendServer.str(user, "id")).getAsJsonObject("roles");
        if (!roles.has(role)) {
            String actorId = UUID.randomUUID().toString();
            roles.addProperty(role, actorId);
            if (BackendServer.str(user, "relatedActorId") == null) s.update("Users", BackendServer.str(user, "id"), obj("relatedActorId", new JsonPrimitive(actorId)), null);
        }
        return user;
    }

    static void joinClass(BackendServer s, JsonObject user, String classId) {
        String userId = BackendServer.str(user, "id"), teacherId = s.actorId(userId, "teacher");
        JsonObject k = BackendServer.found(s.row("SchoolClasses", classId));
        if (s.row("Teachers", teacherId) == null) {
            JsonObject t = names(user);
            t.addProperty("id", teacherId);
            t.addProperty("userId", userId);
            t.add("classes", new JsonArray());
            s.insert("Teachers", t, null);
        }
        s.update("Teachers", teacherId, obj("classes", add(s.row("Teachers", teacherId), "classes", classId)), null);
        JsonObject ttc = names(user);
        ttc.addProperty("teacherId", teacherId);
        ttc.addProperty("teacherUserId", userId);
        ttc.addProperty("classId", classId);
        ttc.addProperty("teacherRole", "Member");
        ttc.addProperty("pupilSortOrder", "FirstName");
        ttc.addProperty("blockCallerId", false);
        ttc.addProperty("quietOnWeekends", false);
        ttc.addProperty("ShareMessageWithColleagues", false);
        s.insert("TeacherToClasses", ttc, null);
        s.update("SchoolClasses", classId, obj("teachersUserIds", add(k, "teachersUserIds", userId)), null);
        see(s, userId, classId, null);
        see(s, userId, BackendServer.str(k, "schoolId"), null);
    }

    /** b: the registration or connect body (ParentType, IsLegalGuardian). */
    static void joinChild(BackendServer s, JsonObject user, String pupilId, JsonObject b) {
        String userId = BackendServer.str(user, "id");
        JsonObject p = BackendServer.found(s.row("Pupils", pupilId));
        JsonObject ptc = new JsonObject();
        ptc.addProperty("childId", pupilId);
        ptc.addProperty("relationType", BackendServer.str(b, "ParentType"));
        ptc.addProperty("isLegalGuardian", String.valueOf(Boolean.parseBoolean(BackendServer.str(b, "IsLegalGuardian"))));
        ptc.addProperty("parentUserId", userId);
        s.insert("ParentsToChildren", ptc, null);
        s.update("Pupils", pupilId, obj("pupilParentsUserIds", add(p, "pupilParentsUserIds", userId)), null);
        see(s, userId, pupilId, p);
        see(s, userId, BackendServer.str(p, "schoolId"), null);
    }

    /** Shows the inventory row to the user; a pupil's row is made from its class's row when there is none. */
    static void see(BackendServer s, String userId, String id, JsonObject pupil) {
        JsonObject r = s.row("Common", id);
        if (r == null) {
            r = s.row("Common", BackendServer.str(pupil, "classId")).deepCopy();
            r.addProperty("id", id);
            r.addProperty("name", BackendServer.str(pupil, "firstName") + " " + BackendServer.str(pupil, "lastName"));
            r.addProperty("itemType", "Pupil");
            r.add("_userIds", new JsonArray());
            r = s.insert("Common", r, null);
        }
        s.update("Common", id, obj("_userIds", add(r, "_userIds", userId)), null);
    }

    static JsonArray add(JsonObject row, String field, String value) {
        JsonArray a = row.has(field) && row.get(field).isJsonArray() ? row.getAsJsonArray(field).deepCopy() : new JsonArray();
        if (!a.contains(new JsonPrimitive(value))) a.add(value);
        return a;
    }

    static JsonObject names(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("firstName", BackendServer.str(user, "firstName"));
        o.addProperty("lastName", BackendServer.str(user, "lastName"));
        return o;
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
