/*
 * Checks the main screen's message list for teachers and parents. It covers unread marks and the
 * badge, refresh, paging, which messages a parent may see, and moving messages between the to-do
 * and done tabs. It also covers search with filter chips, adding an event to the device calendar,
 * the first-run hints and the toolbar's buttons. Test messages come from message(), a Gson object
 * of one fixed shape that callers may extend before inserting. row finds a list row by exact shown
 * text, climbing from the text view to the RecyclerView's direct child, and inRow picks a view
 * inside that row. FakeCalendar is registered as the calendar content provider and keeps what the
 * app inserts.
 */
package com.renvirix

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvirix.presentation.screen.main.hint.MainHintFragment
import com.renvirix.ui.views.CustomSearchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The message list of the main screen, its tabs, marks, search, calendar, hints and toolbar. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun parentSeesTheClassMessagesUnreadAndNewOnesAfterRefresh() {
        driver.openClass("parent2@theresianum.test", "Parent2!", "Felix Gruber")
        driver.waitForText("Wandertag")
        // The seeded message shows its unread dot in its own row.
        assertTrue(inRow("Wandertag", R.id.iv_not_read_message).isShown)
        val navigation = driver.view<BottomNavigationView>(R.id.bnv_navigation_bar)
        // The badge may be drawn after the list, hence the wait.
        driver.waitUntil("unread badge") { navigation.getBadge(R.id.nav_messages)?.isVisible == true }

        // The teacher sends another message; the parent's list shows it once pulled down.
        driver.backend.insert("Messages", message("msg-new", "c-2", "Elternsprechtag"), "u-teacher2")
        driver.pullToRefresh(R.id.swipe_refresh_layout)
        driver.waitForText("Elternsprechtag")

        // Tab 1 is the done tab. The parent has marked nothing done, so it must be empty.
        tab(R.id.tl_tabs, 1)
        waitOnTab("empty done tab") { driver.view<View>(R.id.ll_empty_list_layout).isShown && !driver.texts().contains("Wandertag") }
    }

    @Test
    fun parentsOwnMessageToAllNamesTheOrganizationsEmployees() {
        // Sets the class's employees type, which decides the recipients label checked below.
        driver.backend.update("SchoolClasses", "c-1", JsonParser.parseString("""{"organizationEmployeesType": "Educators"}""").asJsonObject, null)
        // A message the parent wrote for the own child, marked as created by a parent.
        driver.backend.insert("Messages", message("msg-own", "c-1", "Krankmeldung").apply { addProperty("pupilId", "p-1"); addProperty("createdAsActorType", "Parent") }, "u-parent1")
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.waitForText("Krankmeldung")
        // The row names its recipients as all educators, following the class setting above.
        driver.waitForText(driver.app.getString(R.string.all_educators_label))
    }

    @Test
    fun listShowsThirtyMessagesAPageAndMoreOnScrollingDown() {
        // Inserts 31 messages numbered 0 to 30 into the teacher's class.
        repeat(31) { driver.backend.insert("Messages", message("msg-p$it", "c-1", "Nachricht $it"), "u-teacher1") }
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        val list = driver.view<RecyclerView>(R.id.rv_messages_list)
        // The first page stops at 30 items even though the 31 inserted alone fill more than one
        // page.
        driver.waitUntil("first page") { list.adapter!!.itemCount == 30 }
        // Scrolls far past the end so the list asks for the next page.
        list.scrollBy(0, 100_000)
        // The next page adds 3 items, giving 33 against 30 before.
        driver.waitUntil("second page") { list.adapter!!.itemCount == 33 }
    }

    @Test
    fun messagesToOnePupilReachOnlyThatPupilsParents() {
        // A message to Mia (who has no parent here) stays hidden from Felix's father.
        driver.backend.insert("Messages", message("msg-mia", "c-2", "Nur für Mia"), "u-teacher2")
        // Linking the message to p-4 makes it a message for that pupil only.
        driver.backend.insert("MessageRelatedPupils", JsonParser.parseString("""{"messageId": "msg-mia", "pupilId": "p-4"}""").asJsonObject, null)
        driver.openClass("parent2@theresianum.test", "Parent2!", "Felix Gruber")
        driver.waitForText("Wandertag")
        // Elternabend is a message of the teacher's class 1A, so the check also shows that nothing
        // from another class appears.
        assertFalse(driver.texts().any { it.contains("Nur für Mia") || it.contains("Elternabend") })
    }

    @Test
    fun teacherMovesAMessageToDoneAndBackToToDo() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitForText("Elternabend")
        // The teacher's 1A list has no message of the other class.
        assertFalse(driver.texts().contains("Wandertag"))
        // The done button sits in the message's own row.
        driver.tap(inRow("Elternabend", R.id.rl_done_message))
        // A toast confirms the move to done.
        driver.waitUntil("moved to done") { ShadowToast.getTextOfLatestToast() == driver.app.getString(R.string.messages_moved_to_done) }
        // The row must leave the to-do list after the move.
        driver.waitUntil("row left to do") { !driver.texts().contains("Elternabend") }

        tab(R.id.tl_tabs, 1)
        waitOnTab("done tab") { driver.texts().contains("Elternabend") }
        // On the done tab the same row offers the button back to to-do.
        driver.tap(inRow("Elternabend", R.id.rl_todo_message))
        driver.waitUntil("moved to to do") { ShadowToast.getTextOfLatestToast() == driver.app.getString(R.string.messages_moved_to_todo) }
        tab(R.id.tl_tabs, 0)
        // Back on the to-do tab the message has returned.
        waitOnTab("to do tab") { driver.texts().contains("Elternabend") }
    }

    @Test
    fun doneOnAMessageTheBackendNoLongerHasTellsItIsGone() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitForText("Elternabend")
        // The message is marked deleted only after the list has loaded, so its row is still shown
        // to be tapped.
        driver.backend.update("Messages", "msg-2", JsonParser.parseString("""{"deleted": true}""").asJsonObject, null)
        driver.tap(inRow("Elternabend", R.id.rl_done_message))
        driver.waitUntil("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's text is read from its own window, not from the screen.
        assertTrue(driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(driver.app.getString(R.string.error_alert_not_found)))
    }

    @Test
    fun searchFindsByTopicAndAChosenFilterShowsAsChip() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitForText("Elternabend")
        val main = driver.screen
        // The option icon opens the search screen.
        driver.click(R.id.iv_option)
        driver.follow("SearchMessagesActivity")
        search("abend")
        driver.waitForText("Elternabend")
        // Schulfest does not contain "abend", so it must not be listed.
        assertFalse(driver.texts().contains("Schulfest"))

        // A blank query lists the filters; one tapped goes back to the list as a chip.
        search("")
        driver.clickText(driver.app.getString(R.string.absences))
        // Choosing a filter returns to the main screen kept earlier.
        driver.returnTo(main)
        driver.waitUntil("filter chip") { driver.view<View>(R.id.cv_current_filter).isShown }
        // Elternabend is not an absence, so the absences filter hides it.
        driver.waitUntil("no absences") { !driver.texts().contains("Elternabend") }
        // Tapping the chip clears the filter, which brings the message back and hides the chip.
        driver.click(R.id.cv_current_filter)
        driver.waitForText("Elternabend")
        assertFalse(driver.view<View>(R.id.cv_current_filter).isShown)
    }

    @Test
    fun parentOnTheFreePlanMeetsTheGateInsteadOfTheCalendar() {
        // The provider is registered under the calendar authority before the app opens, so the
        // app's calendar calls reach it.
        val calendar = Robolectric.setupContentProvider(FakeCalendar::class.java, CalendarContract.AUTHORITY)
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        tapCalendarOf("Schulfest")
        driver.follow("DisabledFeatureParentActivity")
        // The gate screen is shown instead, and nothing reaches the calendar.
        assertTrue(calendar.events.isEmpty())
    }

    @Test
    fun eventGoesToTheCalendarOnAPaidPlan() {
        val calendar = Robolectric.setupContentProvider(FakeCalendar::class.java, CalendarContract.AUTHORITY)
        // The calendar permissions are granted up front, so no permission request interrupts the
        // flow.
        shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        // Puts class c-1 on the Plus plan so the calendar action is allowed.
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        tapCalendarOf("Schulfest")
        driver.waitUntil("event added") { calendar.events.isNotEmpty() }
        // The stored title column holds the event's topic.
        assertEquals("Schulfest", calendar.events[0].getAsString(CalendarContract.Events.TITLE))
        assertEquals(driver.app.getString(R.string.event_success_added), ShadowToast.getTextOfLatestToast())
    }

    /** Types [query] into the search field and lets its pause pass. */
    private fun search(query: String) {
        driver.view<CustomSearchView>(R.id.csv_search).searchEditText.setText(query)
        // The main looper is advanced 300 ms rather than just idled, because the pause before
        // searching is time-based.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    }

    private fun tapCalendarOf(topic: String) {
        // Tab 2 lists the events, where each row has a calendar icon.
        tab(R.id.tl_tabs, 2)
        // Waits until any calendar icon is shown, which means the events list has loaded.
        waitOnTab("$topic as event") { driver.find { it.id == R.id.iv_calendar_image_view && it.isShown } != null }
        driver.tap(inRow(topic, R.id.iv_calendar_image_view))
    }

    @Test
    fun hintsShowOnceAfterTheRatingDialogWasClosed() {
        // Logs in to the class list, where the feedback button is.
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_feedback)
        driver.waitUntil("rating dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The rating dialog is closed with its own close button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_close)!!.performClick()
        driver.clickText("1A")
        driver.follow("MainActivity")
        driver.waitForText(driver.app.getString(R.string.main_hint_settings_teacher))
        // Each tap on the hint view moves on to the next hint: first the button hint, then the
        // bottom navigation hint.
        for (hint in listOf(R.string.main_hint_fab, R.string.main_hint_bottom_navigation)) {
            driver.tap(driver.find { it.javaClass.simpleName == "MainHintView" }!!)
            driver.waitForText(driver.app.getString(hint))
        }
        // A third tap closes the last hint and removes the hint view.
        driver.tap(driver.find { it.javaClass.simpleName == "MainHintView" }!!)
        driver.waitUntil("hints gone") { driver.find { it.javaClass.simpleName == "MainHintView" } == null }

        // The main screen opened again shows no hint.
        driver.screen = Robolectric.buildActivity(driver.screen.javaClass, driver.screen.intent).setup().get()
        driver.waitForText("1A")
        // No hint fragment is added by tag the second time.
        assertNull((driver.screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("MainHintFragment") as MainHintFragment?)
    }

    @Test
    fun teacherOpensClassSettingsFromTheToolbar() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        // The same toolbar icon opens class settings for a teacher and the pupil profile for a
        // parent, as the next test shows.
        driver.click(R.id.iv_settings)
        driver.follow("ClassSettingsActivity")
    }

    @Test
    fun parentOpensThePupilProfileFromTheToolbar() {
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.click(R.id.iv_settings)
        driver.follow("PupilProfileActivity")
    }

    /**
     * The id and topic go into the JSON unescaped. Each message is sent to all, sent by a teacher,
     * and starts unread and not done.
     */
    private fun message(id: String, classId: String, topic: String): JsonObject = JsonParser.parseString(
        """{"id": "$id", "messageType": "Undefined", "topic": "$topic", "content": "Text", "schoolClassId": "$classId", "recipientsType": "All", "senderName": "Markus Huber", "createdAsActorType": "Teacher", "isDone": false, "isRead": false}"""
    ).asJsonObject

    /** The view [id] in the list row showing [text]. */
    private fun inRow(text: String, id: Int): View = row(text).findViewById(id)!!

    /** The list row showing [text]. */
    private fun row(text: String): View {
        // Matches the first shown TextView whose whole text equals the given text; !! fails when
        // there is none.
        var v = driver.find { it is android.widget.TextView && it.isShown && it.text.toString() == text }!!
        // Climbs until the parent is the RecyclerView, so the result is the list's item view.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun tab(id: Int, index: Int) {
        driver.view<TabLayout>(id).getTabAt(index)!!.select()
        // Idling lets the tab change take effect before the caller's checks.
        driver.idle()
    }

    /** Waits for the list of a newly chosen tab, letting the screen's frames run meanwhile. */
    private fun waitOnTab(what: String, condition: () -> Boolean) = driver.waitUntil(what) {
        // Each poll moves the main looper 100 ms forward, so animations and delayed loads can run
        // between checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        condition()
    }

    /** The device's calendar provider: one writable calendar; it keeps the events added. */
    class FakeCalendar : ContentProvider() {
        val events = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Gives one row of id 1 and the name "Family" whatever the query asks. The row has two
         * values, so a projection of another length makes addRow throw.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf<Any>(1L, "Family")) }
        /**
         * Stores the values and returns the uri with the new count appended, so the first insert
         * ends in "/1".
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            events += values!!
            return Uri.withAppendedPath(uri, events.size.toString())
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Updates and deletes change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }
}
