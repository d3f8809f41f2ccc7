package com.renvirix

import android.app.Notification
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push registration with the notification hub follows the token Firebase hands the
 * device and the user's logout; a push syncs its message through SyncMessageByIdWorker under
 * WorkManager and shows a notification. What Firebase's servers would do, the test does through
 * the service's own callbacks.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val driver = AppDriver()
    private val hub get() = driver.app.getSharedPreferences("NotificationHub_Messages-Northfield", 0)

    @After
    fun tearDown() = AppDriver.reset()

    private fun newMessage(json: String) = driver.backend.insert("Messages", JsonParser.parseString(json).asJsonObject, null)

    /** Firebase hands the signed-in device a token, which is registered for the user; logging out unregisters it. */
    @Test
    fun registeredForTheUserUntilLogout() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.messagingService().onNewToken("fcm-token-1")
        driver.runService("RegistrationPushesService_")
        driver.waitUntil("device registered") { hub.getString("newMessage/handle", null) == "fcm-token-1" }
        assertEquals("fcm-token-1", hub.getString("\$Default/handle", null))
        assertEquals("u-teacher1_Northfield", hub.getString("\$Default/tags", null))
        assertEquals("u-teacher1_Northfield", hub.getString("newMessage/tags", null))
        assertTrue(hub.getString("newMessage/template", null)!!.contains("\"messageId\": \"\$(messageId)\""))

        driver.click(R.id.btn_profile)
        driver.follow("UserProfileActivity")
        driver.click(R.id.btn_logout_button)
        driver.follow("LoginActivity_")
        driver.runService("UnRegistrationPushesService_")
        driver.waitUntil("device unregistered") { hub.all.isEmpty() }
    }

    /** A parent's push about a new message syncs it into the open list and shows a notification that opens the child's class. */
    @Test
    fun pushSyncsTheMessageAndNotifies() {
        newMessage("""{"id": "m-0", "schoolClassId": "c-1", "pupilId": "p-1", "topic": "Wandertag", "isDone": false}""")
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.waitForText("Wandertag")
        newMessage("""{"id": "m-x3", "schoolClassId": "c-1", "pupilId": "p-1", "topic": "Elternabend", "isDone": false}""")
        driver.push("messageId" to "m-x3", "classId" to "c-1", "pupilId" to "p-1", "notificationType" to "NewMessage",
            "forActorType" to "Parent", "topic" to "Elternabend")
        driver.waitForText("Elternabend")

        val notification = driver.notifications.single()
        assertEquals("Elternabend", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("You have a new message.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertTrue(intent.component!!.className.endsWith("MainActivity"))
        assertEquals("p-1", intent.getStringExtra("CHILD_ID_EXTRA"))
        assertEquals("c-1", intent.getStringExtra("CLASS_ID_EXTRA"))
    }

    /** A discussion's push reloads the open discussion, and its notification opens that discussion. */
    @Test
    fun discussionPushReloadsAndOpensTheDiscussion() {
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.view<BottomNavigationView>(R.id.bnv_navigation_bar).selectedItemId = R.id.nav_discussions
        driver.clickText("Wandertag im Mai")
        driver.follow("DiscussionActivity")
        driver.waitForText("Wer kann als Begleitung mitkommen?")
        driver.backend.insert("DiscussionMessages", JsonParser.parseString(
            """{"id": "dm-x3", "createdBy": "u-teacher1", "discussionId": "d-1", "content": "Treffpunkt um acht.", "creatorName": "Anna Berger", "schoolClassId": "c-1"}"""
        ).asJsonObject, null)
        driver.push("messageId" to "d-1", "classId" to "c-1", "pupilId" to "p-1", "notificationType" to "DiscussionNewMessage",
            "forActorType" to "Parent", "param1" to "Anna Berger", "param2" to "Wandertag im Mai")
        driver.waitForText("Treffpunkt um acht.")

        driver.openNotification(driver.notifications.first())
        driver.follow("DiscussionActivity")
        driver.waitForText("Treffpunkt um acht.")
    }

    /** A silent push only syncs; a push for no role opens the app's start. */
    @Test
    fun silentPushOnlySyncsAndRolelessPushOpensStart() {
        newMessage("""{"id": "m-0", "schoolClassId": "c-1", "topic": "Wandertag", "isDone": false}""")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitForText("Wandertag")
        newMessage("""{"id": "m-s", "schoolClassId": "c-1", "topic": "Schulfest", "isDone": false}""")
        driver.push("messageId" to "m-s", "classId" to "c-1", "notificationType" to "ChangedMessage", "forActorType" to "Teacher", "silent" to "true")
        driver.waitForText("Schulfest")
        assertTrue(driver.notifications.isEmpty())

        driver.push("messageId" to "m-s", "notificationType" to "SignatureReminder", "topic" to "Schulfest")
        val intent = shadowOf(driver.notifications.single().contentIntent).savedIntent
        assertTrue(intent.component!!.className.endsWith("StartActivity"))
    }
}
