/*
 * Stand-in for the outside video-room service whose links the backend hands out, written for this
 * project; no video runs. Each thing with a video call (a discussion, a parent-teacher meeting, a
 * message) gets one room on its first request; everyone asking for it gets the same link and is
 * listed as having joined. The room's page /video/<room> names it and lists who joined.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import static stubbackend.BackendServer.found;
import static stubbackend.BackendServer.str;

final class VideoRooms {

    private VideoRooms() {}

    static void register(BackendServer s) {
        s.route("video_room", "/video/%1$s");
        s.open.add("video_room");
        s.api("video_room", c -> {
            JsonObject room = found(s.row("VideoRooms", c.args[0]));
            StringBuilder page = new StringBuilder("<html><body><h1>").append(str(room, "name")).append("</h1><ul>");
            for (JsonElement who : room.getAsJsonArray("joined")) page.append("<li>").append(who.getAsString()).append("</li>");
            return new BackendServer.Raw("text/html; charset=utf-8", page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The link of the room of [kind] [id] (made on first request); the caller joins it. */
    static String link(BackendServer s, BackendServer.Call c, String kind, String id, String name) {
        List<JsonObject> rooms = s.rows("VideoRooms", "subject", Set.of(kind + "/" + id));
        JsonObject room;
        if (rooms.isEmpty()) {
            room = new JsonObject();
            room.addProperty("subject", kind + "/" + id);
            room.addProperty("name", name);
            room.add("joined", new JsonArray());
            room = s.insert("VideoRooms", room, null);
        } else {
            room = rooms.get(0);
        }
        JsonArray joined = room.getAsJsonArray("joined");
        if (!joined.contains(new JsonPrimitive(c.userName()))) joined.add(c.userName());
        return "http://" + c.exchange.getRequestHeaders().getFirst("Host") + "/video/" + str(room, "id");
    }
}
