/*
 * Opens messages from the main list or from a push notification, and checks what the details
 * screen shows and what it writes back to the backend. The areas covered are read state, signing,
 * translation, answers in per-pupil chats, disabling answers and opening an attachment. Backend
 * rows are seeded as Gson objects before the app opens the class. insertGroup creates an answer
 * chat for one pupil of msg-1 and returns its id, and insertAnswer reads that group back to copy
 * its pupil id into the answer. Checks then read the rows the app changed, such as per-user read
 * flags under _perUser through own.
 */
package com.renvirix

import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvirix.data.remote.MessagingService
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

/** A message's details, its signature, translation, answers and attachments. */
@RunWith(RobolectricTestRunner::class)
class MessageDetailsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Defaults to the Wandertag message. Waiting for the sender's name means the details screen
     * has loaded before the caller acts.
     */
    private fun openAsParent2(topic: String = "Wandertag") {
        driver.openClass("parent2@theresianum.test", "Parent2!", "Felix Gruber")
        driver.clickText(topic)
        driver.follow("MessageDetailsActivity_")
        driver.waitForText("Markus Huber")
    }

    @Test
    fun parentReadsAMessageAndItIsMarkedRead() {
        // messageProperties is a string holding JSON, so its inner quotes are escaped. The inner
        // object lists one change with a date and a text.
        driver.backend.update("Messages", "msg-1", JsonParser.parseString(
            """{"messageProperties": "{\"Changes\": [{\"Date\": \"12.05.2099 10:00\", \"Text\": \"Treffpunkt ist der Haupteingang\"}]}"}""").asJsonObject, null)
        driver.openClass("parent2@theresianum.test", "Parent2!", "Felix Gruber")
        // Keeps the main screen to return to after reading the message.
        val main = driver.screen
        driver.clickText("Wandertag")
        driver.follow("MessageDetailsActivity_")
        driver.waitForText("Wir gehen morgen wandern.")
        // The teacher's note shows under its date.
        val notes = driver.view<android.widget.ExpandableListView>(R.id.changes_list)
        driver.waitForText("12.05.2099 10:00")
        // Clicking group 0 of the changes list opens it, so the note's text becomes visible.
        notes.performItemClick(notes.getChildAt(0), 0, 0)
        driver.waitForText("Treffpunkt ist der Haupteingang")
        // The per-user read flag lives under the message's _perUser object. own gives null when
        // either level is missing, and the safe calls then make the condition false instead of
        // throwing.
        driver.waitUntil("read on the backend") { own("msg-1", "u-parent2")?.get("isRead")?.asBoolean == true }
        // The pupil link row of the parent's child is marked read as well.
        assertTrue(driver.backend.row("MessageRelatedPupils", "mrp-1-3").get("isRead").asBoolean)

        // Back in the list, refreshed, the row has lost its unread dot.
        driver.screen = main
        driver.pullToRefresh(R.id.swipe_refresh_layout)
        // find gives null when no unread dot is shown anywhere on the screen.
        driver.waitUntil("unread dot gone") { driver.find { it.id == R.id.iv_not_read_message && it.isShown } == null }
    }

    @Test
    fun pushOfAnAnswerOpensTheMessagesAnswers() {
        // The chat belongs to the parent's child p-3 in msg-1.
        val group = insertGroup("g-felix", "p-3", "Felix Gruber")
        // The answer is marked read only by its author, so it is unread for the parent.
        insertAnswer(group, "u-teacher2", "Markus Huber", "Bitte Jause mitnehmen")
        driver.openClass("parent2@theresianum.test", "Parent2!", "Felix Gruber")

        // The bundle's keys are the push data the messaging service reads: the message, class and
        // pupil, the actor type, the notification type and the chat group.
        val push = Bundle().apply {
            putString("messageId", "msg-1"); putString("classId", "c-2"); putString("pupilId", "p-3")
            putString("forActorType", "Parent"); putString("notificationType", "NewInstantMessage"); putString("instantMessageGroupId", "g-felix")
        }
        // Robolectric creates the service, and the push is passed to onMessageReceived directly,
        // as the messaging library would deliver it.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        // The last notification posted is the one from this push. Sending its content intent goes
        // through MainActivity, which then opens the details.
        shadowOf(driver.app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
        driver.follow("MainActivity")
        driver.follow("MessageDetailsActivity_")
        driver.waitForText("Bitte Jause mitnehmen")
        // Opening the chat marks the answer read. The check looks for the parent's user id
        // anywhere in the first row's JSON text.
        driver.waitUntil("answer read") { driver.backend.rows("InstantMessages", "instantMessageGroupId", setOf("g-felix"))[0].toString().contains("u-parent2") }
    }

    @Test
    fun parentSignsAMessage() {
        openAsParent2()
        // Signing needs no confirmation here; the label appears and the button goes away.
        driver.click(R.id.sign_message_btn)
        driver.waitForText(driver.app.getString(R.string.msg_signed_label))
        driver.waitUntil("sign button gone") { !driver.view<View>(R.id.sign_message_btn).isShown }
        // mrp-1-3 is the link row of the parent's child, and it stores who signed.
        val signature = driver.backend.row("MessageRelatedPupils", "mrp-1-3")
        assertTrue(signature.get("isCompleted").asBoolean)
        assertEquals("Thomas Gruber", signature.get("signedByUserName").asString)
        // The message's counter rises to one for this single signature.
        assertEquals(1, driver.backend.row("Messages", "msg-1").get("numberSigned").asInt)
        // mrp-1-4, the other pupil's row, stays unsigned, so signing covers only the signer's own
        // child.
        assertFalse(driver.backend.row("MessageRelatedPupils", "mrp-1-4").get("isCompleted").asBoolean)
    }

    @Test
    fun translationShowsTheTextInTheUsersLanguage() {
        // A second message in the parent's class whose content is in English, so the translate
        // action has something to change.
        driver.backend.insert("Messages", JsonParser.parseString(
            """{"id": "msg-en", "messageType": "Undefined", "topic": "Trip", "content": "The school trip is tomorrow", "schoolClassId": "c-2", "recipientsType": "All", "senderName": "Markus Huber", "isDone": false, "isRead": false}"""
        ).asJsonObject, "u-teacher2")
        openAsParent2("Trip")
        driver.waitForText("The school trip is tomorrow")
        driver.click(R.id.tv_translate)
        driver.waitForText("Die Schule Ausflug is morgen")
    }

    @Test
    fun parentAnswersAndTheTeacherSeesTheAnswer() {
        openAsParent2()
        // Tab 1 of the details screen holds the answers.
        tab(1)
        driver.waitUntil("answers") { driver.screen.findViewById<View>(R.id.answer_text)?.isShown == true }
        // Sending with the field still empty must store no answer at all.
        driver.click(R.id.btn_answer_send)
        assertTrue(driver.backend.rows("InstantMessages", null, null).isEmpty())

        driver.view<EditText>(R.id.answer_text).setText("Wir kommen gerne")
        driver.click(R.id.btn_answer_send)
        // After sending, the answer shows in the list and the input is cleared.
        driver.waitUntil("answer shown") { driver.texts().contains("Wir kommen gerne") && driver.view<EditText>(R.id.answer_text).text.isEmpty() }
        val answer = driver.backend.rows("InstantMessages", null, null).single()
        assertEquals("Thomas Gruber", answer.get("creatorFullName").asString)
        // The stored answer's group is the chat of the parent's child p-3.
        assertEquals("p-3", driver.backend.row("InstantMessageGroups", answer.get("instantMessageGroupId").asString).get("pupilId").asString)
    }

    @Test
    fun teacherOpensOneParentsChatAnswersAndDisablesAnswers() {
        insertAnswer(insertGroup("g-felix", "p-3", "Felix Gruber"), "u-parent2", "Thomas Gruber", "Felix kommt mit")
        // A second chat for another pupil, with an answer by another user, so the teacher has two
        // chats to choose from.
        insertAnswer(insertGroup("g-mia", "p-4", "Mia Wagner"), "u-other", "Eva Wagner", "Mia ist krank")
        driver.openClass("teacher2@theresianum.test", "Teacher2!", "2B")
        driver.clickText("Wandertag")
        driver.follow("MessageDetailsActivity_")
        // Unread answers of the sender's own message open the chats at once.
        driver.waitForText("Mia Wagner")
        val details = driver.screen
        // Finds the shown text naming the pupil whose chat is wanted.
        var row = driver.find { it is android.widget.TextView && it.isShown && it.text.contains("Felix Gruber") }!!
        // Climbs to the first ancestor with a click listener; reaching a parent that is not a View
        // ends in a cast failure.
        while (!row.hasOnClickListeners()) row = row.parent as View
        driver.tap(row)
        driver.follow("InstantMessageChatActivity_")
        driver.waitForText("Felix kommt mit")
        driver.view<EditText>(R.id.answer_text).setText("Danke für die Info")
        driver.click(R.id.btn_answer_send)
        // The chat had one answer, so the stored reply makes two rows in that group.
        driver.waitUntil("reply stored") { driver.backend.rows("InstantMessages", "instantMessageGroupId", setOf("g-felix")).size == 2 }

        // Returns to the details screen kept earlier, whose menu holds the action to disable
        // answers.
        driver.screen = details
        shadowOf(details).clickMenuItem(R.id.action_deactivate_replies)
        driver.waitUntil("confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The backend message's flag for allowing answers turns false once confirmed.
        driver.waitUntil("answers disabled") { !driver.backend.row("Messages", "msg-1").get("instantMessagesAllowed").asBoolean }
    }

    @Test
    fun attachmentIsDownloadedAndOpens() {
        // Seeds the file under the message's path. Its bytes start with a PDF header.
        driver.backend.file("Messages/msg-1/Wanderkarte.pdf", "%PDF-1.4 map".toByteArray())
        openAsParent2()
        driver.clickText(driver.app.getString(R.string.open_attachment))
        driver.follow("AttachmentActivity_")
        driver.waitForText("Wanderkarte.pdf")
    }

    /**
     * Returns the per-user object for userId under the message's _perUser. It gives null when the
     * message has no _perUser or no entry for that user.
     */
    private fun own(messageId: String, userId: String): JsonObject? =
        driver.backend.row("Messages", messageId).getAsJsonObject("_perUser")?.getAsJsonObject(userId)

    private fun tab(index: Int) {
        driver.view<TabLayout>(R.id.tl_tabs).getTabAt(index)!!.select()
        // Idling lets the tab change take effect before the caller's checks.
        driver.idle()
    }

    /**
     * Every group is for msg-1 in class c-2 and starts with no unread flag. The id is returned so
     * calls can be chained into insertAnswer.
     */
    private fun insertGroup(id: String, pupilId: String, pupilName: String): String {
        driver.backend.insert("InstantMessageGroups", JsonParser.parseString(
            """{"id": "$id", "messageId": "msg-1", "schoolClassId": "c-2", "pupilId": "$pupilId", "pupilFullName": "$pupilName", "lastInstantMessagePreview": null, "creatorFullName": null, "hasUnread": false}"""
        ).asJsonObject, null)
        return id
    }

    private fun insertAnswer(groupId: String, userId: String, name: String, text: String) {
        // The group must already exist, since its pupilId is read from it.
        val group = driver.backend.row("InstantMessageGroups", groupId)
        // The name and text go into the JSON unescaped, so a quote in either would break parsing.
        // The answer is marked read only by userId through _readBy.
        driver.backend.insert("InstantMessages", JsonParser.parseString(
            """{"messageId": "msg-1", "instantMessageGroupId": "$groupId", "schoolClassId": "c-2", "pupilId": "${group.get("pupilId").asString}", "pupilFullName": null, "creatorFullName": "$name", "content": "$text", "isIncoming": false, "_readBy": ["$userId"]}"""
        ).asJsonObject, userId)
    }
}
