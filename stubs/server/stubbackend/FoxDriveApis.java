/*
 * FoxDrive part of the backend stand-in (BackendServer), written for this project; not the original.
 * Folders with their participants and access rights, files (the upload and download routes of
 * BackendServer.fileRoutes), links and notes kept as JSON files, renames and deletes. A class's used
 * storage is the sum of the bytes stored for its items; what would pass its foxDriveMaxSize is
 * refused with "foxdrive_full" unless the class's plan in force has no limit (Max, PlusDemo).
 * Sharing lives in server-only keys of a row: _teacherIds and _pupils (the participants), _users
 * (the teachers' and the pupils' parents' user ids, who see the row) and _perUser accessType
 * ("Full" or "ReadOnly"; the row's own accessType is "ReadOnly").
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import static stubbackend.BackendServer.found;
import static stubbackend.BackendServer.str;

final class FoxDriveApis {
    private static final String T = "FoxDriveItems";

    private FoxDriveApis() {}

    static void register(BackendServer s) {
        BackendServer.Api upload = s.apis.get("files_foxdrive_upload");
        s.api("files_foxdrive_upload", c -> {
            JsonObject parent = writable(s, c.args[0], c.userId);
            long incoming = 0;
            for (BackendServer.Part p : c.files()) incoming += p.data.length;
            checkSpace(s, str(parent, "schoolClassId"), incoming);
            JsonArray out = new JsonArray();
            for (JsonElement e : (JsonArray) upload.call(c)) {
                JsonObject ch = new JsonObject();
                ch.addProperty("itemSubType", "File");
                ch.addProperty("accessType", "ReadOnly");
                s.update(T, str(e.getAsJsonObject(), "id"), ch, null);
                out.add(view(s, inherit(s, parent, s.row(T, str(e.getAsJsonObject(), "id"))), c.userId));
            }
            usage(s, str(parent, "schoolClassId"));
            return out;
        });
        s.api("api_fox_drive_create_folder", c -> folder(s, c));
        s.api("api_fox_drive_update_folder", c -> folder(s, c));
        s.api("api_fox_drive_create_link", c -> saveFile(s, c, "Link", "url", "description"));
        s.api("api_fox_drive_update_link", c -> saveFile(s, c, "Link", "url", "description"));
        s.api("api_fox_drive_create_note", c -> saveFile(s, c, "Note", "content"));
        s.api("api_fox_drive_update_note", c -> saveFile(s, c, "Note", "content"));
        s.api("api_fox_drive_item_rename", c -> {
            JsonObject r = writable(s, c.args[1], c.userId);
            String name = c.query.get("newName");
            taken(s, r, name);
            JsonObject ch = new JsonObject();
            ch.addProperty("name", name);
            ch.addProperty("lastEditedDate", s.now());
            return view(s, s.update(T, c.args[1], ch, c.userId), c.userId);
        });
        s.api("api_fox_drive_participants", c -> {
            JsonObject f = found(s.row(T, c.args[0]));
            JsonArray out = new JsonArray();
            for (JsonObject t : s.rows("Teachers", "id", ids(f, "_teacherIds"))) out.add(participant(t, "Teacher"));
            for (JsonObject p : s.rows("Pupils", "id", ids(f, "_pupils"))) out.add(participant(p, "Pupil"));
            return out;
        });
        // Deleting an item takes what it holds with it; only who has full access may delete.
        s.api("DELETE /tables/foxdriveitems", c -> {
            JsonObject r = found(s.row(T, c.args[0]));
            if (!full(r, c.userId)) throw new BackendServer.Fail(400, "not_allowed_to_delete");
            remove(s, r);
            usage(s, str(r, "schoolClassId"));
            return view(s, r, c.userId);
        });
    }

    /** Creates (no id) or updates a folder; only its creator changes it. */
    static Object folder(BackendServer s, BackendServer.Call c) {
        JsonObject b = c.json().getAsJsonObject();
        String id = str(b, "id");
        JsonObject old = id == null ? null : found(s.row(T, id));
        if (old != null && !c.userId.equals(str(old, "createdBy"))) throw new BackendServer.Fail(403, "Forbidden");
        JsonObject ch = new JsonObject();
        ch.addProperty("name", str(b, "name"));
        if (old == null) {
            ch.addProperty("parentItemId", str(b, "parentItemId"));
            ch.addProperty("schoolClassId", str(b, "schoolClassId"));
        }
        if (str(b, "name") == null || str(b, "name").trim().isEmpty()) throw new BackendServer.Fail(400, "name_required");
        taken(s, old != null ? old : ch, str(b, "name"));
        String parents = str(b, "parentsAccessType");
        ch.addProperty("itemType", "Folder");
        ch.addProperty("itemSubType", "Submission".equals(parents) ? "SubmissionFolder" : "Folder");
        ch.addProperty("teachersAccessType", str(b, "teachersAccessType"));
        ch.addProperty("parentsAccessType", parents);
        ch.add("_teacherIds", b.get("teacherIds"));
        ch.add("_pupils", b.get("pupilIds"));
        ch.addProperty("numberOfParticipants", b.getAsJsonArray("teacherIds").size() + b.getAsJsonArray("pupilIds").size());
        ch.addProperty("lastEditedDate", s.now());
        JsonObject r;
        if (old == null) {
            ch.addProperty("creatorName", c.userName());
            ch.addProperty("size", 0);
            ch.addProperty("accessType", "ReadOnly");
            ch.addProperty("hasPreview", false);
            r = s.insert(T, ch, c.userId);
        } else {
            r = s.update(T, id, ch, c.userId);
        }
        // Who sees the folder and with which rights; its files, links and notes follow it.
        JsonObject per = new JsonObject();
        for (String u : users(s, ids(r, "_teacherIds"), Set.of())) per.add(u, access(str(b, "teachersAccessType")));
        String parentsAccess = "Full".equals(parents) || "Submission".equals(parents) ? "Full" : "ReadOnly";
        for (String u : users(s, Set.of(), ids(r, "_pupils"))) per.add(u, access(parentsAccess));
        per.add(str(r, "createdBy"), access("Full"));
        JsonObject share = new JsonObject();
        share.add("_users", array(users(s, ids(r, "_teacherIds"), ids(r, "_pupils"))));
        share.add("_perUser", per);
        r = s.update(T, str(r, "id"), share, null);
        for (JsonObject item : s.rows(T, "parentItemId", Set.of(str(r, "id"))))
            if (!"Folder".equals(str(item, "itemType"))) inherit(s, r, item);
        return view(s, r, c.userId);
    }

    /** Creates (args: folder) or updates (args: folder, item) a link or a note, kept as a JSON file of its fields. */
    static Object saveFile(BackendServer s, BackendServer.Call c, String subType, String... fields) {
        JsonObject b = c.json().getAsJsonObject();
        JsonObject parent = writable(s, c.args[0], c.userId);
        JsonObject old = c.args.length > 1 && c.args[1] != null ? writable(s, c.args[1], c.userId) : null;
        String name = str(b, "name");
        taken(s, old != null ? old : parent(parent), name);
        JsonObject content = new JsonObject();
        content.addProperty("name", name);
        for (String f : fields) content.add(f, b.get(f));
        byte[] data = BackendServer.GSON.toJson(content).getBytes(StandardCharsets.UTF_8);
        String classId = str(parent, "schoolClassId");
        byte[] before = old == null ? null : s.file(T + "/" + str(old, "id"));
        checkSpace(s, classId, data.length - (before == null ? 0 : before.length));
        JsonObject ch = new JsonObject();
        ch.addProperty("name", name);
        ch.addProperty("size", data.length);
        ch.addProperty("lastEditedDate", s.now());
        JsonObject r;
        if (old == null) {
            ch.addProperty("itemType", "File");
            ch.addProperty("itemSubType", subType);
            ch.addProperty("parentItemId", str(parent, "id"));
            ch.addProperty("schoolClassId", classId);
            ch.addProperty("pupilId", str(b, "pupilId"));
            ch.addProperty("creatorName", c.userName());
            ch.addProperty("accessType", "ReadOnly");
            ch.addProperty("hasPreview", false);
            r = inherit(s, parent, s.insert(T, ch, c.userId));
        } else {
            r = s.update(T, str(old, "id"), ch, c.userId);
        }
        s.file(T + "/" + str(r, "id"), data);
        usage(s, classId);
        return view(s, r, c.userId);
    }

    /** A row standing where the folder's items stand, to check names against. */
    static JsonObject parent(JsonObject folder) {
        JsonObject o = new JsonObject();
        o.addProperty("schoolClassId", str(folder, "schoolClassId"));
        o.addProperty("parentItemId", str(folder, "id"));
        return o;
    }

    /** Gives an item of a folder the folder's sharing: a pupil's item reaches that pupil's parents only. */
    static JsonObject inherit(BackendServer s, JsonObject folder, JsonObject item) {
        String pupil = str(item, "pupilId");
        Set<String> pupils = ids(folder, "_pupils");
        if (pupil != null) pupils.retainAll(Set.of(pupil));
        JsonObject per = new JsonObject();
        JsonObject folderPer = folder.getAsJsonObject("_perUser");
        for (String u : users(s, ids(folder, "_teacherIds"), Set.of()))
            if (folderPer != null && folderPer.has(u)) per.add(u, folderPer.get(u));
        per.add(str(item, "createdBy"), access("Full"));
        JsonObject ch = new JsonObject();
        ch.add("_teacherIds", array(ids(folder, "_teacherIds")));
        ch.add("_pupils", array(pupils));
        ch.add("_users", array(users(s, ids(folder, "_teacherIds"), pupils)));
        ch.add("_perUser", per);
        return s.update(T, str(item, "id"), ch, null);
    }

    static void remove(BackendServer s, JsonObject r) {
        for (JsonObject child : s.rows(T, "parentItemId", Set.of(str(r, "id")))) remove(s, child);
        s.file(T + "/" + str(r, "id"), null);
        JsonObject ch = new JsonObject();
        ch.addProperty("deleted", true);
        s.update(T, str(r, "id"), ch, null);
    }

    /** The class's used storage: the bytes stored for its live items. */
    static long used(BackendServer s, String classId) {
        long sum = 0;
        for (JsonObject r : s.rows(T, "schoolClassId", Set.of(classId))) {
            byte[] data = s.file(T + "/" + str(r, "id"));
            if (data != null) sum += data.length;
        }
        return sum;
    }

    static void usage(BackendServer s, String classId) {
        JsonObject ch = new JsonObject();
        ch.addProperty("foxDriveUsedSize", used(s, classId));
        s.update("SchoolClasses", classId, ch, null);
    }

    static void checkSpace(BackendServer s, String classId, long incoming) {
        JsonObject k = found(s.row("SchoolClasses", classId));
        String plan = str(k, "purchasedFeature"), until = str(k, "purchasedUntil");
        boolean unlimited = ("Max".equals(plan) || "PlusDemo".equals(plan)) && until != null && Instant.parse(until).isAfter(Instant.now());
        if (!unlimited && used(s, classId) + incoming > k.get("foxDriveMaxSize").getAsLong())
            throw new BackendServer.Fail(400, "foxdrive_full");
    }

    /** Names are unique (in any case) among the items of a folder. */
    static void taken(BackendServer s, JsonObject item, String name) {
        for (JsonObject r : s.rows(T, "schoolClassId", Set.of(str(item, "schoolClassId"))))
            if (Objects.equals(str(r, "parentItemId"), str(item, "parentItemId")) && !Objects.equals(str(r, "id"), str(item, "id"))
                    && name != null && name.equalsIgnoreCase(str(r, "name")))
                throw new BackendServer.Fail(400, "already_exists");
    }

    static JsonObject writable(BackendServer s, String id, String userId) {
        JsonObject r = found(s.row(T, id));
        if (!full(r, userId)) throw new BackendServer.Fail(403, "Forbidden");
        return r;
    }

    static boolean full(JsonObject r, String userId) {
        return "Full".equals(str(BackendServer.forUser(r, userId), "accessType"));
    }

    static JsonObject view(BackendServer s, JsonObject r, String userId) {
        return s.out("foxdriveitems", BackendServer.forUser(r, userId));
    }

    /** User ids of the teachers and of the pupils' parents. */
    static Set<String> users(BackendServer s, Set<String> teacherIds, Set<String> pupils) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject t : s.rows("Teachers", "id", teacherIds)) out.add(str(t, "userId"));
        for (JsonObject p : s.rows("ParentsToChildren", "childId", pupils)) out.add(str(p, "parentUserId"));
        return out;
    }

    static Set<String> ids(JsonObject r, String key) {
        Set<String> out = new LinkedHashSet<>();
        JsonElement v = r.get(key);
        if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    static JsonArray array(Set<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonObject access(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("accessType", "Full".equals(type) ? "Full" : "ReadOnly");
        return o;
    }

    static JsonObject participant(JsonObject person, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(person, "id"));
        o.addProperty("fullName", str(person, "firstName") + " " + str(person, "lastName"));
        o.addProperty("participantType", type);
        return o;
    }
}
