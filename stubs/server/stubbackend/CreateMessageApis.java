/*
 * Backend stand-in, written for this project (not the original): sending the messages the app
 * creates. A message the app saves through /tables/Messages stays the sender's own ("_unsent")
 * until it is sent: to the chosen pupils of its class (their parents see it on their next pull,
 * one MessageRelatedPupils row each), or by a parent for one child to the class's teachers.
 * A survey's options are stored with it. An edit of a sent message (its content, dates, amount, the
 * dated notes in its messageProperties) is stored, and its recipients see it unread again. Absences of a pupil that overlap a reported one are found for the absence form.
 */
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static stubbackend.BackendServer.str;

final class CreateMessageApis {

    private CreateMessageApis() {
    }

    static void register(BackendServer s) {
        s.written("Messages", (c, m) -> {
            if (!c.method.equals("POST")) return;
            JsonObject ch = new JsonObject();
            ch.addProperty("_unsent", true);
            ch.addProperty("senderName", c.userName());
            ch.addProperty("createdAsActorType", "parent".equals(c.role) ? "Parent" : "Teacher");
            s.update("Messages", str(m, "id"), ch, null);
        });
        s.api("api_send_message_to_parents", c -> {
            JsonObject m = own(s, c);
            List<String> ids = ids(c, "userIds.required");
            for (String p : ids) {
                JsonObject pupil = BackendServer.found(s.row("Pupils", p));
                if (!String.valueOf(str(m, "schoolClassId")).equals(str(pupil, "classId"))) throw new BackendServer.Fail(400, "not_found");
                JsonObject r = new JsonObject();
                r.addProperty("messageId", str(m, "id"));
                r.addProperty("pupilId", p);
                r.addProperty("pupilName", MessageApis.pupilName(s, p));
                r.addProperty("schoolClassId", str(m, "schoolClassId"));
                s.insert("MessageRelatedPupils", r, c.userId);
            }
            return sent(s, c, m, ids.size());
        });
        s.api("api_send_message_to_teacher", c -> {
            JsonObject m = own(s, c);
            if (!s.scope(c, "pupils").contains(c.args[1])) throw new BackendServer.Fail(400, "not_found");
            List<String> ids = ids(c, "teacherIds.required");
            JsonObject ch = new JsonObject();
            ch.addProperty("pupilId", c.args[1]);
            ch.addProperty("pupilName", MessageApis.pupilName(s, c.args[1]));
            ch.addProperty("schoolClassId", str(s.row("Pupils", c.args[1]), "classId"));
            s.update("Messages", str(m, "id"), ch, null);
            return sent(s, c, m, ids.size());
        });
        // A survey's options in their order: the rows at an order keep their votes and take the new text.
        s.api("api_send_survey_options", c -> {
            JsonObject m = own(s, c);
            List<JsonObject> old = new ArrayList<>(s.rows("MessageSurveyOptions", "messageId", Set.of(str(m, "id"))));
            old.removeIf(r -> MessageApis.is(r, "deleted"));
            int i = 0;
            for (JsonElement e : c.json().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject(), row = null;
                for (JsonObject r : old) if (String.valueOf(i).equals(str(r, "optionOrder"))) row = r;
                JsonObject ch = new JsonObject();
                ch.addProperty("messageId", str(m, "id"));
                ch.addProperty("optionText", str(o, "optionText"));
                ch.addProperty("optionOrder", i++);
                if (row == null) s.insert("MessageSurveyOptions", ch, c.userId);
                else s.update("MessageSurveyOptions", str(row, "id"), ch, c.userId);
            }
            for (JsonObject r : old) if (Integer.parseInt(str(r, "optionOrder")) >= i) {
                JsonObject ch = new JsonObject();
                ch.addProperty("deleted", true);
                s.update("MessageSurveyOptions", str(r, "id"), ch, c.userId);
            }
            return null;
        });
        s.api("api_edit_message", c -> {
            JsonObject m = own(s, c), ch = c.json().getAsJsonObject();
            for (String k : List.of("id", "version", "createdAt", "updatedAt", "deleted", "createdBy", "isRead", "isDone", "isOwned", "isSigned", "isAttending", "isPaid", "hasUnreadInstantMessages"))
                ch.remove(k);
            if (m.has("_perUser")) for (String u : m.getAsJsonObject("_perUser").keySet()) if (!u.equals(c.userId)) m.getAsJsonObject("_perUser").getAsJsonObject(u).remove("isRead");
            return s.out("messages", s.update("Messages", str(m, "id"), ch, c.userId));
        });
        s.api("api_check_absence_existence", c -> {
            Instant from = Instant.parse(c.query.get("startDate").replace("Z", ":00Z"));
            Instant to = Instant.parse(c.query.get("endDate").replace("Z", ":00Z"));
            for (JsonObject m : s.rows("Messages", "pupilId", Set.of(c.query.get("pupilId"))))
                if ("Absence".equals(str(m, "messageType")) && !str(m, "id").equals(c.query.get("ignoreMessageId"))
                        && str(m, "startDate") != null && str(m, "endDate") != null
                        && Instant.parse(str(m, "startDate")).isBefore(to) && Instant.parse(str(m, "endDate")).isAfter(from))
                    return true;
            return false;
        });
    }

    /** The caller's own saved message that args[0] names. */
    static JsonObject own(BackendServer s, BackendServer.Call c) {
        JsonObject m = BackendServer.found(s.row("Messages", c.args[0]));
        if (!c.userId.equals(str(m, "createdBy"))) throw new BackendServer.Fail(404, "not_found");
        return m;
    }

    static List<String> ids(BackendServer.Call c, String required) {
        List<String> ids = new ArrayList<>();
        if (c.json().isJsonArray()) for (JsonElement e : c.json().getAsJsonArray()) ids.add(e.getAsString());
        if (ids.isEmpty()) throw new BackendServer.Fail(400, required);
        return ids;
    }

    static Object sent(BackendServer s, BackendServer.Call c, JsonObject m, int count) {
        JsonObject ch = new JsonObject();
        ch.addProperty("_unsent", false);
        ch.addProperty("recipientsCount", count);
        return s.out("messages", s.update("Messages", str(m, "id"), ch, null));
    }
}
