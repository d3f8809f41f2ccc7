/*
 * Tests message details for surveys, payments, events, signatures and attendance in class 2B,
 * often switching between a parent and a teacher within one test. openClass signs in the first
 * time and later switches accounts from the stored inventory screen. openSecondTab goes on to open
 * a message and select its second tab. showRow, textView and inRow locate list rows by their
 * visible text. Each result is checked in the backend's rows as well as on screen, and some tests
 * change the plan or seed rows before the first sign-in.
 */
package com.renvirix

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Surveys, payments, events, signatures and attendance. */
@RunWith(RobolectricTestRunner::class)
class SurveysPaymentsEventsTest {
    private val driver = AppDriver()
    private val backend = driver.backend
    /**
     * Set by the first openClass and kept for the rest of the test; switchAccount needs that
     * screen to sign out from.
     */
    private lateinit var inventory: Activity

    @After
    fun tearDown() = AppDriver.reset()

    /** Logs in (or, once logged in, logs out and in as another account) and opens the class row [row]. */
    private fun openClass(email: String, password: String, row: String) {
        // The first call has no screen to switch from, so it signs in directly.
        if (::inventory.isInitialized) {
            driver.switchAccount(inventory, email, password)
        } else {
            driver.logIn(email, password)
        }
        // Right after signing in or switching, the current screen is the inventory, which is why
        // it is kept here.
        inventory = driver.screen
        driver.clickText(row)
        driver.follow("MainActivity")
        driver.waitForText(row)
    }

    /** Opens the message [topic] of the class row [row] on its second tab (survey, payment, event). */
    private fun openSecondTab(email: String, password: String, row: String, topic: String) {
        openClass(email, password, row)
        showRow(topic)
        driver.clickText(topic)
        driver.follow("MessageDetailsActivity_")
        // Waits for exactly two tabs; the second tab (index 1) holds the survey, payment or event
        // part, and !! fails if it is missing.
        driver.waitUntil("tabs") { driver.screen.findViewById<TabLayout>(R.id.tl_tabs)?.tabCount == 2 }
        driver.view<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        driver.idle()
    }

    /** Scrolls the message list down until the row of [topic] shows (the newest come first). */
    private fun showRow(topic: String) = driver.waitUntil("row $topic") {
        // When the row isn't shown yet, the also block scrolls 200 pixels and yields false, so
        // each poll scrolls once more until the text appears or the wait gives up.
        textView(topic) != null || false.also { driver.view<RecyclerView>(R.id.rv_messages_list).scrollBy(0, 200) }
    }

    /**
     * Matches only shown TextViews whose whole text equals the given one; the nullable cast gives
     * null when none matches.
     */
    private fun textView(text: String) = driver.find { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** The view [id] of the list row showing [text]. */
    private fun inRow(text: String, id: Int): View {
        // Climbs from the text up to the view whose parent is the RecyclerView, the row's root, so
        // the lookup stays inside that row; the !! fails if the text isn't shown.
        var v: View = textView(text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v.findViewById(id)!!
    }

    private fun related(id: String) = backend.row("MessageRelatedPupils", id)

    /**
     * Clicks the options-menu item through Robolectric's activity shadow, then idles so the
     * handler's work runs before the next check.
     */
    private fun menu(id: Int) {
        shadowOf(driver.screen).clickMenuItem(id)
        driver.idle()
    }

    @Test
    fun surveyVoteOnTheFreePlanShowsTheGate() {
        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Ausflugsziel")
        driver.follow("DisabledFeatureParentActivity")
        // The free plan shows the gate instead of taking a vote, so the answer table keeps the
        // single row it started with.
        assertEquals(1, backend.rows("MessageSurveyOptionAnswers", null, null).size)
    }

    @Test
    fun parentVotesAndTheTeacherSeesTheCountsAndWhoChose() {
        TestBackend.setPlan("SchoolClasses", "c-2", "Plus")
        // Felix's earlier vote (for Tiergarten) is replaced by the new one.
        backend.insert("MessageSurveyOptionAnswers", JsonParser.parseString(
            """{"messageId": "msg-survey", "surveyOptionId": "mso-1", "pupilId": "p-3", "pupilName": "Felix Gruber"}""").asJsonObject, "u-parent2")
        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Ausflugsziel")
        driver.waitForText("Museum")
        driver.click(R.id.btn_send)
        // Sending with nothing ticked only shows a toast.
        driver.waitUntil("no option chosen") { ShadowToast.getTextOfLatestToast() == driver.app.getString(R.string.survey_select_at_least_one_option) }
        driver.tap(driver.find { it is CheckBox && it.text == "Museum" }!!)
        driver.click(R.id.btn_send)
        // The pupil p-3 must hold just one answer, mso-2, so the earlier mso-1 row was replaced
        // and not added to.
        driver.waitUntil("vote replaced") {
            backend.rows("MessageSurveyOptionAnswers", "pupilId", setOf("p-3")).map { it["surveyOptionId"].asString } == listOf("mso-2")
        }
        driver.waitUntil("survey closed") { driver.screen.isFinishing }

        openSecondTab("teacher2@theresianum.test", "Teacher2!", "2B", "Ausflugsziel")
        driver.waitForText("Museum")
        // The vote count sits beside the option's text in the same parent layout.
        val row = textView("Museum")!!.parent as View
        assertEquals("1", row.findViewById<TextView>(R.id.survey_vote_count)!!.text.toString())
        // Tiergarten still shows 1 after p-3's vote moved away from it, so that count comes from
        // another answer row.
        assertEquals("1", (textView("Tiergarten")!!.parent as View).findViewById<TextView>(R.id.survey_vote_count)!!.text.toString())
        driver.clickText("Museum")
        driver.follow("MessageSurveyOptionAnswersActivity_")
        driver.waitForText("Felix Gruber")
        assertFalse(driver.texts().contains("Mia Wagner"))
    }

    @Test
    fun surveyWhoseSenderNoLongerTakesAnswersKeepsTheVote() {
        TestBackend.setPlan("SchoolClasses", "c-2", "Plus")
        // With instantMessagesAllowed false, the sender refuses answers; the dialog shows that
        // refusal and no answer is stored for p-3.
        backend.update("Messages", "msg-survey", JsonParser.parseString("""{"instantMessagesAllowed": false}""").asJsonObject, null)
        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Ausflugsziel")
        driver.waitForText("Museum")
        driver.tap(driver.find { it is CheckBox && it.text == "Museum" }!!)
        driver.click(R.id.btn_send)
        driver.waitUntil("sender's refusal") {
            ShadowDialog.getLatestDialog()?.isShowing == true &&
                driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(driver.app.getString(R.string.sender_disabled_sending_survey_answer))
        }
        assertTrue(backend.rows("MessageSurveyOptionAnswers", "pupilId", setOf("p-3")).isEmpty())
    }

    @Test
    fun teacherMarksAPupilPaidAndTheParentSeesIt() {
        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Theaterbesuch")
        driver.waitForText(driver.app.getString(R.string.not_paid))

        openSecondTab("teacher2@theresianum.test", "Teacher2!", "2B", "Theaterbesuch")
        driver.waitForText("Felix Gruber")
        // One of the two pupils has paid. Tapping the row of the unpaid one marks that pupil paid,
        // which makes it 2/2 and sets hasPayment, the accepting teacher's name and the message's
        // numberPayments of 2.
        driver.waitUntil("1 of 2 paid") { driver.view<TextView>(R.id.tv_amount_paid).text == "1/2" }
        driver.tap(inRow("Felix Gruber", R.id.cb_check).parent as View)
        driver.waitUntil("2 of 2 paid") { driver.view<TextView>(R.id.tv_amount_paid).text == "2/2" }
        assertTrue(related("mrp-pay-3")["hasPayment"].asBoolean)
        assertEquals("Markus Huber", related("mrp-pay-3")["paymentAcceptedByUserName"].asString)
        assertEquals(2, backend.row("Messages", "msg-pay")["numberPayments"].asInt)

        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Theaterbesuch")
        // The parent then sees a received line with the payment type, here cash.
        driver.waitUntil("paid shown") { driver.texts().any { it.startsWith("Received on") && it.contains("Cash") } }
    }

    @Test
    fun teacherRemindsThoseWhoHaveNotPaidClosesAndReopens() {
        openSecondTab("teacher2@theresianum.test", "Teacher2!", "2B", "Theaterbesuch")
        driver.waitUntil("1 of 2 paid") { driver.view<TextView>(R.id.tv_amount_paid).text == "1/2" }
        menu(R.id.remind)
        driver.waitUntil("reminder") { ShadowToast.getTextOfLatestToast() == driver.app.getString(R.string.signatures_reminder_sent_successfully) }
        val reminder = backend.rows("MessageReminders", "messageId", setOf("msg-pay")).single()
        // The reminder goes only to u-parent2, the parent of the pupil who hasn't paid.
        assertEquals("[\"u-parent2\"]", reminder["recipientUserIds"].toString())

        menu(R.id.action_close_payment)
        // Closing sets paymentClosed, shows the closed label and disables the row checkboxes;
        // reopening reverses the flag and the checkboxes.
        driver.waitUntil("closed") { backend.row("Messages", "msg-pay")["paymentClosed"].asBoolean && driver.view<View>(R.id.tv_closed_payment).isShown }
        driver.waitUntil("check list locked") { !inRow("Felix Gruber", R.id.cb_check).isEnabled }
        menu(R.id.action_reopen_payment)
        driver.waitUntil("reopened") { !backend.row("Messages", "msg-pay")["paymentClosed"].asBoolean }
        driver.waitUntil("check list open") { inRow("Felix Gruber", R.id.cb_check).isEnabled }
    }

    @Test
    fun parentAnswersTheEventAndTheOrganiserSeesTheNumbers() {
        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Sommerkonzert")
        driver.waitUntil("event") { driver.screen.findViewById<View>(R.id.rb_child_yes)?.isShown == true }
        // Send waits for both answers.
        assertFalse(driver.view<View>(R.id.btn_send).isEnabled)
        driver.tap(driver.view<RadioButton>(R.id.rb_child_yes))
        assertFalse(driver.view<View>(R.id.btn_send).isEnabled)
        driver.tap(driver.view<RadioButton>(R.id.rb_parent_yes))
        driver.click(R.id.btn_send)
        // isJsonNull == false holds only when the field exists and isn't JSON null, so a missing
        // field keeps the wait going.
        driver.waitUntil("answer stored") { related("mrp-ev-3")["attendanceChangeDate"]?.isJsonNull == false }
        assertTrue(related("mrp-ev-3")["isPupilAttending"].asBoolean)
        assertEquals(1, related("mrp-ev-3")["numberAttendingParents"].asInt)
        // The family's row counts 1 attending parent, while the message's total across all pupils
        // is 3.
        assertEquals(3, backend.row("Messages", "msg-event")["numberAttendingParents"].asInt)

        openSecondTab("teacher2@theresianum.test", "Teacher2!", "2B", "Sommerkonzert")
        driver.waitForText("Felix Gruber")
        assertEquals("2", driver.view<TextView>(R.id.attending_pupils_count).text.toString())
        assertEquals("3", driver.view<TextView>(R.id.attending_parents_count).text.toString())
    }

    @Test
    fun afterTheParentsDeadlineOnlyThePupilsAnswerIsOpen() {
        // A parent deadline in the past shows the deadline label and disables the parent's answer,
        // while the pupil's answer stays open.
        backend.update("Messages", "msg-event", JsonParser.parseString("""{"parentRegistratioOpenUntil": "2020-01-01T12:00:00.000Z"}""").asJsonObject, null)
        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Sommerkonzert")
        driver.waitUntil("event") { driver.screen.findViewById<View>(R.id.rb_child_yes)?.isShown == true }
        assertTrue(driver.view<View>(R.id.tv_parent_registration_open_until).isShown)
        assertFalse(driver.view<View>(R.id.rb_parent_yes).isEnabled)
        assertTrue(driver.view<View>(R.id.rb_child_yes).isEnabled)
    }

    /** A video lesson tapped in the list opens its details, whose event tab joins its video room. */
    @Test
    fun parentJoinsTheVideoLessonOfAnEvent() {
        // Gives the school a VideoCall unit quota, and the lesson runs from now until one hour
        // (3600 seconds) later, so it is in progress when opened.
        backend.insert("FeaturesUnits", JsonParser.parseString("""{"schoolId": "s-1", "unitType": "VideoCall", "maxUnits": 600, "usedUnits": 0}""").asJsonObject, null)
        // The same UTC format with milliseconds used for the seeded dates.
        val time = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC)
        val now = java.time.Instant.now()
        backend.insert("Messages", JsonParser.parseString(
            """{"id": "msg-video", "schoolClassId": "c-2", "topic": "Videostunde", "messageType": "Event", "isVideoConference": true, "arePupilsInvited": true, "senderName": "Markus Huber", "createdAsActorType": "Teacher", "isDone": false, "startDate": "${time.format(now)}", "endDate": "${time.format(now.plusSeconds(3600))}"}"""
        ).asJsonObject, "u-teacher2")
        openSecondTab("parent2@theresianum.test", "Parent2!", "Felix Gruber", "Videostunde")
        driver.waitUntil("video lesson") { driver.screen.findViewById<View>(R.id.btn_join_video_lesson)?.isShown == true }
        driver.click(R.id.btn_join_video_lesson)
        driver.follow("StartVideoMeetingActivity")
        val link = driver.openedLink { driver.click(R.id.btn_go_to_video_lesson) }
        // The opened link must end with the id of the one VideoRooms row whose subject is this
        // message.
        assertTrue(link, link.endsWith("/video/" + backend.rows("VideoRooms", "subject", setOf("message/msg-video")).single()["id"].asString))
    }

    @Test
    fun teacherSeesWhoSignedAndRemindsTheOthers() {
        openClass("teacher2@theresianum.test", "Teacher2!", "2B")
        showRow("Sommerkonzert")
        // Tapping the row's signatures area opens the signatures screen. Its first tab lists those
        // who signed and its second tab those who haven't.
        driver.tap(inRow("Sommerkonzert", R.id.rl_signatures_list))
        driver.follow("SignaturesActivity_")
        driver.waitForText("Mia Wagner")
        assertFalse(driver.texts().contains("Felix Gruber"))
        driver.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        driver.waitForText("Felix Gruber")

        // Declined once, the reminder leaves the user on the signatures.
        for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            menu(R.id.remind)
            driver.waitUntil("confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
            driver.idle()
            assertFalse(driver.screen.isFinishing)
        }
        driver.waitUntil("reminder stored") { backend.rows("MessageReminders", "messageId", setOf("msg-event")).isNotEmpty() }
        val reminder = backend.rows("MessageReminders", "messageId", setOf("msg-event")).single()
        assertEquals("SignatureReminder", reminder["notificationType"].asString)
        assertEquals("[\"u-parent2\"]", reminder["recipientUserIds"].toString())
    }

    /** The list's row hides its attendance action for every known template, so the teacher gets there from the push about a changed attendance. */
    @Test
    fun teacherSeesWhoAttendsTheEvent() {
        openClass("teacher2@theresianum.test", "Teacher2!", "2B")
        // Pushes an attendance change for the event; opening the notification goes through the
        // message details to the attendance screen.
        driver.push("messageId" to "msg-event", "classId" to "c-2", "notificationType" to "AttendanceChanged", "forActorType" to "Teacher")
        driver.openNotification(driver.notifications.first())
        driver.follow("MessageDetailsActivity_")
        driver.follow("AttendanceActivity_")
        driver.waitForText("Mia Wagner")
        assertFalse(driver.texts().contains("Felix Gruber"))
        driver.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        driver.waitForText("Felix Gruber")
    }
}
