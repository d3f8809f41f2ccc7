/*
 * Backend stand-in, written for this project: the pupil checklists' custom APIs (a list's pupils,
 * reset, reminder), a teacher's class settings, and the fields derived from checklists and their
 * items when the app writes them through /tables (author, pupil counts, with whom a list is shared).
 */
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class PupilsApis {
    private PupilsApis() {}

    static void register(BackendServer s) {
        // A list's pupils: one item per pupil id (an item that stays keeps its tick and comment), the others deleted.
        s.api("api_set_pupils_lists_pupils_ids", c -> {
            JsonObject list = BackendServer.found(s.row("PupilsLists", c.args[0]));
            Set<String> ids = new LinkedHashSet<>();
            for (JsonElement e : c.json().getAsJsonArray()) ids.add(e.getAsString());
            for (JsonObject item : s.rows("PupilsListItems", "pupilsListId", Set.of(c.args[0])))
                if (!ids.remove(BackendServer.str(item, "pupilId"))) s.update("PupilsListItems", BackendServer.str(item, "id"), change("deleted", true), c.userId);
            for (String pupilId : ids) {
                JsonObject pupil = BackendServer.found(s.row("Pupils", pupilId));
                JsonObject item = new JsonObject();
                item.addProperty("pupilId", pupilId);
                item.addProperty("pupilsListId", c.args[0]);
                item.addProperty("isSelected", false);
                item.addProperty("pupilFullName", BackendServer.str(pupil, "firstName") + " " + BackendServer.str(pupil, "lastName"));
                item.add("comment", null);
                s.insert("PupilsListItems", item, c.userId);
            }
            return s.out("pupilslists", count(s, BackendServer.str(list, "id"), c.userId));
        });
        // Reset: every tick removed; the comments stay.
        s.api("api_reset_pupils_lists", c -> {
            BackendServer.found(s.row("PupilsLists", c.args[0]));
            for (JsonObject item : s.rows("PupilsListItems", "pupilsListId", Set.of(c.args[0])))
                s.update("PupilsListItems", BackendServer.str(item, "id"), change("isSelected", false), c.userId);
            return s.out("pupilslists", count(s, c.args[0], c.userId));
        });
        // Reminder: a system message to each parent of a pupil not yet ticked.
        s.api("api_send_reminder_pupils_lists", c -> {
            JsonObject list = BackendServer.found(s.row("PupilsLists", c.args[0]));
            JsonObject schoolClass = s.row("SchoolClasses", BackendServer.str(list, "schoolClassId"));
            String author = BackendServer.str(list, "creatorFullName"), name = BackendServer.str(list, "name"), className = BackendServer.str(schoolClass, "name");
            for (JsonObject item : s.rows("PupilsListItems", "pupilsListId", Set.of(c.args[0]))) {
                if (Boolean.TRUE.equals(ODataFilter.value(ODataFilter.get(item, "isSelected")))) continue;
                for (JsonObject parent : s.rows("ParentsToChildren", "childId", Set.of(BackendServer.str(item, "pupilId")))) {
                    JsonObject properties = new JsonObject();
                    properties.addProperty("LocalizationKey", "PUPILS_LIST_REMINDER");
                    properties.addProperty("Param1", author);
                    properties.addProperty("Param2", className);
                    properties.addProperty("Param3", name);
                    JsonObject m = new JsonObject();
                    m.addProperty("systemMessageType", "Notification");
                    m.addProperty("topic", name);
                    m.addProperty("messageProperties", properties.toString());
                    m.addProperty("content", author + " reminds you of the list \"" + name + "\" in " + className + ".");
                    m.addProperty("senderName", c.userName());
                    m.add("wasReadOn", null);
                    m.addProperty("pupilId", BackendServer.str(item, "pupilId"));
                    m.addProperty("pupilName", BackendServer.str(item, "pupilFullName"));
                    m.addProperty("schoolClassId", BackendServer.str(list, "schoolClassId"));
                    m.addProperty("schoolClassName", className);
                    m.addProperty("schoolId", BackendServer.str(schoolClass, "schoolId"));
                    m.addProperty("schoolName", BackendServer.str(schoolClass, "schoolName"));
                    m.addProperty("recipientId", BackendServer.str(parent, "parentUserId"));
                    m.addProperty("applicationType", "Theresianum");
                    s.insert("SystemMessages", m, c.userId);
                }
            }
            return null;
        });
        // A teacher's own settings of a class (subject, pupil order, caller id, sharing, quiet hours).
        s.api("api_update_class_settings", c -> {
            JsonObject body = c.json().getAsJsonObject();
            JsonObject own = BackendServer.found(s.row("TeacherToClasses", BackendServer.str(body, "id")));
            if (!c.args[0].equals(BackendServer.str(own, "classId")) || !c.userId.equals(BackendServer.str(own, "teacherUserId")))
                throw new BackendServer.Fail(403, "Not your settings");
            for (String k : new String[]{"id", "version", "createdAt", "updatedAt", "deleted", "createdBy", "updatedBy", "isActive",
                    "teacherId", "teacherUserId", "classId", "teacherRole", "firstName", "lastName"}) BackendServer.remove(body, k);
            return s.out("teachertoclasses", s.update("TeacherToClasses", BackendServer.str(own, "id"), body, c.userId));
        });
        // A list written by the app: its author's name, and the class whose teachers see it while it is shared.
        s.written("PupilsLists", (c, list) -> {
            if (Boolean.TRUE.equals(ODataFilter.value(list.get("deleted")))) return;
            JsonObject derived = new JsonObject();
            if (BackendServer.str(list, "creatorFullName") == null) derived.addProperty("creatorFullName", c.userName());
            boolean shared = !"NotShared".equals(BackendServer.str(list, "shareMode"));
            derived.addProperty("_sharedClassId", shared ? BackendServer.str(list, "schoolClassId") : null);
            s.update("PupilsLists", BackendServer.str(list, "id"), derived, null);
        });
        // A ticked or unticked item counts again on its list.
        s.written("PupilsListItems", (c, item) -> count(s, BackendServer.str(item, "pupilsListId"), null));
    }

    /** The list's pupils and ticked pupils, counted from its live items. */
    static JsonObject count(BackendServer s, String listId, String userId) {
        int pupils = 0, checked = 0;
        for (JsonObject item : s.rows("PupilsListItems", "pupilsListId", Set.of(listId))) {
            pupils++;
            if (Boolean.TRUE.equals(ODataFilter.value(ODataFilter.get(item, "isSelected")))) checked++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("pupilsCount", pupils);
        counts.addProperty("checkedPupilsCount", checked);
        return s.update("PupilsLists", listId, counts, userId);
    }

    static JsonObject change(String field, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(field, value);
        return o;
    }
}
