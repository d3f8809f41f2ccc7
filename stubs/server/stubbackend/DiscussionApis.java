/*
 * Backend stand-in (written for this project): discussions. A discussion of a class has chosen
 * participants (teacher ids and pupil ids; a pupil takes part through their parents) and the users
 * they stand for; its row carries, per user, the pupil a parent sees it under, whether it is unread
 * for them and, once they left or were taken out, its deletion. Messages go through the table
 * DiscussionMessages; each one updates its discussion.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubbackend.BackendServer.found;
import static stubbackend.BackendServer.str;

final class DiscussionApis {

    private DiscussionApis() {}

    static void register(BackendServer s) {
        // DiscussionsApiModel {topic, content (the first message), schoolClassId, pupilId, participantsIds}.
        s.api("api_discussions_create", c -> {
            JsonObject b = c.json().getAsJsonObject();
            if (blank(str(b, "topic")) || blank(str(b, "content"))) throw new BackendServer.Fail(400, "topic_and_content_required");
            JsonObject d = new JsonObject();
            d.add("topic", b.get("topic"));
            d.add("schoolClassId", b.get("schoolClassId"));
            d.addProperty("pupilId", "parent".equals(c.role) ? str(b, "pupilId") : null);
            d.addProperty("creatorName", c.userName());
            d.addProperty("isClosed", false);
            d.addProperty("numberOfAttachments", 0);
            d.addProperty("hasUnreadMessages", false);
            d.add("lastReadMessageId", JsonNull.INSTANCE);
            d.add("_perUser", new JsonObject());
            d.add("_userIds", new JsonArray());
            d = s.insert("Discussions", d, c.userId);
            Set<String> ids = ids(b);
            if (str(d, "pupilId") != null) ids.add(str(d, "pupilId"));
            setParticipants(s, d, ids);
            JsonObject m = new JsonObject();
            m.add("discussionId", d.get("id"));
            m.add("content", b.get("content"));
            m.add("schoolClassId", d.get("schoolClassId"));
            newMessage(s, c, s.insert("DiscussionMessages", m, c.userId));
            return s.out("discussions", BackendServer.forUser(d, c.userId));
        });
        // The creator changes the topic, the first message and the participants.
        s.api("api_discussions_update", c -> {
            JsonObject b = c.json().getAsJsonObject();
            JsonObject d = creators(c, found(s.row("Discussions", str(b, "id"))));
            if (blank(str(b, "topic"))) throw new BackendServer.Fail(400, "topic_required");
            JsonObject ch = new JsonObject();
            ch.add("topic", b.get("topic"));
            if (!blank(str(b, "content"))) {
                JsonObject first = messages(s, str(d, "id")).get(0);
                JsonObject text = new JsonObject();
                text.add("content", b.get("content"));
                s.update("DiscussionMessages", str(first, "id"), text, c.userId);
                ch.add("firstMessageContent", b.get("content"));
                ch.add("firstMessageModifiedAt", first.get("updatedAt"));
            }
            Set<String> ids = ids(b);
            if (str(d, "pupilId") != null) ids.add(str(d, "pupilId"));
            setParticipants(s, d, ids);
            return s.out("discussions", BackendServer.forUser(s.update("Discussions", str(d, "id"), ch, c.userId), c.userId));
        });
        s.written("DiscussionMessages", (c, m) -> {
            if (c.method.equals("POST")) {
                m.addProperty("creatorName", c.userName());
                newMessage(s, c, m);
            }
        });
        s.api("api_discussions_mark_as_read", c -> {
            JsonObject d = found(s.row("Discussions", c.args[0]));
            List<JsonObject> all = messages(s, c.args[0]);
            JsonObject own = own(d, c.userId);
            own.addProperty("hasUnreadMessages", false);
            if (!all.isEmpty()) own.add("lastReadMessageId", all.get(all.size() - 1).get("id"));
            s.update("Discussions", c.args[0], new JsonObject(), c.userId);
            return null;
        });
        s.api("api_discussions_close", c -> {
            JsonObject ch = new JsonObject();
            ch.addProperty("isClosed", Boolean.parseBoolean(c.args[1]));
            s.update("Discussions", str(creators(c, found(s.row("Discussions", c.args[0]))), "id"), ch, c.userId);
            return null;
        });
        // A parent leaves: their children no longer take part, and the discussion goes from their list.
        s.api("api_discussions_leave", c -> {
            if (!c.userId.equals(c.args[1])) throw new BackendServer.Fail(403, "only_oneself_can_leave");
            JsonObject d = found(s.row("Discussions", c.args[0]));
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement e : d.getAsJsonArray("_participantsIds")) ids.add(e.getAsString());
            for (JsonObject p : s.rows("ParentsToChildren", "parentUserId", Set.of(c.userId))) ids.remove(str(p, "childId"));
            setParticipants(s, d, ids);
            own(d, c.userId).addProperty("deleted", true);
            s.update("Discussions", c.args[0], new JsonObject(), c.userId);
            return null;
        });
        s.api("api_discussions_participants", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : found(s.row("Discussions", c.args[0])).getAsJsonArray("_participantsIds")) {
                JsonObject t = s.row("Teachers", e.getAsString()), p = s.row("Pupils", e.getAsString()), who = t != null ? t : p;
                if (who == null) continue;
                JsonObject o = new JsonObject();
                o.add("id", e);
                o.addProperty("fullName", str(who, "firstName") + " " + str(who, "lastName"));
                o.addProperty("participantType", t != null ? "Teacher" : "Pupil");
                out.add(o);
            }
            return out;
        });
        // {SchoolClassId?, PupilId?}: whether the user's discussions there hold unread messages.
        s.api("api_unread_discussions_info", c -> {
            JsonObject b = c.json().isJsonObject() ? c.json().getAsJsonObject() : new JsonObject();
            boolean unread = false;
            for (JsonObject d : s.rows("Discussions", "_userIds", Set.of(c.userId))) {
                JsonObject mine = BackendServer.forUser(d, c.userId);
                unread |= !Boolean.TRUE.equals(ODataFilter.value(mine.get("deleted")))
                        && (b.get("SchoolClassId") == null || str(b, "SchoolClassId").equals(str(mine, "schoolClassId")))
                        && (b.get("PupilId") == null || str(b, "PupilId").equals(str(mine, "pupilId")))
                        && Boolean.TRUE.equals(ODataFilter.value(mine.get("hasUnreadMessages")));
            }
            JsonObject info = new JsonObject();
            info.add("schoolClassId", b.get("SchoolClassId"));
            info.add("pupilId", b.get("PupilId"));
            info.addProperty("hasUnreadDiscussions", unread);
            JsonArray out = new JsonArray();
            out.add(info);
            return out;
        });
        // args: discussionId, pupil. A closed discussion's room is closed.
        s.api("api_discussions_get_video_conference_link", c -> {
            JsonObject d = found(s.row("Discussions", c.args[0]));
            if (Boolean.TRUE.equals(ODataFilter.value(d.get("isClosed")))) throw new BackendServer.Fail(404, "discussion_closed");
            MeetingApis.checkVideoMinutes(s, str(d, "schoolClassId"));
            return VideoRooms.link(s, c, "discussion", c.args[0], str(d, "topic"));
        });
    }

    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    static Set<String> ids(JsonObject body) {
        Set<String> ids = new LinkedHashSet<>();
        if (body.get("participantsIds") != null && body.get("participantsIds").isJsonArray())
            for (JsonElement e : body.getAsJsonArray("participantsIds")) ids.add(e.getAsString());
        return ids;
    }

    static JsonObject creators(BackendServer.Call c, JsonObject d) {
        if (!c.userId.equals(str(d, "createdBy"))) throw new BackendServer.Fail(403, "only_the_creator");
        return d;
    }

    static List<JsonObject> messages(BackendServer s, String discussionId) {
        List<JsonObject> all = new ArrayList<>(s.rows("DiscussionMessages", "discussionId", Set.of(discussionId)));
        all.sort((a, b) -> str(a, "createdAt").compareTo(str(b, "createdAt")));
        return all;
    }

    /** The values of the row that user [userId] alone sees. */
    static JsonObject own(JsonObject d, String userId) {
        JsonObject all = d.getAsJsonObject("_perUser");
        if (!all.has(userId)) all.add(userId, new JsonObject());
        return all.getAsJsonObject(userId);
    }

    /**
     * The chosen participants and the users they stand for: the creator, the teachers and each
     * pupil's parents, who see the discussion under that pupil. Users no longer among them see it
     * deleted.
     */
    static void setParticipants(BackendServer s, JsonObject d, Set<String> ids) {
        Map<String, String> users = new LinkedHashMap<>(); // user id -> pupil a parent takes part for
        users.put(str(d, "createdBy"), str(d, "pupilId"));
        JsonArray chosen = new JsonArray();
        for (String id : ids) {
            chosen.add(id);
            JsonObject t = s.row("Teachers", id);
            if (t != null) users.putIfAbsent(str(t, "userId"), null);
            for (JsonObject p : s.rows("ParentsToChildren", "childId", Set.of(id))) users.putIfAbsent(str(p, "parentUserId"), id);
        }
        JsonArray ever = d.getAsJsonArray("_userIds");
        for (Map.Entry<String, String> u : users.entrySet()) {
            if (!ever.contains(new JsonPrimitive(u.getKey()))) ever.add(u.getKey());
            JsonObject own = own(d, u.getKey());
            own.remove("deleted");
            if (u.getValue() != null) own.addProperty("pupilId", u.getValue());
        }
        for (JsonElement u : ever) if (!users.containsKey(u.getAsString())) own(d, u.getAsString()).addProperty("deleted", true);
        d.add("_participantsIds", chosen);
        d.addProperty("numberOfParticipants", users.size());
    }

    /** A new message: the discussion counts it and shows it as its preview, unread for all but its writer. */
    static void newMessage(BackendServer s, BackendServer.Call c, JsonObject m) {
        JsonObject d = found(s.row("Discussions", str(m, "discussionId")));
        List<JsonObject> all = messages(s, str(d, "id"));
        JsonObject ch = new JsonObject();
        ch.addProperty("numberOfMessages", all.size());
        ch.add("contentPreview", m.get("content"));
        if (all.size() == 1) {
            ch.add("firstMessageContent", m.get("content"));
            ch.add("firstMessageModifiedAt", m.get("updatedAt"));
        }
        for (JsonElement u : d.getAsJsonArray("_userIds")) own(d, u.getAsString()).addProperty("hasUnreadMessages", !u.getAsString().equals(c.userId));
        own(d, c.userId).add("lastReadMessageId", m.get("id"));
        s.update("Discussions", str(d, "id"), ch, c.userId);
    }
}
