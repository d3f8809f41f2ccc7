package com.renvirix

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs F1–F14: creating and editing messages of every kind. */
@RunWith(RobolectricTestRunner::class)
class CreateMessageTest {
    private val driver = AppDriver()
    private val app = driver.app
    private val server = driver.backend

    @After
    fun tearDown() = AppDriver.reset()

    private fun fabMenu(item: String) {
        driver.click(R.id.fab_add_menu_messages)
        driver.waitUntil("menu") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val menu = shadowOf(app).latestPopupWindow.contentView
        driver.tap(driver.find(menu) { it is TextView && it.text.toString() == item }!!)
    }

    private fun menu(id: Int) {
        shadowOf(driver.screen).clickMenuItem(id)
        driver.idle()
    }

    private fun edit(id: Int, text: String) = driver.view<EditText>(id).setText(text)

    /** The message of the alert dialog shown last, which is then closed. */
    private fun alert(): String {
        driver.waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val text = (dialog.findViewById<TextView>(android.R.id.message))?.text.toString()
        dialog.dismiss()
        return text
    }

    /** Lets the screens' delayed steps run until [name] is started. */
    private fun sentTo(name: String) {
        driver.waitUntil("$name started") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).peekNextStartedActivity()?.component?.shortClassName?.endsWith(".$name") == true
        }
        driver.follow(name)
    }

    @Test
    fun f1TeacherSendsAMessageThatReachesTheChosenPupilsParents() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.message))
        driver.follow("CreateMessageActivity_")
        edit(R.id.etMessage, "Wir gehen morgen wandern")
        menu(R.id.action_next)
        assertEquals(app.getString(R.string.msg_error_message_topic), alert())
        edit(R.id.etTopic, "Ausflug")
        menu(R.id.action_next)
        driver.follow("ChooseRecipientsActivity_")
        driver.waitForText("Lena Maier")
        menu(R.id.action_send)
        assertEquals(app.getString(R.string.msg_error_choose_recipient), alert())
        driver.clickText("Parents of Lena Maier")
        menu(R.id.action_send)
        sentTo("MainActivity")
        driver.waitForText("Ausflug")

        val sent = server.rows("Messages", "topic", setOf("Ausflug")).single()
        assertFalse(sent["_unsent"].asBoolean)
        assertEquals(listOf("p-1"), server.rows("MessageRelatedPupils", "messageId", setOf(sent["id"].asString)).map { it["pupilId"].asString })
    }
}
