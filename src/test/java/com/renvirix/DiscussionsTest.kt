/*
 * Drives the main screen and the discussion screens through Robolectric, signed in as a parent or
 * a teacher of the seeded class. After each UI action it checks both what is shown and the rows in
 * the driver's backend. Reading the backend directly lets the tests check state the screens don't
 * show, such as per-user unread flags, participant lists and closed or deleted markers. The
 * private helpers open the discussions tab, reopen it so it loads again, open the seeded
 * discussion and fire toolbar actions. Each helper ends by idling the main looper, so later checks
 * see settled views.
 */
package com.renvirix

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvirix.data.remote.MessagingService
import com.renvirix.presentation.screen.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The discussions tab, search, writing and editing discussions, closing, leaving, deleting, and a discussion's video call. */
@RunWith(RobolectricTestRunner::class)
class DiscussionsTest {
    /**
     * JUnit 4 makes a new test class instance for each test, so each test gets its own driver;
     * AppDriver.reset in tearDown runs after every test.
     */
    private val driver = AppDriver()
    /**
     * Tests read rows here to assert on stored state, and write rows to set up a case before
     * reopening a screen.
     */
    private val server = driver.backend

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Gets discussion d-1's entry for one user from its _perUser object. If that user has no
     * entry, the chained call fails with a null pointer error instead of returning an empty
     * object.
     */
    private fun own(userId: String): JsonObject = server.row("Discussions", "d-1").getAsJsonObject("_perUser").getAsJsonObject(userId)

    private fun openDiscussions(email: String, password: String, row: String) {
        driver.openClass(email, password, row)
        // Selecting the item switches tabs. Idling then runs queued main-thread work, so the tab's
        // views exist before any lookup.
        driver.view<BottomNavigationView>(R.id.bnv_navigation_bar).selectedItemId = R.id.nav_discussions
        driver.idle()
    }

    /** The main screen opened anew on the discussions tab, which loads them from the server. */
    private fun reopenDiscussions() {
        // Replaces the driver's screen with a newly set-up MainActivity, so the list is loaded
        // again and shows the backend as it is now.
        driver.screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(driver.app)).setup().get()
        driver.view<BottomNavigationView>(R.id.bnv_navigation_bar).selectedItemId = R.id.nav_discussions
        driver.idle()
    }

    private fun openWandertag() {
        // Waiting for the first message confirms that the discussion screen has loaded its
        // content, not just started.
        driver.clickText("Wandertag im Mai")
        driver.follow("DiscussionActivity")
        driver.waitForText("Wer kann als Begleitung mitkommen?")
    }

    private fun menu(action: Int) {
        // Fires the toolbar action by its id through the menu, as a tap would, without looking for
        // a view to click.
        driver.view<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(action, 0)
        driver.idle()
    }

    /**
     * With no dialog yet, getLatestDialog yields null and the comparison gives false. A dismissed
     * dialog also gives false.
     */
    private fun dialogShown(): Boolean = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun parentSeesUnreadDiscussionAndReadsIt() {
        openDiscussions("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.waitForText("Wandertag im Mai")
        assertTrue(driver.view<View>(R.id.iv_unread_message).isShown)
        // getBadge returns null when no badge exists; the == true check counts that as not shown
        // yet.
        driver.waitUntil("unread badge") { driver.view<BottomNavigationView>(R.id.bnv_navigation_bar).getBadge(R.id.nav_discussions)?.isVisible == true }

        openWandertag()
        // Opening the discussion should clear the parent's unread flag on the server, so this
        // polls that flag.
        driver.waitUntil("marked read") { !own("u-parent1")["hasUnreadMessages"].asBoolean }
        reopenDiscussions()
        driver.waitForText("Wandertag im Mai")
        assertFalse(driver.view<View>(R.id.iv_unread_message).isShown)
        // Here null == false is false, so this passes only once a badge exists and is hidden.
        driver.waitUntil("no badge") { driver.view<BottomNavigationView>(R.id.bnv_navigation_bar).getBadge(R.id.nav_discussions)?.isVisible == false }
    }

    /** From a push: its notification names the writer and the discussion under the title of discussions. */
    @Test
    fun pushTellsWhoWroteInWhichDiscussion() {
        driver.logIn("parent1@theresianum.test", "Parent1!")
        // param1 and param2 become the writer and the topic in the notification text asserted
        // below.
        val data = mapOf("messageId" to "d-1", "classId" to "c-1", "pupilId" to "p-1", "notificationType" to "DiscussionNewMessage",
            "forActorType" to "Parent", "param1" to "Anna Berger", "param2" to "Wandertag im Mai")
        // The service is built and created through Robolectric so it has a context. The message is
        // then handed to it directly.
        Robolectric.buildService(MessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.key, it.value) } }))
        // first throws if no notification was posted.
        val notification = shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.first()
        assertEquals("Discussions", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Anna Berger wrote in \"Wandertag im Mai\"", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun searchFindsDiscussionsByTopicAndMessage() {
        openDiscussions("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitForText("Wandertag im Mai")
        driver.click(R.id.iv_option)
        driver.follow("SearchDiscussionsActivity")
        fun search(text: String) {
            driver.view<EditText>(R.id.et_search).setText(text)
            // Advances the main looper's clock by 300 ms, so work posted with up to that delay
            // after the text change runs before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        // A lower-case fragment of a message word finds the discussion, so search covers message
        // text and ignores case.
        search("begleitung")
        driver.waitForText("Wandertag im Mai")
        search("Zirkus")
        driver.waitUntil("no result") { driver.texts().none { it == "Wandertag im Mai" } }
        // This fragment matches the topic rather than a message.
        search("wander")
        driver.clickText("Wandertag im Mai")
        driver.follow("DiscussionActivity")
        driver.waitForText("Wer kann als Begleitung mitkommen?")
    }

    @Test
    fun teacherCreatesAndEditsDiscussion() {
        openDiscussions("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.click(R.id.btn_new_discussion)
        driver.follow("EditDiscussionActivity")
        driver.waitForText("Parents of Lena Maier")
        // A topic, a first message and a participant are asked for in turn.
        for ((step, message) in listOf(
            { } to "Please enter a topic.",
            { driver.view<EditText>(R.id.et_topic).setText("Lesenacht") } to "Please write the first message.",
            { driver.view<EditText>(R.id.et_content).setText("Bitte Schlafsack mitbringen.") } to "Please choose at least one participant."
        )) {
            // Each round runs one step and then saves. Step order matters: the dialog must name
            // the next field still missing, first the topic, then the message, then a participant.
            step()
            menu(R.id.action_save)
            driver.waitUntil(message) { dialogShown() && driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(message) }
            // Dismissing makes dialogShown false again, so the next round's wait can only pass on
            // a new dialog.
            ShadowDialog.getLatestDialog().dismiss()
        }
        driver.clickText("Parents of Lena Maier")
        menu(R.id.action_save)
        driver.follow("DiscussionActivity")
        driver.waitForText("Bitte Schlafsack mitbringen.")
        // single fails unless exactly one row has this topic.
        val created = server.rows("Discussions", "topic", setOf("Lesenacht")).single()
        // The creator comes first, then the parent user of the chosen pupil.
        assertEquals(listOf("u-teacher1", "u-parent1"), created.getAsJsonArray("_userIds").map { it.asString })

        // The creator renames it.
        menu(R.id.action_edit)
        driver.follow("EditDiscussionActivity")
        driver.waitForText("Parents of Lena Maier")
        assertEquals("Lesenacht", driver.view<EditText>(R.id.et_topic).text.toString())
        driver.view<EditText>(R.id.et_topic).setText("Lesenacht im Juni")
        menu(R.id.action_save)
        driver.waitUntil("renamed") { created["topic"].asString == "Lesenacht im Juni" }
        // Two participants: the teacher and the one chosen parent.
        assertEquals(2, created["numberOfParticipants"].asInt)
    }

    @Test
    fun parentWritesAndLeaves() {
        openDiscussions("parent1@theresianum.test", "Parent1!", "Lena Maier")
        openWandertag()
        // Only its creator edits, closes or deletes it.
        val actions = driver.view<MaterialToolbar>(R.id.toolbar).menu
        // Lists the ids of visible items only. The parent is not the creator, so leave must be the
        // only one.
        assertEquals(listOf(R.id.action_leave), (0 until actions.size()).map { actions.getItem(it) }.filter { it.isVisible }.map { it.itemId })
        // An empty message is not sent.
        driver.click(R.id.btn_send)
        // Only the seeded message exists, so the empty send stored nothing.
        assertEquals(1, server.rows("DiscussionMessages", "discussionId", setOf("d-1")).size)
        driver.view<EditText>(R.id.et_message).setText("Ich komme gern mit.")
        driver.click(R.id.btn_send)
        driver.waitUntil("message sent") {
            driver.view<EditText>(R.id.et_message).text.isEmpty() && driver.texts().contains("Ich komme gern mit.")
        }
        // Sending raises the count from 1 to 2.
        assertEquals(2, server.row("Discussions", "d-1")["numberOfMessages"].asInt)
        // The other participant, the teacher, is now flagged as having unread messages.
        assertTrue(own("u-teacher1")["hasUnreadMessages"].asBoolean)

        menu(R.id.action_leave)
        driver.waitUntil("left") { driver.screen.isFinishing }
        // Leaving marks the parent's own entry deleted and drops the parent from the participant
        // ids, leaving only t-1.
        assertTrue(own("u-parent1")["deleted"].asBoolean)
        assertEquals(listOf("t-1"), server.row("Discussions", "d-1").getAsJsonArray("_participantsIds").map { it.asString })
    }

    @Test
    fun teacherClosesReopensAndDeletes() {
        openDiscussions("teacher1@theresianum.test", "Teacher1!", "1A")
        openWandertag()
        menu(R.id.action_close)
        driver.waitForText("This discussion is closed.")
        assertFalse(driver.view<View>(R.id.ll_write).isShown)
        // Tab 1 is the video tab, and it also shows the closed state.
        driver.view<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        driver.waitForText("The video room of this discussion is closed.")
        assertTrue(server.row("Discussions", "d-1")["isClosed"].asBoolean)

        menu(R.id.action_reopen)
        driver.waitUntil("reopened") { !server.row("Discussions", "d-1")["isClosed"].asBoolean }
        // After reopening, the video tab shows the entering text instead of the closed one.
        driver.waitForText("You are entering the video room of this discussion.")

        menu(R.id.action_delete)
        // Delete must both mark the row deleted and finish the screen. A fresh load then shows the
        // empty list.
        driver.waitUntil("deleted") { server.row("Discussions", "d-1")["deleted"].asBoolean && driver.screen.isFinishing }
        reopenDiscussions()
        driver.waitForText("No discussions yet")
    }

    @Test
    fun teacherStartsVideoCallFromDiscussion() {
        openDiscussions("teacher1@theresianum.test", "Teacher1!", "1A")
        openWandertag()
        driver.view<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        // The free plan has no video calls.
        driver.click(R.id.btn_enter_video_room)
        // On the free plan, the button leads to a blocker screen instead of the meeting.
        driver.follow("DisabledFeatureListToBlockerActivity")

        // With Plus and video minutes, once the list has loaded the class again.
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        // Grants 600 video-call units with none used. The main screen is rebuilt after this, so
        // the class with its new plan is loaded again.
        server.insert("FeaturesUnits", JsonParser.parseString("""{"schoolId": "s-1", "unitType": "VideoCall", "maxUnits": 600, "usedUnits": 0}""").asJsonObject, null)
        reopenDiscussions()
        openWandertag()
        driver.view<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        driver.click(R.id.btn_enter_video_room)
        driver.follow("StartVideoMeetingActivity")
        // 600 max units minus 0 used gives the 600 minutes shown.
        driver.waitForText("600 minutes left")
        // Captures the link that the click opens.
        val link = driver.openedLink { driver.click(R.id.btn_go_to_video_lesson) }
        val room = server.rows("VideoRooms", "subject", setOf("discussion/d-1")).single()
        // The link must end with the new room's id. The link itself serves as the failure message.
        assertTrue(link, link.endsWith("/video/" + room["id"].asString))
        // Entering records the teacher's name as the only one who joined.
        assertEquals("Anna Berger", room.getAsJsonArray("joined").single().asString)
    }
}
