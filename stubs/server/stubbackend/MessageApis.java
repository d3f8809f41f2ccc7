/*
 * Backend stand-in, written for this project (not the original): the message APIs that the
 * messages areas share. Who sees a message and as what, read, done, answers (instant messages and
 * their groups), enabling answers, unread info, the system messages' read mark, and a stand-in of
 * a translation service that translates by a plain word list of its own.
 *
 * A message (Messages row) of a class reaches: its class's teachers (and the school's principal)
 * as one row; the parents of its recipient pupils as one row per pupil, with pupilId set to the
 * pupil. The recipient pupils are the row's own pupilId, else its MessageRelatedPupils rows, else
 * every pupil of the class. Read and done marks are the user's own ("_perUser").
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubbackend.BackendServer.str;

final class MessageApis {

    private MessageApis() {
    }

    static void register(BackendServer s) {
        s.view("Messages", (c, m) -> messages(s, c, m));
        s.view("InstantMessageGroups", (c, g) -> sees(s, c, g) ? List.of(group(s, c, g)) : List.of());
        s.view("InstantMessages", (c, i) -> {
            JsonObject g = s.row("InstantMessageGroups", str(i, "instantMessageGroupId"));
            if (g == null || !sees(s, c, g)) return List.of();
            JsonObject o = i.deepCopy();
            o.addProperty("isIncoming", !c.userId.equals(str(i, "createdBy")));
            return List.of(o);
        });
        s.written("InstantMessageGroups", (c, g) -> {
            if (!c.method.equals("POST")) return;
            JsonObject ch = new JsonObject();
            ch.addProperty("creatorFullName", c.userName());
            ch.addProperty("pupilFullName", pupilName(s, str(g, "pupilId")));
            s.update("InstantMessageGroups", str(g, "id"), ch, null);
        });
        // An answer is read by its writer; its group and message change for the others' next pull.
        s.written("InstantMessages", (c, i) -> {
            if (!c.method.equals("POST")) return;
            JsonObject g = BackendServer.found(s.row("InstantMessageGroups", str(i, "instantMessageGroupId")));
            JsonObject ch = new JsonObject();
            ch.addProperty("creatorFullName", c.userName());
            ch.addProperty("pupilId", str(g, "pupilId"));
            ch.addProperty("pupilFullName", str(g, "pupilFullName"));
            JsonArray readBy = new JsonArray();
            readBy.add(c.userId);
            ch.add("_readBy", readBy);
            s.update("InstantMessages", str(i, "id"), ch, null);
            JsonObject preview = new JsonObject();
            preview.addProperty("lastInstantMessagePreview", str(i, "content"));
            s.update("InstantMessageGroups", str(g, "id"), preview, null);
            s.update("Messages", str(g, "messageId"), new JsonObject(), null);
        });

        s.api("api_read_message_teacher", c -> own(s, c, c.args[0], "isRead", true));
        s.api("api_read_message_parent", c -> {
            for (JsonObject r : s.rows("MessageRelatedPupils", "messageId", Set.of(c.args[0])))
                if (c.args[1].equals(str(r, "pupilId"))) {
                    JsonObject ch = new JsonObject();
                    ch.addProperty("isRead", true);
                    s.update("MessageRelatedPupils", str(r, "id"), ch, c.userId);
                }
            return own(s, c, c.args[0], "isRead", true);
        });
        s.api("api_message_mark_as_done", c -> own(s, c, c.args[0], "isDone", Boolean.parseBoolean(c.args[1])));
        s.api("api_message_mark_as_done_pupil", c -> own(s, c, c.args[0], "isDone", Boolean.parseBoolean(c.args[1])));
        s.api("api_unread_messages_info", c -> {
            JsonObject b = c.json().isJsonObject() ? c.json().getAsJsonObject() : new JsonObject();
            boolean unread = false;
            for (JsonObject m : s.rows("Messages", "schoolClassId", Set.of(String.valueOf(str(b, "SchoolClassId")))))
                for (JsonObject v : messages(s, c, BackendServer.forUser(m, c.userId)))
                    if (str(b, "PupilId") == null || str(b, "PupilId").equals(str(v, "pupilId")))
                        unread |= is(v, "hasUnreadInstantMessages") || !(is(v, "isRead") || is(v, "isOwned"));
            JsonObject o = new JsonObject();
            o.addProperty("hasUnreadMessages", unread);
            return o;
        });
        s.api("api_enable_instant_messages", c -> {
            JsonObject m = BackendServer.found(s.row("Messages", c.args[0]));
            if (!c.userId.equals(str(m, "createdBy"))) throw new BackendServer.Fail(403, "Only the sender enables answers");
            JsonObject ch = new JsonObject();
            ch.addProperty("instantMessagesAllowed", Boolean.parseBoolean(c.args[1]));
            s.update("Messages", c.args[0], ch, c.userId);
            return null;
        });
        s.api("api_read_instant_messages", c -> {
            JsonObject g = BackendServer.found(s.row("InstantMessageGroups", c.args[0]));
            for (JsonObject i : s.rows("InstantMessages", "instantMessageGroupId", Set.of(c.args[0])))
                if (!BackendServer.matches(i, "_readBy", Set.of(c.userId))) {
                    JsonArray readBy = i.has("_readBy") ? i.getAsJsonArray("_readBy").deepCopy() : new JsonArray();
                    readBy.add(c.userId);
                    JsonObject ch = new JsonObject();
                    ch.add("_readBy", readBy);
                    s.update("InstantMessages", str(i, "id"), ch, null);
                }
            s.update("InstantMessageGroups", c.args[0], new JsonObject(), null);
            s.update("Messages", str(g, "messageId"), new JsonObject(), null);
            return null;
        });
        s.api("api_translate_message", c -> {
            List<JsonObject> seen = messages(s, c, BackendServer.forUser(BackendServer.found(s.row("Messages", c.args[0])), c.userId));
            if (seen.isEmpty()) throw new BackendServer.Fail(404, "Not found");
            JsonObject m = seen.get(0);
            m.addProperty("topic", translate(str(m, "topic"), c.args[1]));
            m.addProperty("content", translate(str(m, "content"), c.args[1]));
            return s.out("messages", m);
        });
        s.api("api_read_system_message", c -> {
            JsonObject m = BackendServer.found(s.row("SystemMessages", c.args[0]));
            if (!c.userId.equals(str(m, "recipientId"))) throw new BackendServer.Fail(404, "Not found");
            JsonObject ch = new JsonObject();
            ch.addProperty("wasReadOn", s.now());
            s.update("SystemMessages", c.args[0], ch, c.userId);
            return null;
        });
    }

    // ---- who sees a message, and as what ---------------------------------------------------------

    static List<JsonObject> messages(BackendServer s, BackendServer.Call c, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        if (is(m, "_unsent") && !c.userId.equals(str(m, "createdBy"))) return out;
        if ("parent".equals(c.role)) {
            Set<String> mine = s.scope(c, "pupils");
            for (String p : recipients(s, m)) if (mine.contains(p)) {
                JsonObject o = mine(s, c, m);
                o.addProperty("pupilId", p);
                o.addProperty("pupilName", pupilName(s, p));
                for (JsonObject r : s.rows("MessageRelatedPupils", "messageId", Set.of(str(m, "id"))))
                    if (p.equals(str(r, "pupilId"))) {
                        o.addProperty("isSigned", is(r, "isCompleted"));
                        o.addProperty("isAttending", is(r, "isAttending"));
                        o.addProperty("isPaid", is(r, "hasPayment"));
                    }
                out.add(o);
            }
        } else if (s.scope(c, "classes").contains(str(m, "schoolClassId"))) {
            out.add(mine(s, c, m));
        }
        return out;
    }

    static Set<String> recipients(BackendServer s, JsonObject m) {
        Set<String> p = new LinkedHashSet<>();
        if (str(m, "pupilId") != null) p.add(str(m, "pupilId"));
        else for (JsonObject r : s.rows("MessageRelatedPupils", "messageId", Set.of(str(m, "id")))) p.add(str(r, "pupilId"));
        if (p.isEmpty()) for (JsonObject r : s.rows("Pupils", "classId", Set.of(String.valueOf(str(m, "schoolClassId"))))) p.add(str(r, "id"));
        return p;
    }

    /** The message as this user sees it: own, and the answers in the groups the user sees. */
    static JsonObject mine(BackendServer s, BackendServer.Call c, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("isOwned", c.userId.equals(str(m, "createdBy")));
        int count = 0;
        boolean unread = false;
        for (JsonObject g : s.rows("InstantMessageGroups", "messageId", Set.of(str(m, "id"))))
            if (sees(s, c, g)) {
                count += s.rows("InstantMessages", "instantMessageGroupId", Set.of(str(g, "id"))).size();
                unread |= is(group(s, c, g), "hasUnread");
            }
        o.addProperty("instantMessagesCount", count);
        o.addProperty("hasUnreadInstantMessages", unread);
        return o;
    }

    /** A parent sees the groups of their children; teachers and the principal those of their classes. */
    static boolean sees(BackendServer s, BackendServer.Call c, JsonObject g) {
        return "parent".equals(c.role) ? s.scope(c, "pupils").contains(str(g, "pupilId"))
                : s.scope(c, "classes").contains(str(g, "schoolClassId"));
    }

    static JsonObject group(BackendServer s, BackendServer.Call c, JsonObject g) {
        boolean unread = false;
        for (JsonObject i : s.rows("InstantMessages", "instantMessageGroupId", Set.of(str(g, "id"))))
            unread |= !BackendServer.matches(i, "_readBy", Set.of(c.userId));
        JsonObject o = g.deepCopy();
        o.addProperty("hasUnread", unread);
        return o;
    }

    /** Sets one of the user's own marks on a message they see. */
    static Object own(BackendServer s, BackendServer.Call c, String messageId, String field, boolean value) {
        JsonObject m = BackendServer.found(s.row("Messages", messageId));
        if (messages(s, c, BackendServer.forUser(m, c.userId)).isEmpty()) throw new BackendServer.Fail(404, "Not found");
        JsonObject perUser = m.has("_perUser") ? m.getAsJsonObject("_perUser").deepCopy() : new JsonObject();
        JsonObject mine = perUser.has(c.userId) ? perUser.getAsJsonObject(c.userId) : new JsonObject();
        mine.add(field, new JsonPrimitive(value));
        perUser.add(c.userId, mine);
        JsonObject ch = new JsonObject();
        ch.add("_perUser", perUser);
        s.update("Messages", messageId, ch, null);
        return null;
    }

    static String pupilName(BackendServer s, String pupilId) {
        JsonObject p = s.row("Pupils", pupilId);
        return p == null ? null : str(p, "firstName") + " " + str(p, "lastName");
    }

    static boolean is(JsonObject r, String field) {
        JsonElement v = ODataFilter.get(r, field);
        return v != null && v.isJsonPrimitive() && v.getAsBoolean();
    }

    // ---- translation service stand-in -----------------------------------------------------------

    /** English and German words it knows; any other word stays as it is. */
    static final String[][] WORDS = {
            {"school", "Schule"}, {"trip", "Ausflug"}, {"tomorrow", "morgen"}, {"today", "heute"},
            {"class", "Klasse"}, {"parents", "Eltern"}, {"teacher", "Lehrerin"}, {"children", "Kinder"},
            {"please", "bitte"}, {"bring", "mitbringen"}, {"the", "die"}, {"we", "wir"}, {"go", "gehen"},
            {"hiking", "wandern"}, {"day", "Tag"}, {"meeting", "Treffen"}, {"and", "und"}, {"a", "ein"},
            {"homework", "Hausaufgabe"}, {"book", "Buch"}, {"lunch", "Mittagessen"}, {"rain", "Regen"},
    };

    /** Word for word into the language (German, or else English) as far as the word list goes. */
    static String translate(String text, String language) {
        if (text == null) return null;
        boolean toGerman = "de".equalsIgnoreCase(language);
        Matcher w = Pattern.compile("\\p{L}+").matcher(text);
        StringBuilder out = new StringBuilder();
        while (w.find()) {
            String word = w.group(), to = word;
            for (String[] pair : WORDS)
                if (pair[toGerman ? 0 : 1].equalsIgnoreCase(word)) to = pair[toGerman ? 1 : 0];
            if (Character.isUpperCase(word.charAt(0)) && !to.equals(word))
                to = Character.toUpperCase(to.charAt(0)) + to.substring(1);
            w.appendReplacement(out, Matcher.quoteReplacement(to));
        }
        w.appendTail(out);
        return out.toString();
    }
}
