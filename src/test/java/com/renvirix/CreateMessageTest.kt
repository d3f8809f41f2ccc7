/*
 * Tests creating, sending and editing each kind of message by driving the real screens through
 * AppDriver and then checking the rows and files the test backend stores. fabMenu opens the add
 * popup. Older screens take their actions through the activity menu (menu), and newer screens
 * through their own toolbar (toolbarMenu), which waits until the action is enabled. alert and
 * alertWith read and close the latest dialog, and sentTo runs delayed work until a given screen
 * starts. Backend reads that can race with background writes run under synchronized(server). Tests
 * that need paid features call TestBackend.setPlan before opening the class.
 */
package com.renvirix

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.event.EditEventMessageViewModel
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import android.app.DatePickerDialog
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Creating and editing messages of every kind. */
@RunWith(RobolectricTestRunner::class)
class CreateMessageTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own driver together with its app
     * and backend.
     */
    private val driver = AppDriver()
    private val app = driver.app
    private val server = driver.backend

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * The fab opens a popup window, not a dialog, so the test waits on the latest popup and taps
     * the entry whose text equals the localized item.
     */
    private fun fabMenu(item: String) {
        driver.click(R.id.fab_add_menu_messages)
        driver.waitUntil("menu") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val menu = shadowOf(app).latestPopupWindow.contentView
        driver.tap(driver.find(menu) { it is TextView && it.text.toString() == item }!!)
    }

    /**
     * ShadowActivity.clickMenuItem dispatches through the activity's options menu, which is where
     * the older screens keep their actions.
     */
    private fun menu(id: Int) {
        shadowOf(driver.screen).clickMenuItem(id)
        driver.idle()
    }

    private fun edit(id: Int, text: String) = driver.view<EditText>(id).setText(text)

    /** The message of the alert dialog shown last, which is then closed. */
    private fun alert(): String {
        // Yields null while no dialog is showing or it has no message. Waiting for a non-empty
        // text also catches a message that is set after the dialog appears.
        fun message() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        driver.waitUntil("dialog") { !message().isNullOrEmpty() }
        val dialog = ShadowDialog.getLatestDialog()
        val text = message()!!
        // Dismissed so that the next alert call can't read this same dialog again.
        dialog.dismiss()
        return text
    }

    /** The message of the alert dialog shown last, closed with its [button]. */
    private fun alertWith(button: Int): String {
        driver.waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast requires an AppCompat AlertDialog, whose getButton gives the button to click.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val text = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
        dialog.getButton(button).performClick()
        driver.idle()
        return text
    }

    /** Whether the message [topic] has been sent (read while the backend's thread may write). */
    private fun sent(topic: String) = synchronized(server) { server.rows("Messages", "topic", setOf(topic)).singleOrNull()?.get("_unsent")?.asBoolean == false }

    /** Lets the screens' delayed steps run until [name] is started. */
    private fun sentTo(name: String) {
        // Each check advances the main looper by 100 ms of virtual time so delayed posts run. It
        // then peeks at the next started activity without taking it, and follow takes it
        // afterwards.
        driver.waitUntil("$name started") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).peekNextStartedActivity()?.component?.shortClassName?.endsWith(".$name") == true
        }
        driver.follow(name)
    }

    @Test
    fun teacherSendsAMessageThatReachesTheChosenPupilsParents() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.message))
        driver.follow("CreateMessageActivity_")
        edit(R.id.etMessage, "Wir gehen morgen wandern")
        menu(R.id.action_next)
        // With a message but no topic, Next is refused with the topic error.
        assertEquals(app.getString(R.string.msg_error_message_topic), alert())
        edit(R.id.etTopic, "Ausflug")
        menu(R.id.action_next)
        driver.follow("ChooseRecipientsActivity_")
        driver.waitForText("Lena Maier")
        menu(R.id.action_send)
        // Sending with no recipient chosen is refused.
        assertEquals(app.getString(R.string.msg_error_choose_recipient), alert())
        driver.clickText("Parents of Lena Maier")
        menu(R.id.action_send)
        // Kept so the test can come back to the recipients screen after the send has moved on to
        // MainActivity.
        val recipients = driver.screen
        sentTo("MainActivity")
        driver.waitForText("Ausflug")
        // Back on the recipients of the sent message, sending again sends nothing and leaves no wait dialog open.
        driver.screen = recipients
        menu(R.id.action_send)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val sent = server.rows("Messages", "topic", setOf("Ausflug")).single()
        assertFalse(sent["_unsent"].asBoolean)
        // The message is linked only to p-1, the pupil whose parents were chosen.
        assertEquals(listOf("p-1"), server.rows("MessageRelatedPupils", "messageId", setOf(sent["id"].asString)).map { it["pupilId"].asString })
    }

    /** Taps [id] in the screen's own toolbar (the newer recipient screens keep their menu there). */
    private fun toolbarMenu(id: Int) {
        // Waits until some toolbar has the item and the item is enabled. For send, it also waits
        // until the share setting has loaded.
        driver.waitUntil("send enabled") { toolbarWith(id)?.menu?.findItem(id)?.isEnabled == true && (id != R.id.action_send || shareSettingLoaded()) }
        toolbarWith(id)!!.menu.performIdentifierAction(id, 0)
        driver.idle()
    }

    /** An event's recipients step sends nothing before it has the teacher's share setting, which it loads in the background. */
    private fun shareSettingLoaded(): Boolean {
        // Gathers the added fragments at every depth of child managers, since the recipients
        // fragment may be nested inside another fragment.
        fun added(m: FragmentManager): List<Fragment> = m.fragments.filter { it.isAdded }.flatMap { listOf(it) + added(it.childFragmentManager) }
        // all() is true on an empty list, so screens without an event view model pass at once.
        return added((driver.screen as FragmentActivity).supportFragmentManager).filterIsInstance<EditMessageChooseRecipientsFragment<*>>()
            .map { it.viewModelInstance }.filterIsInstance<EditEventMessageViewModel>().all { it.isMessagePublic.value != null }
    }

    /**
     * The first Toolbar found whose menu holds id, or null while no such toolbar is on screen.
     */
    private fun toolbarWith(id: Int) = driver.find { it is androidx.appcompat.widget.Toolbar && it.menu.findItem(id) != null } as androidx.appcompat.widget.Toolbar?

    @Test
    fun emergencyMeetsTheGateOnTheFreePlan() {
        // On the default free plan, emergency opens the blocker screen instead of the editor.
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.emergency))
        driver.follow("DisabledFeatureListToBlockerActivity")
    }

    @Test
    fun teacherSendsAnEmergencyMessageOnAPaidPlan() {
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.emergency))
        driver.follow("CreateMessageActivity_")
        menu(R.id.action_next)
        // Next with empty content is refused with the content error.
        assertEquals(app.getString(R.string.msg_error_message_content), alert())
        edit(R.id.etMessage, "Die Schule ist heute geschlossen")
        menu(R.id.action_next)
        driver.follow("ChooseRecipientsActivity_")
        driver.clickText("Parents of Lena Maier")
        toolbarMenu(R.id.action_send)
        // The school has no SMS left: the teacher is told so and sends it anyway.
        driver.waitUntil("limit dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(driver.texts(dialog.window!!.decorView).contains(app.getString(R.string.reached_sms_limit)))
        // Taps the send-anyway text inside the limit dialog's own view tree.
        driver.tap(driver.find(dialog.window!!.decorView) { it is TextView && it.text.toString() == app.getString(R.string.send_anyway) }!!)
        sentTo("MainActivity")
        // The sent message is found by its type; single() requires exactly one emergency message.
        val sent = server.rows("Messages", "messageType", setOf("Emergency")).single()
        assertEquals("Die Schule ist heute geschlossen", sent["content"].asString)
        assertEquals(listOf("p-1"), server.rows("MessageRelatedPupils", "messageId", setOf(sent["id"].asString)).map { it["pupilId"].asString })
    }

    /** Local time is 22:20 here, where the form's default period (from 23:00, until 01:00) passes midnight. */
    @Test
    fun parentReportsAnAbsenceOnceForAPeriod() {
        val zone = TimeZone.getDefault()
        // Works out the offset in minutes that makes local time 22:20. For example, at 08:00 UTC:
        // 1340 − 480 = 860.
        val minutes = Math.floorMod(22 * 60 + 20 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60, 24 * 60)
        // Offsets above 12 hours are turned negative to stay within ±12 h. In the example, 860
        // becomes −580 minutes, which is UTC−9:40, and 08:00 − 9:40 gives 22:20. The offset is
        // passed in milliseconds.
        TimeZone.setDefault(SimpleTimeZone((if (minutes > 12 * 60) minutes - 24 * 60 else minutes) * 60_000, "Evening"))
        try {
            reportAnAbsenceTwice()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    private fun reportAnAbsenceTwice() {
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        fabMenu(app.getString(R.string.absence))
        driver.follow("CreateMessageActivity_")
        menu(R.id.action_next)
        assertEquals(app.getString(R.string.msg_error_message_reason), alert())
        // Picks the first reason, which the first Next required.
        driver.view<android.widget.Spinner>(R.id.sp_reason).setSelection(0)
        // All day, ending on the day it starts: in the evening its hidden times cross midnight.
        driver.click(R.id.switch_absence_all_day)
        // The from label ends in a dd.MM.yyyy date, so its last ten characters are parsed.
        val from = LocalDate.parse(driver.view<TextView>(R.id.absence_date_from).text.takeLast(10), DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        driver.click(R.id.absence_until_view)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePickerDialog counts months from 0, hence monthValue − 1. The until date is set
            // to the same day as the start.
            updateDate(from.year, from.monthValue - 1, from.dayOfMonth)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        driver.idle()
        menu(R.id.action_next)
        driver.follow("ChooseRecipientsActivity_")
        driver.waitForText("Anna Berger")
        // A parent's recipients step shows none of the teacher's message settings.
        driver.waitUntil("settings hidden") { listOf(R.id.cb_answers, R.id.cb_public, R.id.cb_signature).none { driver.view<android.view.View>(it).isShown } }
        toolbarMenu(R.id.action_send)
        sentTo("MainActivity")
        val sent = server.rows("Messages", "messageType", setOf("Absence")).single()
        // The absence is tied to p-1, the pupil of the class row the parent opened.
        assertEquals("p-1", sent["pupilId"].asString)

        // The same period again is refused.
        fabMenu(app.getString(R.string.absence))
        driver.follow("CreateMessageActivity_")
        driver.view<android.widget.Spinner>(R.id.sp_reason).setSelection(0)
        menu(R.id.action_next)
        // The second absence has the same default period and the same reason, and it is refused as
        // a duplicate.
        assertEquals(app.getString(R.string.msg_error_absence_exists), alert())
    }

    @Test
    fun teacherAddsATemplateAndFillsAMessageFromOne() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.message))
        // Kept because choosing a template returns to this screen.
        val create = driver.follow("CreateMessageActivity_")
        driver.click(R.id.ivTemplate)
        val templates = driver.follow("ChooseMessageTemplateActivity_")
        driver.waitForText("Hausaufgabe")
        driver.clickText(app.getString(R.string.new_template))
        driver.follow("AddNewMessageTemplateActivity_")
        menu(R.id.action_save)
        // A template with no topic is refused with the same error as a message.
        assertEquals(app.getString(R.string.msg_error_message_topic), alert())
        edit(R.id.etTopic, "Turnsachen")
        edit(R.id.etMessage, "Bitte Turnsachen mitbringen.")
        menu(R.id.action_save)
        driver.returnTo(templates)
        driver.waitForText("Turnsachen")
        // Both the seeded template and the new one belong to u-teacher1. A set is compared, so
        // order doesn't matter.
        assertEquals(setOf("Hausaufgabe", "Turnsachen"), server.rows("MessageTemplates", "createdBy", setOf("u-teacher1")).map { it["topic"].asString }.toSet())

        driver.clickText("Hausaufgabe")
        // Choosing a template closes the chooser and fills the create screen's topic and message.
        driver.returnTo(create)
        assertEquals("Hausaufgabe", driver.view<EditText>(R.id.etTopic).text.toString())
        assertEquals("Bitte die Hausaufgabe bis Freitag abgeben.", driver.view<EditText>(R.id.etMessage).text.toString())
    }

    /** Adds [name] through the add-file sheet's documents entry, answered as the device's file picker would (with a content uri). */
    private fun addFile(name: String) {
        driver.click(R.id.fab_add_file)
        // Granted before the documents entry is tapped, so both storage permissions are held from
        // the start.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        driver.waitUntil("add-file sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        driver.tap(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_document)!!)
        // The file's text is checked later against the uploaded bytes.
        val file = java.io.File(app.cacheDir, name).apply { writeText("Aufgabe 1") }
        // FileProvider keeps the roots of the first test's app; this test's app has its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The uri is built through the app's own FileProvider authority, so it is a content uri as
        // a real picker would return.
        val uri = androidx.core.content.FileProvider.getUriForFile(app, app.getString(R.string.file_provider_authority), file)
        driver.answer { android.content.Intent().setData(uri) }
        driver.waitForText(name)
    }

    @Test
    fun attachmentsAreAddedPreviewedRemovedAndSentWithTheMessage() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.message))
        val create = driver.follow("CreateMessageActivity_")
        driver.click(R.id.tvAttachments)
        val add = driver.follow("AddAttachmentsActivity_")
        addFile("Blatt.pdf")
        addFile("Arbeitsblatt.pdf")
        driver.clickText("Arbeitsblatt.pdf")
        val preview = driver.follow("AttachmentActivity_")
        // The preview receives the whole attachment list in its intent, not only the file that was
        // clicked.
        assertEquals(listOf("Arbeitsblatt.pdf", "Blatt.pdf"), preview.intent.getParcelableArrayListExtra<com.renvirix.data.entities.AttachmentFile>("attachmentList")!!.map { it.name })
        preview.finish()
        driver.screen = add
        // Removing one asks first.
        val row = driver.find { it is TextView && it.text.toString() == "Blatt.pdf" }!!.parent as android.view.View
        driver.tap(row.findViewById<android.view.View>(R.id.iv_delete)!!)
        assertEquals(app.getString(R.string.you_sure_to_delete_attachment), alertWith(android.content.DialogInterface.BUTTON_POSITIVE))
        driver.waitUntil("removed") { !driver.texts().contains("Blatt.pdf") }
        // Back from the add screen hands the remaining attachments to the create screen, whose
        // label then counts one.
        add.onBackPressed()
        driver.returnTo(create)
        assertEquals("1 " + app.getString(R.string.attachments), driver.view<TextView>(R.id.tvAttachments).text.toString())

        edit(R.id.etTopic, "Arbeitsblatt")
        edit(R.id.etMessage, "Bitte ausfüllen")
        menu(R.id.action_next)
        driver.follow("ChooseRecipientsActivity_")
        driver.clickText("Parents of Lena Maier")
        menu(R.id.action_send)
        sentTo("MainActivity")
        val sent = server.rows("Messages", "topic", setOf("Arbeitsblatt")).single()
        // The app uploads its files under lower-case names.
        assertEquals("Aufgabe 1", String(server.file("Messages/" + sent["id"].asString + "/arbeitsblatt.pdf")!!))
    }

    /** Types [text] into the last (empty) option row of the survey options list. */
    private fun addOption(text: String) {
        val rows = driver.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_options)
        // Setting text in the last row fills its option; after idling, the list has its next empty
        // row.
        rows.getChildAt(rows.childCount - 1).findViewById<EditText>(R.id.et_option)!!.setText(text)
        driver.idle()
        // Measuring and laying out the RecyclerView makes it create the new row as a child, so the
        // next call finds it as the last one.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
    }

    @Test
    fun teacherCreatesASurveyWithItsOptions() {
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.survey))
        driver.follow("CreateMessageActivity")
        edit(R.id.etTopic, "Wandertagsziel")
        edit(R.id.etMessage, "Wohin soll der Ausflug gehen?")
        toolbarMenu(R.id.action_next)
        // The options step is a new view on the same screen, so the test waits for its list.
        driver.waitUntil("options") { driver.find { it.id == R.id.rv_options } != null }
        addOption("Zoo")
        // One option is not a survey yet.
        assertFalse(toolbarWith(R.id.action_next)!!.menu.findItem(R.id.action_next).isEnabled)
        addOption("Museum")
        toolbarMenu(R.id.action_next)
        driver.clickText("Parents of Lena Maier")
        toolbarMenu(R.id.action_send)
        driver.waitUntil("survey sent") { sent("Wandertagsziel") }
        val sent = server.rows("Messages", "topic", setOf("Wandertagsziel")).single()
        // Options are compared in their optionOrder, which follows the order they were typed.
        assertEquals(listOf("Zoo", "Museum"), server.rows("MessageSurveyOptions", "messageId", setOf(sent["id"].asString)).sortedBy { it["optionOrder"].asInt }.map { it["optionText"].asString })

        // Lena's mother votes in it, and the teacher sees the count.
        openSurveyAs("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.tap(driver.find { it is android.widget.CheckBox && it.text == "Museum" }!!)
        driver.click(R.id.btn_send)
        // The vote is stored under the pupil p-1 of the voting parent.
        driver.waitUntil("vote stored") { synchronized(server) { server.rows("MessageSurveyOptionAnswers", "pupilId", setOf("p-1")).isNotEmpty() } }
        openSurveyAs("teacher1@theresianum.test", "Teacher1!", "1A")
        // The vote count sits in the same row as the option's text.
        val museum = driver.find { it is TextView && it.isShown && it.text == "Museum" }!!.parent as android.view.View
        assertEquals("1", museum.findViewById<TextView>(R.id.survey_vote_count)!!.text.toString())
    }

    /** Logs out, then in as [email], and opens the options of the survey sent above in the class row [row]. */
    private fun openSurveyAs(email: String, password: String, row: String) {
        // switchAccount is handed a freshly built and set-up InventoryActivity_ as its starting
        // screen.
        driver.switchAccount(org.robolectric.Robolectric.buildActivity(com.renvirix.ui.activities.InventoryActivity_::class.java).setup().get(), email, password)
        driver.clickText(row)
        driver.follow("MainActivity")
        driver.clickText("Wandertagsziel")
        driver.follow("MessageDetailsActivity_")
        // The options and votes are on the second tab, so the test waits until both tabs exist.
        driver.waitUntil("tabs") { driver.screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_tabs)?.tabCount == 2 }
        driver.view<com.google.android.material.tabs.TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        driver.waitForText("Museum")
    }

    @Test
    fun teacherRequestsAPayment() {
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.payment_request))
        driver.follow("CreateMessageActivity")
        driver.waitUntil("amount") { driver.find { it.id == R.id.et_payment_value } != null }
        // Typed with a decimal comma; it is stored as 12.50, as checked below.
        edit(R.id.et_payment_value, "12,50")
        toolbarMenu(R.id.action_next)
        driver.waitUntil("content") { driver.find { it.id == R.id.etTopic } != null }
        edit(R.id.etTopic, "Theaterkarten")
        edit(R.id.etMessage, "Bitte bis Freitag bezahlen.")
        toolbarMenu(R.id.action_next)
        driver.clickText("Parents of Lena Maier")
        toolbarMenu(R.id.action_send)
        driver.waitUntil("payment sent") { sent("Theaterkarten") }
        val sent = server.rows("Messages", "topic", setOf("Theaterkarten")).single()
        assertEquals("12.50", sent["paymentAmountPerPupil"].asString)
        assertEquals(listOf("p-1"), server.rows("MessageRelatedPupils", "messageId", setOf(sent["id"].asString)).map { it["pupilId"].asString })
    }

    /** Taps [id] and picks [hour]:00 on the 10th of next year's May in the date and time pickers it opens. */
    private fun pickDate(id: Int, hour: Int) {
        driver.click(id)
        driver.waitUntil("date picker") { ShadowDialog.getLatestDialog() is android.app.DatePickerDialog }
        val date = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // Calendar months count from 0, so 4 is May. Next year keeps the date in the future.
        date.updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, 4, 10)
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the date opens the time picker, so the two are always picked in this order.
        driver.waitUntil("time picker") { ShadowDialog.getLatestDialog() is android.app.TimePickerDialog }
        val time = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        time.updateTime(hour, 0)
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
    }

    @Test
    fun teacherSendsAnEventInvitingPupils() {
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.event))
        driver.follow("EditEventMessageActivity")
        driver.waitUntil("content") { driver.find { it.id == R.id.et_topic } != null }
        edit(R.id.et_topic, "Sportfest")
        edit(R.id.et_message, "Alle treffen sich am Sportplatz.")
        // The start is 12:00, so the 9:00 end below falls before it.
        pickDate(R.id.vg_from_date, 12)
        // An end before the start is refused.
        pickDate(R.id.vg_until_date, 9)
        toolbarMenu(R.id.action_next)
        assertEquals(app.getString(R.string.until_date_should_be_after_from_date), alert())
        // 14:00 lies after the start, so Next is now accepted.
        pickDate(R.id.vg_until_date, 14)
        toolbarMenu(R.id.action_next)
        driver.waitUntil("participation") { driver.find { it.id == R.id.sw_invite_pupils } != null }
        toolbarMenu(R.id.action_next)
        driver.clickText("Parents of Lena Maier")
        toolbarMenu(R.id.action_send)
        driver.waitUntil("event sent") { sent("Sportfest") }
        val sent = server.rows("Messages", "topic", setOf("Sportfest")).single()
        assertEquals("Event", sent["messageType"].asString)
        // The invite switch was left as shown, so an event invites pupils by default.
        assertTrue(sent["arePupilsInvited"].asBoolean)
    }

    @Test
    fun teacherSendsAVideoLesson() {
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        // Gives school s-1 600 video call units with none used. The row is inserted before the
        // class opens so the app loads it.
        server.insert("FeaturesUnits", com.google.gson.JsonParser.parseString("""{"schoolId": "s-1", "unitType": "VideoCall", "maxUnits": 600, "usedUnits": 0}""").asJsonObject, null)
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        fabMenu(app.getString(R.string.start_video_lesson))
        driver.follow("EditEventMessageActivity")
        driver.waitUntil("content") { driver.find { it.id == R.id.et_topic } != null }
        edit(R.id.et_topic, "Mathe online")
        edit(R.id.et_message, "Wir rechnen gemeinsam.")
        // The end follows two hours after the start.
        pickDate(R.id.vg_from_date, 10)
        toolbarMenu(R.id.action_next)
        driver.waitUntil("participation") { driver.find { it.id == R.id.sw_online_video_lesson } != null }
        // The video lesson switch starts on for this entry.
        assertTrue(driver.view<android.widget.CompoundButton>(R.id.sw_online_video_lesson).isChecked)
        toolbarMenu(R.id.action_next)
        driver.clickText("Parents of Lena Maier")
        toolbarMenu(R.id.action_send)
        driver.waitUntil("lesson sent") { sent("Mathe online") }
        val sent = server.rows("Messages", "topic", setOf("Mathe online")).single()
        assertTrue(sent["isVideoConference"].asBoolean)
        // Two hours is 7,200,000 ms between the stored start and end instants.
        assertEquals(2L * 3600_000, java.time.Instant.parse(sent["endDate"].asString).toEpochMilli() - java.time.Instant.parse(sent["startDate"].asString).toEpochMilli())
    }

    /**
     * Opens the editor [intent] of a sent message as teacher2 of 2B (Plus). Nothing in the app
     * starts the editors of a sent message yet, so the test starts it.
     */
    private fun openEditor(intent: android.content.Intent) {
        TestBackend.setPlan("SchoolClasses", "c-2", "Plus")
        driver.openClass("teacher2@theresianum.test", "Teacher2!", "2B")
        // Builds the activity class named in the intent and sets it up with that intent. The
        // result becomes the driver's screen.
        driver.screen = org.robolectric.Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        driver.idle()
    }

    /** Types [note] on the note step and resends; waits until the backend holds it in the message [id]. */
    private fun resendWith(note: String, id: String) {
        // The note step comes after the editor's last Next, so the test waits for its field.
        driver.waitUntil("note") { driver.find { it.id == R.id.notes } != null }
        driver.view<EditText>(R.id.notes).setText(note)
        driver.click(R.id.notify_recipients_btn)
        // The note is matched anywhere in messageProperties' JSON text.
        driver.waitUntil("updated") { synchronized(server) { server.row("Messages", id)?.get("messageProperties")?.toString()?.contains(note) == true } }
        // The recipients see the changed message unread again.
        assertFalse(synchronized(server) { server.row("Messages", id)!!.getAsJsonObject("_perUser").getAsJsonObject("u-parent2").has("isRead") })
    }

    @Test
    fun teacherEditsASurveyAndResendsItWithANote() {
        // msg-survey is a seeded survey owned by teacher 2.
        openEditor(com.renvirix.presentation.screen.message.creation.CreateMessageActivity.newIntent(app, "msg-survey", com.renvirix.data.enums.MessageType.SURVEY))
        driver.waitUntil("survey loaded") { driver.view<EditText>(R.id.etTopic).text.toString() == "Ausflugsziel" }
        edit(R.id.etTopic, "")
        driver.idle()
        // Continue is disabled while the topic is empty.
        assertFalse(toolbarWith(R.id.action_continue)!!.menu.findItem(R.id.action_continue).isEnabled)
        edit(R.id.etTopic, "Ausflugsziel im Juni")
        toolbarMenu(R.id.action_continue)
        // Three rows: the two stored options plus the empty row for a new one.
        driver.waitUntil("options loaded") { (driver.find { it.id == R.id.rv_options } as androidx.recyclerview.widget.RecyclerView?)?.childCount == 3 }
        addOption("Zoo")
        toolbarMenu(R.id.action_next)
        resendWith("Termin verschoben", "msg-survey")
        assertEquals("Ausflugsziel im Juni", server.row("Messages", "msg-survey")!!["topic"].asString)
        // The new option is stored after the two existing ones.
        assertEquals(listOf("Tiergarten", "Museum", "Zoo"), server.rows("MessageSurveyOptions", "messageId", setOf("msg-survey")).sortedBy { it["optionOrder"].asInt }.map { it["optionText"].asString })
    }

    @Test
    fun teacherEditsAPaymentRequest() {
        openEditor(com.renvirix.presentation.screen.message.creation.CreateMessageActivity.newIntent(app, "msg-pay", com.renvirix.data.enums.MessageType.PAYMENT))
        driver.waitUntil("amount") { driver.find { it.id == R.id.et_payment_value } != null }
        // The amount of a sent request stays as it is.
        assertFalse(driver.view<EditText>(R.id.et_payment_value).isEnabled)
        toolbarMenu(R.id.action_next)
        driver.waitUntil("content") { driver.find { it.id == R.id.etTopic } != null }
        // Only the message text changes; the amount is left alone.
        edit(R.id.etMessage, "Bitte den Eintritt bis Montag bezahlen.")
        toolbarMenu(R.id.action_next)
        resendWith("Frist verlängert", "msg-pay")
        val paid = server.row("Messages", "msg-pay")!!
        assertEquals("Bitte den Eintritt bis Montag bezahlen.", paid["content"].asString)
        // The amount stays as stored even though the request was resent.
        assertEquals("12.50", paid["paymentAmountPerPupil"].asString)
    }

    @Test
    fun teacherEditsAnEventAndResendsItWithANote() {
        openEditor(com.renvirix.presentation.screen.message.event.EditEventMessageActivity.newIntent(app, "msg-event", false, "s-1"))
        // Waits for the topic field and for the stored topic to load, so the edit isn't
        // overwritten.
        driver.waitUntil("event loaded") { driver.find { it.id == R.id.et_topic } != null && driver.view<EditText>(R.id.et_topic).text.toString() == "Sommerkonzert" }
        edit(R.id.et_topic, "Sommerkonzert im Hof")
        toolbarMenu(R.id.action_next)
        driver.waitUntil("participation") { driver.find { it.id == R.id.sw_invite_pupils } != null }
        toolbarMenu(R.id.action_next)
        resendWith("Ort geändert", "msg-event")
        // The renamed topic is saved on the same message row.
        assertEquals("Sommerkonzert im Hof", server.row("Messages", "msg-event")!!["topic"].asString)
    }

    @Test
    fun teacherAppendsADatedNoteToASentMessage() {
        driver.openClass("teacher2@theresianum.test", "Teacher2!", "2B")
        // Nothing in the app opens the notes screen yet: the test starts it with the stored message.
        val store = com.renvirix.data.facades.PersistenceFacade_.getInstance_(app)
        // The local store fills after the class opens, so the test waits until msg-1 is there.
        driver.waitUntil("message stored") { store.getMessagesById("msg-1") != null }
        val info = com.renvirix.data.entities.SendMessageInfo().apply {
            message = store.getMessagesById("msg-1")
            // No files are passed, so only the note and the flags change.
            files = arrayListOf()
        }
        val intent = com.renvirix.ui.activities.MessageNotesActivity_.intent(app).sendMessageInfo(info).get()
        // The notes screen is started directly with the message info in its intent.
        driver.screen = org.robolectric.Robolectric.buildActivity(com.renvirix.ui.activities.MessageNotesActivity_::class.java, intent).setup().get()
        driver.click(R.id.notify_recipients_btn)
        // Notifying with an empty note is refused.
        assertEquals(app.getString(R.string.msg_edit_notes_empty), alert())
        driver.view<EditText>(R.id.notes).setText("Treffpunkt ist der Haupteingang")
        // The checkboxes are set directly rather than clicked.
        driver.view<android.widget.CheckBox>(R.id.cb_signature_allowed).isChecked = true
        driver.view<android.widget.CheckBox>(R.id.cb_private_mode).isChecked = true
        driver.click(R.id.notify_recipients_btn)
        // Notifying asks for confirmation, which the positive button gives.
        assertEquals(app.getString(R.string.msg_edit_notify_recipients_alert), alertWith(android.content.DialogInterface.BUTTON_POSITIVE))
        driver.waitUntil("updated") { synchronized(server) { server.row("Messages", "msg-1")!!.get("messageProperties")?.toString()?.contains("Treffpunkt ist der Haupteingang") == true } }
        assertTrue(server.row("Messages", "msg-1")!!["signatureRequired"].asBoolean)
        // The two checkboxes are stored as signatureRequired and isPrivate.
        assertTrue(server.row("Messages", "msg-1")!!["isPrivate"].asBoolean)
        // The notes screen closes itself once the update is done.
        driver.waitUntil("closed") { driver.screen.isFinishing }
    }
}
