/*
 * Backend stand-in (written for this project): parent-teacher meetings. A parent books or releases
 * a slot of a meeting for their child; a booking shows the meeting as a "Meeting" message to the
 * pupil's parents (the meeting's row of Messages, which the teacher sees for the class). The video
 * links of meetings and video lessons come from the video-room stand-in while the school has video
 * minutes left.
 */
package stubbackend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.Set;

import static stubbackend.BackendServer.found;
import static stubbackend.BackendServer.str;

final class MeetingApis {

    private MeetingApis() {}

    static void register(BackendServer s) {
        VideoRooms.register(s);

        // {interviewSlotId, pupilId, book}: a parent books the free slot for their child, which
        // gives up the child's other slot of the meeting, or releases the child's slot.
        s.api("api_parent_teacher_meetings", c -> {
            JsonObject b = c.json().getAsJsonObject();
            JsonObject slot = found(s.row("ParentTeacherMeetingSlots", str(b, "interviewSlotId")));
            String pupilId = str(b, "pupilId");
            boolean book = b.get("book").getAsBoolean();
            JsonObject meeting = found(s.row("ParentTeacherMeetings", str(slot, "meetingId")));
            if (s.rows("ParentsToChildren", "parentUserId", Set.of(c.userId)).stream().noneMatch(r -> pupilId.equals(str(r, "childId"))))
                throw new BackendServer.Fail(403, "not_parent_of_pupil");
            String deadline = str(meeting, "deadline");
            if (deadline != null && Instant.parse(deadline).isBefore(Instant.now())) throw new BackendServer.Fail(400, "deadline_passed");
            if (book) {
                if (slot.get("booked").getAsBoolean() && !pupilId.equals(str(slot, "pupilId")))
                    throw new BackendServer.Fail(409, "slot_already_booked");
                for (JsonObject other : s.rows("ParentTeacherMeetingSlots", "meetingId", Set.of(str(meeting, "id"))))
                    if (pupilId.equals(str(other, "pupilId"))) setBooking(s, c, other, null);
                setBooking(s, c, slot, found(s.row("Pupils", pupilId)));
            } else {
                if (!pupilId.equals(str(slot, "pupilId"))) throw new BackendServer.Fail(403, "not_booked_by_pupil");
                setBooking(s, c, slot, null);
            }
            meetingMessage(s, c, meeting);
            return null;
        });

        // A meeting's room: for its teacher, and for the parents of a pupil with a slot in it.
        s.api("api_meeting_get_video_conference_link", c -> {
            JsonObject meeting = found(s.row("ParentTeacherMeetings", c.args[0]));
            boolean inMeeting = c.userId.equals(str(meeting, "teacherId"));
            for (JsonObject p : s.rows("ParentsToChildren", "parentUserId", Set.of(c.userId)))
                for (JsonObject slot : s.rows("ParentTeacherMeetingSlots", "pupilId", Set.of(str(p, "childId"))))
                    inMeeting |= c.args[0].equals(str(slot, "meetingId"));
            if (!inMeeting) throw new BackendServer.Fail(403, "not_in_meeting");
            checkVideoMinutes(s, str(meeting, "classId"));
            return VideoRooms.link(s, c, "meeting", c.args[0],
                    str(meeting, "subject") + ": " + str(meeting, "teacherFullName"));
        });

        // A video lesson (args: messageId, pupil): open from a quarter of an hour before its start to its end.
        s.api("api_message_get_video_conference_link", c -> {
            JsonObject m = found(s.row("Messages", c.args[0]));
            JsonObject plain = BackendServer.forUser(m, c.userId);
            if (!Boolean.TRUE.equals(ODataFilter.value(plain.get("isVideoConference")))) throw new BackendServer.Fail(400, "not_video_conference");
            String start = str(plain, "startDate"), end = str(plain, "endDate");
            if (end != null && Instant.parse(end).isBefore(Instant.now())) throw new BackendServer.Fail(404, "video_lesson_closed");
            if (start != null && Instant.parse(start).minusSeconds(900).isAfter(Instant.now())) throw new BackendServer.Fail(403, "video_lesson_not_started");
            checkVideoMinutes(s, str(plain, "schoolClassId"));
            return VideoRooms.link(s, c, "message", c.args[0], str(plain, "topic"));
        });
    }

    /** 400 "out_of_units" when the school of the class has no video minutes left. */
    static void checkVideoMinutes(BackendServer s, String classId) {
        JsonObject k = s.row("SchoolClasses", classId);
        for (JsonObject u : s.rows("FeaturesUnits", "schoolId", Set.of(String.valueOf(str(k, "schoolId")))))
            if ("VideoCall".equals(str(u, "unitType")) && u.get("maxUnits").getAsInt() > u.get("usedUnits").getAsInt()) return;
        throw new BackendServer.Fail(400, "out_of_units");
    }

    private static void setBooking(BackendServer s, BackendServer.Call c, JsonObject slot, JsonObject pupil) {
        JsonObject ch = new JsonObject();
        ch.addProperty("booked", pupil != null);
        ch.add("pupilId", pupil == null ? JsonNull.INSTANCE : pupil.get("id"));
        ch.add("pupilName", pupil == null ? JsonNull.INSTANCE
                : new JsonPrimitive(str(pupil, "firstName") + " " + str(pupil, "lastName")));
        s.update("ParentTeacherMeetingSlots", str(slot, "id"), ch, c.userId);
    }

    /**
     * The meeting's message (same id): the class sees it while a slot is booked; each booking
     * parent sees it under the booked pupil.
     */
    private static void meetingMessage(BackendServer s, BackendServer.Call c, JsonObject meeting) {
        String id = str(meeting, "id");
        JsonObject perUser = new JsonObject();
        for (JsonObject slot : s.rows("ParentTeacherMeetingSlots", "meetingId", Set.of(id)))
            for (JsonObject p : s.rows("ParentsToChildren", "childId", Set.of(String.valueOf(str(slot, "pupilId"))))) {
                JsonObject own = new JsonObject();
                own.add("pupilId", slot.get("pupilId"));
                own.add("pupilName", slot.get("pupilName"));
                own.add("startDate", slot.get("start"));
                own.add("endDate", slot.get("end"));
                perUser.add(str(p, "parentUserId"), own);
            }
        JsonObject m = new JsonObject();
        m.addProperty("schoolClassId", str(meeting, "classId"));
        m.addProperty("messageType", "Meeting");
        m.add("pupilId", JsonNull.INSTANCE);
        m.add("pupilName", JsonNull.INSTANCE);
        m.addProperty("topic", str(meeting, "subject") + ": " + str(meeting, "teacherFullName"));
        m.addProperty("senderName", str(meeting, "teacherFullName"));
        m.add("startDate", meeting.get("start"));
        m.add("endDate", meeting.get("end"));
        m.addProperty("isVideoConference", true);
        m.addProperty("isDone", false);
        m.add("_perUser", perUser);
        m.addProperty("deleted", perUser.size() == 0);
        if (s.row("Messages", id) == null) {
            m.addProperty("id", id);
            s.insert("Messages", m, null);
        }
        s.update("Messages", id, m, null);
    }
}
