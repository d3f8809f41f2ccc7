package com.renvirix

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.renvirix.data.remote.MessagingService
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stored session decides where the app starts, a message opened from a push
 * checks the session first, and a rejected token sends the user to sign in again.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun logInAsTeacher() = driver.logIn("teacher1@theresianum.test", "Teacher1!")

    private fun openClass() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitForText("2 Pupils")
    }

    /** A push about message m-a4 of 1A arrives and the user taps its notification. */
    private fun tapPushOfNewMessage() {
        val push = Bundle().apply { putString("messageId", "m-a4"); putString("classId", "c-1"); putString("forActorType", "Teacher") }
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        val manager = driver.app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.last().contentIntent.send()
        driver.follow("MainActivity")
    }

    /** A signed-in user starts at the inventory until a class is chosen, and at the main screen after. */
    @Test
    fun startRoutesByStoredSession() {
        logInAsTeacher()

        driver.launch()
        driver.follow("InventoryActivity_")
        driver.waitForText("1A")
        driver.click(R.id.vg_root)
        driver.follow("MainActivity")

        driver.launch()
        driver.follow("MainActivity")
        driver.waitForText("1A")
    }

    /** A message opened from a push shows once the session is confirmed, and login opens when it is not. */
    @Test
    fun messageFromPushChecksSessionFirst() {
        driver.backend.insert("Messages", JsonParser.parseString("""{"id": "m-a4", "schoolClassId": "c-1", "topic": "Wandertag"}""").asJsonObject, null)
        openClass()

        tapPushOfNewMessage()
        driver.follow("MessageDetailsActivity_")
        driver.waitForText("Wandertag")

        driver.backend.endSessions()
        tapPushOfNewMessage()
        driver.follow("MessageDetailsActivity_")
        driver.follow("LoginActivity_")
    }

    /** The backend no longer accepts the token while the main screen is up; the app checks the session and opens login. */
    @Test
    fun rejectedTokenLeadsToLoginAgain() {
        openClass()
        driver.backend.endSessions()
        driver.click(R.id.nav_fox_services)
        driver.click(R.id.nav_messages)
        driver.follow("SyncUserDataActivity_")
        driver.follow("LoginActivity_")
    }
}
