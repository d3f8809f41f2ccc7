/*
 * Backend stand-in, written for this project (not the original): answering and following up
 * surveys, payment requests and events. A parent's vote for a pupil replaces that pupil's earlier
 * one and recounts the options; a teacher of the class marks pupils paid or not and closes or
 * reopens the request; a parent states who attends an event; a teacher's reminder is stored with
 * the parents it reaches (those of pupils who have not paid, or not signed).
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubbackend.BackendServer.found;
import static stubbackend.BackendServer.str;
import static stubbackend.MessageApis.is;

final class SurveyPaymentEventApis {

    private SurveyPaymentEventApis() {
    }

    static void register(BackendServer s) {
        s.api("api_message_survey_votes", c -> {
            JsonObject m = parentsMessage(s, c, c.args[0], c.args[1]);
            if (!is(m, "instantMessagesAllowed")) throw new BackendServer.Fail(403, "survey_voting.not_allowed");
            List<JsonObject> options = s.rows("MessageSurveyOptions", "messageId", Set.of(c.args[0]));
            Set<String> chosen = new HashSet<>(), ids = new HashSet<>();
            for (JsonObject o : options) ids.add(str(o, "id"));
            for (JsonElement e : c.json().getAsJsonArray()) chosen.add(str(e.getAsJsonObject(), "Id"));
            if (chosen.isEmpty() || !ids.containsAll(chosen) || (chosen.size() > 1 && !is(m, "allowMultipleSurveyOptions")))
                throw new BackendServer.Fail(400, "Invalid survey options");
            for (JsonObject a : s.rows("MessageSurveyOptionAnswers", "messageId", Set.of(c.args[0])))
                if (c.args[1].equals(str(a, "pupilId"))) s.update("MessageSurveyOptionAnswers", str(a, "id"), deleted(), c.userId);
            for (String id : chosen) {
                JsonObject a = new JsonObject();
                a.addProperty("messageId", c.args[0]);
                a.addProperty("surveyOptionId", id);
                a.addProperty("pupilId", c.args[1]);
                a.addProperty("pupilName", MessageApis.pupilName(s, c.args[1]));
                a.addProperty("creatorFullName", c.userName());
                s.insert("MessageSurveyOptionAnswers", a, c.userId);
            }
            for (JsonObject o : options) {
                JsonObject ch = perUser(o, c.userId, "isSelected", new JsonPrimitive(chosen.contains(str(o, "id"))));
                ch.addProperty("selectedCount", s.rows("MessageSurveyOptionAnswers", "surveyOptionId", Set.of(str(o, "id"))).size());
                s.update("MessageSurveyOptions", str(o, "id"), ch, c.userId);
            }
            return null;
        });

        s.api("api_change_payment_status", c -> {
            JsonObject m = teachersMessage(s, c, c.args[0]);
            if (is(m, "paymentClosed")) throw new BackendServer.Fail(409, "The payment request is closed");
            String type = str(m, "paymentOptions") == null ? "Cash" : str(m, "paymentOptions").split(",")[0].trim();
            for (JsonElement e : c.json().getAsJsonArray()) {
                JsonObject r = related(s, c.args[0], str(e.getAsJsonObject(), "pupilId"));
                boolean paid = e.getAsJsonObject().get("hasPayment").getAsBoolean();
                JsonObject ch = new JsonObject();
                ch.addProperty("hasPayment", paid);
                ch.addProperty("paymentDate", paid ? s.now() : null);
                ch.addProperty("paymentType", paid ? type : null);
                ch.addProperty("paymentAcceptedByUserName", paid ? c.userName() : null);
                s.update("MessageRelatedPupils", str(r, "id"), ch, c.userId);
            }
            int paid = 0;
            for (JsonObject r : s.rows("MessageRelatedPupils", "messageId", Set.of(c.args[0]))) if (is(r, "hasPayment")) paid++;
            JsonObject ch = new JsonObject();
            ch.addProperty("numberPayments", paid);
            s.update("Messages", c.args[0], ch, c.userId);
            return null;
        });
        s.api("api_close_payment_request", c -> closed(s, c, true));
        s.api("api_reopen_payment_request", c -> closed(s, c, false));

        s.api("api_notify_message_recipients", c -> {
            JsonObject m = teachersMessage(s, c, c.args[0]);
            boolean payment = "Payment".equals(str(m, "messageType"));
            JsonArray parents = new JsonArray();
            for (String p : MessageApis.recipients(s, m)) {
                JsonObject r = related(s, c.args[0], p);
                if (r != null && is(r, payment ? "hasPayment" : "isCompleted")) continue;
                for (JsonObject ptc : s.rows("ParentsToChildren", "childId", Set.of(p))) parents.add(str(ptc, "parentUserId"));
            }
            JsonObject reminder = new JsonObject();
            reminder.addProperty("messageId", c.args[0]);
            reminder.addProperty("notificationType", payment ? "PaymentReminder" : "SignatureReminder");
            reminder.add("recipientUserIds", parents);
            s.insert("MessageReminders", reminder, c.userId);
            return null;
        });

        // A parent's answer for a pupil: the pupil, the parents and how many of them attend.
        s.api("api_message_store_parent_attendance", c -> {
            JsonObject m = parentsMessage(s, c, c.args[0], c.args[1]);
            JsonObject b = c.json().getAsJsonObject(), r = found(related(s, c.args[0], c.args[1]));
            boolean pupil = is(b, "IsPupilAttending"), parents = is(b, "AreParentsAttending");
            int number = parents && b.get("NumberAttendingParents").isJsonPrimitive() ? b.get("NumberAttendingParents").getAsInt() : 0;
            if (pupil != is(r, "isPupilAttending")) open(m, "pupilRegistratioOpenUntil");
            if (parents != is(r, "areParentsAttending") || number != count(r, "numberAttendingParents")) open(m, "parentRegistratioOpenUntil");
            int parentsThen = count(m, "numberAttendingParents") - count(r, "numberAttendingParents") + number;
            int pupilsThen = count(m, "numberAttendingPupils") - (is(r, "isPupilAttending") ? 1 : 0) + (pupil ? 1 : 0);
            if (str(m, "maxParentParticipants") != null && parentsThen > count(m, "maxParentParticipants")
                    || str(m, "maxPupilParticipants") != null && pupilsThen > count(m, "maxPupilParticipants"))
                throw new BackendServer.Fail(409, "No places left");
            JsonObject ch = new JsonObject();
            ch.addProperty("isPupilAttending", pupil);
            ch.addProperty("areParentsAttending", parents);
            ch.addProperty("numberAttendingParents", number);
            ch.addProperty("isAttending", pupil || parents);
            ch.addProperty("attendanceChangeDate", s.now());
            ch.addProperty("attendaceChangedByUserId", c.userId);
            ch.addProperty("attendaceChangedByUserName", c.userName());
            s.update("MessageRelatedPupils", str(r, "id"), ch, c.userId);
            int attending = 0, pupils = 0, adults = 0;
            for (JsonObject o : s.rows("MessageRelatedPupils", "messageId", Set.of(c.args[0]))) {
                if (is(o, "isAttending")) attending++;
                if (is(o, "isPupilAttending")) pupils++;
                adults += count(o, "numberAttendingParents");
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("numberAttending", attending);
            counts.addProperty("numberAttendingPupils", pupils);
            counts.addProperty("numberAttendingParents", adults);
            s.update("Messages", c.args[0], counts, c.userId);
            return null;
        });
    }

    /** The message, when the parent's pupil is one of its recipients. */
    static JsonObject parentsMessage(BackendServer s, BackendServer.Call c, String messageId, String pupilId) {
        JsonObject m = found(s.row("Messages", messageId));
        if (!"parent".equals(c.role) || !s.scope(c, "pupils").contains(pupilId) || !MessageApis.recipients(s, m).contains(pupilId))
            throw new BackendServer.Fail(403, "Not a recipient");
        return m;
    }

    /** The message, when the user teaches its class (or leads the school). */
    static JsonObject teachersMessage(BackendServer s, BackendServer.Call c, String messageId) {
        JsonObject m = found(s.row("Messages", messageId));
        if ("parent".equals(c.role) || !s.scope(c, "classes").contains(str(m, "schoolClassId")))
            throw new BackendServer.Fail(403, "Only the class's teachers");
        return m;
    }

    static Object closed(BackendServer s, BackendServer.Call c, boolean closed) {
        teachersMessage(s, c, c.args[0]);
        JsonObject ch = new JsonObject();
        ch.addProperty("paymentClosed", closed);
        s.update("Messages", c.args[0], ch, c.userId);
        return null;
    }

    static void open(JsonObject m, String deadline) {
        String until = str(m, deadline);
        if (until != null && Instant.parse(until).isBefore(Instant.now())) throw new BackendServer.Fail(409, "Registration closed");
    }

    static JsonObject related(BackendServer s, String messageId, String pupilId) {
        for (JsonObject r : s.rows("MessageRelatedPupils", "messageId", Set.of(messageId)))
            if (pupilId != null && pupilId.equals(str(r, "pupilId"))) return r;
        return null;
    }

    static int count(JsonObject r, String field) {
        JsonElement v = ODataFilter.get(r, field);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static JsonObject deleted() {
        JsonObject o = new JsonObject();
        o.addProperty("deleted", true);
        return o;
    }

    /** The change that sets one field of the row as one user sees it ("_perUser"). */
    static JsonObject perUser(JsonObject row, String userId, String field, JsonElement value) {
        JsonObject all = row.has("_perUser") ? row.getAsJsonObject("_perUser").deepCopy() : new JsonObject();
        JsonObject mine = all.has(userId) ? all.getAsJsonObject(userId) : new JsonObject();
        mine.add(field, value);
        all.add(userId, mine);
        JsonObject ch = new JsonObject();
        ch.add("_perUser", all);
        return ch;
    }
}
