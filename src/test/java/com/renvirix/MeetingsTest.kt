/*
 * Checks the consultation day's meetings as a parent and as a teacher. The parent side covers
 * booking, moving and cancelling a slot, and entering a meeting's video room once the school has
 * video units. The teacher side covers which slots the schedule lists. Each test reaches the
 * meetings through openMeetings, which opens a class, selects the events tab and follows the
 * meeting card to the screen given. Expected slot labels are built from UTC instants formatted in
 * the JVM's default zone. Booking state is read straight from the backend's
 * ParentTeacherMeetingSlots rows through pupilOf.
 */
package com.renvirix

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.screen.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date

/** The consultation day's meetings, booking and cancelling a slot, a teacher's schedule, a meeting's video room. */
@RunWith(RobolectricTestRunner::class)
class MeetingsTest {
    private val driver = AppDriver()
    /**
     * Taken once from the driver when the test instance is built, so it is the same backend the
     * app talks to during the test.
     */
    private val server = driver.backend

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Formats an ISO instant as HH:mm in the JVM's default zone. For example, 2099-03-10T14:00:00Z
     * gives "14:00" under UTC and "15:00" under a zone one hour ahead.
     */
    private fun time(iso: String) = SimpleDateFormat("HH:mm").format(Date.from(Instant.parse(iso)))

    /**
     * The three labels are consecutive ten-minute slots from 14:00 to 14:30 UTC, each written as
     * "start - end".
     */
    private val slot1 = time("2099-03-10T14:00:00Z") + " - " + time("2099-03-10T14:10:00Z")
    private val slot2 = time("2099-03-10T14:10:00Z") + " - " + time("2099-03-10T14:20:00Z")
    private val slot3 = time("2099-03-10T14:20:00Z") + " - " + time("2099-03-10T14:30:00Z")

    /**
     * The slot row must have a pupilId field. A JSON null there is returned as Kotlin null, and
     * any other value is returned as its string.
     */
    private fun pupilOf(slot: String) = server.row("ParentTeacherMeetingSlots", slot)["pupilId"].let { if (it.isJsonNull) null else it.asString }

    /**
     * True when the slot's label is the text right after "Booked for your child" in the screen's
     * text order. If that label is missing, indexOf gives -1, so the test becomes whether the slot
     * label is the first text (index 0).
     */
    private fun ownSlotShown(slot: String) = driver.texts().let { it.indexOf(slot) == it.indexOf("Booked for your child") + 1 }

    /** Opens the class's events tab and taps the consultation day's card. */
    private fun openMeetings(email: String, password: String, row: String, screen: String) {
        driver.openClass(email, password, row)
        // The events tab is picked by the filter enum's ordinal, so this relies on the tab order
        // following that enum.
        driver.view<TabLayout>(R.id.tl_tabs).getTabAt(MessagesFilter.EVENTS.ordinal)!!.select()
        driver.waitUntil("meetings card") { driver.view<View>(R.id.cv_parent_teacher_meeting).isShown }
        driver.click(R.id.cv_parent_teacher_meeting)
        // The card leads to a role-dependent screen: the booking list for a parent, the interview
        // schedule for a teacher.
        driver.follow(screen)
    }

    @Test
    fun parentBooksSlotAndEntersMeetingVideoRoom() {
        openMeetings("parent1@theresianum.test", "Parent1!", "Lena Maier", "BookMeetingsActivity_")
        driver.clickText("Anna Berger (Deutsch)")
        driver.follow("BookingMeetingSlotsActivity")
        // The slot booked for another pupil can't be taken.
        driver.clickText(slot1)
        // Tapping the slot taken by another pupil leaves its backend row unchanged.
        assertEquals("p-2", pupilOf("pts-1"))
        driver.clickText(slot2)
        // The booking counts as done once the backend row of pts-2 carries the parent's child p-1.
        driver.waitUntil("slot booked") { pupilOf("pts-2") == "p-1" }
        driver.waitForText("Booked for your child")

        // The booked meeting is among the events; the school has no video minutes yet.
        driver.screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(driver.app)).setup().get()
        // The rebuilt main screen starts on its default tab, so the events tab must be selected
        // again.
        driver.view<TabLayout>(R.id.tl_tabs).getTabAt(MessagesFilter.EVENTS.ordinal)!!.select()
        driver.clickText("Deutsch: Anna Berger")
        // The dialog must be dismissed before the meeting is tapped again.
        driver.waitUntil("upselling dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // A VideoCall units row for the school, with all 600 units unused, lets the same tap reach
        // the call screen.
        server.insert("FeaturesUnits", JsonParser.parseString("""{"schoolId": "s-1", "unitType": "VideoCall", "maxUnits": 600, "usedUnits": 0}""").asJsonObject, null)
        driver.clickText("Deutsch: Anna Berger")
        driver.follow("MeetingVideoCallActivity")
        // The header puts the teacher's name and the meeting date on two lines. The date goes
        // through the app's own formatting extension, so the expected text matches how the app
        // formats it.
        driver.waitForText("Anna Berger\n" + Date.from(Instant.parse("2099-03-10T14:00:00Z")).toDDMMYYYY())
        // openedLink wraps the click and returns a String link that is checked against the room
        // below.
        val link = driver.openedLink { driver.click(R.id.btn_enter_video_room) }
        // Entering must create exactly one room whose subject names the meeting; single() fails on
        // none or several.
        val room = server.rows("VideoRooms", "subject", setOf("meeting/ptm-1")).single()
        assertTrue(link, link.endsWith("/video/" + room["id"].asString))
        // The room's joined list holds only the parent's display name.
        assertEquals("Sabine Maier", room.getAsJsonArray("joined").single().asString)
    }

    @Test
    fun parentChangesAndCancelsBookedSlot() {
        // pts-3 is booked for the parent's child on the backend before the app loads anything, so
        // the schedule starts with one booking.
        server.update("ParentTeacherMeetingSlots", "pts-3", JsonParser.parseString("""{"booked": true, "pupilId": "p-1", "pupilName": "Lena Maier"}""").asJsonObject, null)
        openMeetings("parent1@theresianum.test", "Parent1!", "Lena Maier", "BookMeetingsActivity_")
        // Keeps the schedule screen so the test can return to it after cancelling.
        val meetings = driver.screen
        // The schedule shows the booked slot; tapping it opens its meeting.
        driver.clickText(slot3.replace(" - ", " -\n"))
        driver.follow("BookingMeetingSlotsActivity")
        driver.waitForText("Booked for your child")
        // Another free slot moves the booking there.
        driver.clickText(slot2)
        // The move counts as done only when the new slot has the child, the old one is free, and
        // the screen marks the new slot as the own one.
        driver.waitUntil("booking moved") { pupilOf("pts-2") == "p-1" && pupilOf("pts-3") == null && ownSlotShown(slot2) }
        // Tapping the own slot cancels it.
        driver.clickText(slot2)
        driver.waitUntil("booking cancelled") { pupilOf("pts-2") == null }
        // Cancelling also clears the booked flag, not just the pupil.
        assertFalse(server.row("ParentTeacherMeetingSlots", "pts-2")["booked"].asBoolean)

        // With the only booking cancelled, the schedule kept from before must show its empty text.
        driver.screen = meetings
        driver.waitForText("No booked appointments")
    }

    @Test
    fun teacherSeesInterviewSchedule() {
        // Two more booked slots, the last of a meeting that this device doesn't have.
        for ((id, meeting, start) in listOf(Triple("pts-4", "ptm-1", "14:40"), Triple("pts-5", "ptm-x", "14:50")))
            // Start and end are the same instant for both added slots; the checks below match only
            // on the start time.
            server.insert("ParentTeacherMeetingSlots", JsonParser.parseString(
                """{"id": "$id", "meetingId": "$meeting", "booked": true, "start": "2099-03-10T$start:00.000Z", "end": "2099-03-10T$start:00.000Z", "pupilId": "p-1", "teacherId": "u-teacher1", "classId": "c-1"}"""
            ).asJsonObject, null)
        // The teacher's meeting card leads to the interview schedule rather than the booking list.
        openMeetings("teacher1@theresianum.test", "Teacher1!", "1A", "TeacherSideInterviewActivity_")
        // Waiting for the first slot's two-line label means the schedule has loaded.
        driver.waitForText(slot1.replace(" - ", " -\n"))
        val shown = driver.texts()
        // No entry may start at 14:10, and exactly one may start at 14:40, the added pts-4. The
        // whole text list is the failure message.
        assertFalse(shown.toString(), shown.any { it.startsWith(time("2099-03-10T14:10:00Z")) })
        assertEquals(shown.toString(), 1, shown.count { it.startsWith(time("2099-03-10T14:40:00Z")) })
        // With bookings listed, the no-meetings text stays hidden.
        assertFalse(driver.view<TextView>(R.id.tv_no_meetings_message).isShown)
    }
}
