/*
 * Checks that system messages seeded on the backend reach the user in the app, each test through
 * its own path. A push opens the message screen over the inventory. Opening a class shows unread
 * notifications, critical updates, plan changes and interview messages. Each test inserts rows
 * with systemMessage, drives the app through AppDriver and then checks what happened. The checks
 * read the backend row's wasReadOn, the activities the app started or the dialog on screen.
 * AppDriver.reset after each test clears what the next one would otherwise see.
 */
package com.renvirix

import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.renvirix.data.entities.SystemMessages
import com.renvirix.data.remote.MessagingService
import com.renvirix.data.source.settings.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** System messages from the backend, on the inventory (push) and on the main screen. */
@RunWith(RobolectricTestRunner::class)
class SystemMessagesTest : KoinComponent {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own driver.
     */
    private val driver = AppDriver()

    /**
     * JUnit runs this after each test whether it passed or failed.
     */
    @After
    fun tearDown() = AppDriver.reset()

    /**
     * The template leaves link, wasReadOn, messageProperties and the ids null. extra must begin
     * with a comma, since it is pasted in before the closing brace. A test that passes a key the
     * template already sets relies on the parsed object keeping the later value. The content is
     * always "Inhalt von " plus the topic, which is what waitForText looks for below.
     */
    private fun systemMessage(id: String, userId: String, type: String, topic: String, extra: String = "") =
        driver.backend.insert("SystemMessages", JsonParser.parseString(
            """{"id": "$id", "systemMessageType": "$type", "topic": "$topic", "content": "Inhalt von $topic", "recipientId": "$userId", "wasReadOn": null, "link": null,
               "messageProperties": null, "schoolClassId": null, "pupilId": null, "applicationType": null $extra}"""
        ).asJsonObject, null)

    /** The topics of the system messages whose screens the app started since the last look. */
    private fun shownTopics(): Set<String> = generateSequence { shadowOf(driver.app).nextStartedActivity }
        .mapNotNull { it.getParcelableExtra<SystemMessages>("message")?.topic }.toSet()

    /**
     * No dialog gives null, and the == true comparison turns that into false. A dialog also counts
     * only while it is showing and has a btn_close view.
     */
    private fun ratingDialogShown() = ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<android.view.View>(R.id.btn_close) != null } == true

    /**
     * The template stores wasReadOn as null, so this turns true only after the app writes a read
     * time back to the row.
     */
    private fun wasRead(id: String) = !driver.backend.row("SystemMessages", id).get("wasReadOn").isJsonNull

    /**
     * The row exists before the push arrives. Robolectric builds MessagingService directly and
     * hands it a RemoteMessage, so no messaging server is involved.
     */
    @Test
    fun pushedNotificationShowsOverTheInventoryAndIsMarkedRead() {
        driver.logIn("parent2@theresianum.test", "Parent2!")
        systemMessage("sm-1", "u-parent2", "Notification", "Schulschluss", """, "link": "https://example.test/info"""")
        val push = Bundle().apply { putString("notificationType", "NewSystemMessage"); putString("forActorType", "Parent") }
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        driver.follow("SystemMessageActivity_")
        driver.waitForText("Inhalt von Schulschluss")
        val message = driver.screen
        // The information button opens the message's link in WebBrowserActivity_. The message
        // screen is kept in message so the test can return to it.
        driver.click(R.id.btn_information)
        driver.follow("WebBrowserActivity_")

        // follow moved driver.screen to the browser, so it is pointed back at the message screen
        // before OK is clicked.
        driver.screen = message
        driver.click(R.id.btn_ok)
        // The read time reaches the backend asynchronously, so the test polls for it instead of
        // checking once.
        driver.waitUntil("read") { wasRead("sm-1") }
        assertTrue(message.isFinishing)
    }

    /**
     * Two critical updates carry versions 2.0.0 and 9.0.0 in value2. Per the test's name, only the
     * one for a newer version than the app's should show.
     */
    @Test
    fun criticalUpdateForANewerVersionOpensTheStore() {
        systemMessage("sm-old", "u-teacher1", "CriticalUpdate", "Alte Version", """, "messageProperties": "{\"value1\": \"x\", \"value2\": \"2.0.0\"}"""")
        systemMessage("sm-new", "u-teacher1", "CriticalUpdate", "Neue Version", """, "messageProperties": "{\"value1\": \"x\", \"value2\": \"9.0.0\"}"""")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.follow("SystemMessageActivity_")
        driver.waitForText("Neue Version")
        // shownTopics drains the queue of started activities. This check fails if any other
        // message screen was started, and it leaves the queue empty for the store intent read
        // below.
        assertTrue((shownTopics() - "Neue Version").isEmpty())
        driver.click(R.id.btn_ok)
        val store = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.contains("details?id="))
        // OK opens the store but neither marks the update read nor closes its screen.
        assertTrue(!wasRead("sm-new") && !driver.screen.isFinishing)
    }

    /**
     * No dialog shows after a plain login. Storing the older version name 0.9 makes the next
     * launch count as the first start of a new version.
     */
    @Test
    fun firstStartOfANewAppVersionShowsItsDialogOnTheInventory() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        assertTrue(!ratingDialogShown())
        get<SettingsRepository>().setVersionName("0.9")
        driver.launch()
        driver.follow("InventoryActivity_")
        driver.waitUntil("new version dialog") { ratingDialogShown() }
    }

    /**
     * A plan-change message opens ChangedPurchasedFeatureActivity_ rather than
     * SystemMessageActivity_. Its OK button marks it read.
     */
    @Test
    fun changedPlanIsToldOnTheMainScreen() {
        systemMessage("sm-plan", "u-teacher1", "PurchasedFeatureChanged", "Neuer Plan")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.follow("ChangedPurchasedFeatureActivity_")
        driver.waitForText("Inhalt von Neuer Plan")
        driver.click(R.id.btn_ok)
        driver.waitUntil("read") { wasRead("sm-plan") }
    }

    /**
     * The two interview messages name different classes and pupils. Opening the child's class
     * reads only its own message, with no click. That also selects the tab at index 2, while the
     * message for c-2/p-3 stays unread.
     */
    @Test
    fun interviewMessageOfTheCurrentChildRefreshesMeetingsAndIsRead() {
        systemMessage("sm-lena", "u-parent1", "ParentTeacherInterview", "Sprechtag", """, "schoolClassId": "c-1", "pupilId": "p-1"""")
        systemMessage("sm-other", "u-parent1", "ParentTeacherInterview", "Sprechtag 2B", """, "schoolClassId": "c-2", "pupilId": "p-3"""")
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.waitUntil("read") { wasRead("sm-lena") }
        driver.waitUntil("events tab") { driver.view<TabLayout>(R.id.tl_tabs).selectedTabPosition == 2 }
        assertTrue(!wasRead("sm-other"))
    }

    /**
     * Three notifications: one already read, one unread for this teacher, and one for u-teacher2.
     * Only the second may start a message screen.
     */
    @Test
    fun mainScreenShowsTheUnreadNotificationsOnly() {
        systemMessage("sm-read", "u-teacher1", "Notification", "Gelesen", """, "wasReadOn": "2025-01-01T00:00:00.000Z"""")
        systemMessage("sm-new", "u-teacher1", "Notification", "Ungelesen")
        systemMessage("sm-theirs", "u-teacher2", "Notification", "Für Huber")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.follow("SystemMessageActivity_")
        driver.waitForText("Ungelesen")
        assertTrue((shownTopics() - "Ungelesen").isEmpty())
    }
}
