/*
 * Tests the class checklists feature under Robolectric: it drives the screens from the checklists
 * tab to a list's details and settings screens, then checks both the views and the rows the test
 * backend stores. Small helpers open the tab or the seeded list, fire toolbar menu items, press a
 * dialog's positive button and read list and item rows. With these, each test only states its own
 * steps. Screens load and save in the background, so every step waits on a text, a dialog or a
 * backend value before it asserts. tearDown calls AppDriver.reset after every test.
 */
package com.renvirix

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The checklists tab, a new list, its settings, reset and delete, ticks and comments, hidden names, reminder and hints. */
@RunWith(RobolectricTestRunner::class)
class ChecklistsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver, and
     * screens kept in locals belong to that test alone.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Logs in (teacher 1 by default) and opens class 1A. Waiting for the seeded list's name
     * ensures the tab has its data before any test clicks a list.
     */
    private fun openListsTab(email: String = "teacher1@theresianum.test", password: String = "Teacher1!") {
        driver.openClass(email, password, "1A")
        // Setting selectedItemId runs the same selection handling as tapping the item.
        driver.view<BottomNavigationView>(R.id.bnv_navigation_bar).selectedItemId = R.id.nav_checklists
        driver.waitForText("Ausflug Einverständnis")
    }

    /** The seeded list of teacher 1: Lena not ticked yet, Jonas ticked. */
    private fun openSeededList() {
        openListsTab()
        driver.clickText("Ausflug Einverständnis")
        // follow is given the class name of the screen the click is expected to start.
        driver.follow("PupilsCheckListDetailsActivity")
        driver.waitForText("Lena Maier")
    }

    /**
     * performIdentifierAction runs the item as if it were chosen from the menu; driver.idle then
     * lets the click's posted work finish before the caller checks anything.
     */
    private fun menu(toolbar: Int, item: Int) {
        driver.view<Toolbar>(toolbar).menu.performIdentifierAction(item, 0)
        driver.idle()
    }

    private fun confirm() {
        // The dialog can appear after the click that asks for it, hence the wait. The cast
        // requires the latest dialog to be an AppCompat AlertDialog.
        driver.waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
    }

    /**
     * All item rows whose pupilsListId equals listId, one per pupil on that list.
     */
    private fun items(listId: String) = driver.backend.rows("PupilsListItems", "pupilsListId", setOf(listId))

    /**
     * A JSON null becomes a Kotlin null, and other values are read as strings. A boolean
     * isSelected therefore compares as "true" or "false".
     */
    private fun item(id: String, field: String) = driver.backend.row("PupilsListItems", id).get(field).let { if (it.isJsonNull) null else it.asString }

    /**
     * Always reads the seeded list pl-1; a number such as checkedPupilsCount comes back as "0" or
     * "1".
     */
    private fun list(field: String) = driver.backend.row("PupilsLists", "pl-1").get(field).asString

    /**
     * Finds the shown TextView with exactly this text and climbs its parents to the row root
     * cl_check_root. Callers can then reach the row's checkbox and comment button.
     */
    private fun row(name: String): View {
        driver.waitForText(name)
        var view = driver.find { it is android.widget.TextView && it.isShown && it.text.toString() == name }!!
        while (view.id != R.id.cl_check_root) view = view.parent as View
        return view
    }

    @Test
    fun browseListsAndCreateOne() {
        openListsTab()
        // "1/2 Pupils" means one of the seeded list's two pupils is ticked; the creator line is
        // built from the by string.
        assertTrue(driver.texts().containsAll(listOf("1/2 Pupils", driver.app.getString(R.string.by, "Anna Berger"))))
        // Kept so the test can return to the tab after the create flow and see the new list there.
        val tab = driver.screen
        driver.click(R.id.fab_create_checklist)
        val settings = driver.follow("PupilsCheckListSettingsActivity")
        driver.waitForText(driver.app.getString(R.string.checklist_title_new))
        // Saving without a name is refused.
        menu(R.id.tb_pupils_settings_toolbar, R.id.action_save)
        assertEquals(driver.app.getString(R.string.empty_field_error), driver.view<TextInputLayout>(R.id.til_checklist_name).error)

        driver.view<EditText>(R.id.et_checklist_name).setText("Turnsackerl")
        driver.click(R.id.btn_students_edit)
        driver.follow("CheckListChoosePupilsActivity")
        // The chooser starts with every pupil chosen. Clicking this pupil removes them, which
        // leaves one chosen, and the settings screen then shows the count 1 that is waited for
        // below.
        driver.clickText("Jonas Steiner")
        menu(R.id.toolbar, R.id.action_save)
        driver.returnTo(settings)
        driver.waitForText("1")
        menu(R.id.tb_pupils_settings_toolbar, R.id.action_save)
        driver.follow("PupilsCheckListDetailsActivity")
        driver.waitForText("Lena Maier")
        assertFalse(driver.texts().contains("Jonas Steiner"))
        // single() requires exactly one list with this name. Its items hold only the remaining
        // pupil, and its creator name comes from the logged-in teacher.
        val created = driver.backend.rows("PupilsLists", "name", setOf("Turnsackerl")).single()
        assertEquals(listOf("Lena Maier"), items(created.get("id").asString).map { it.get("pupilFullName").asString })
        assertEquals("Anna Berger", created.get("creatorFullName").asString)
        // Switching back to the tab checks that the tab picks up the newly saved list.
        driver.screen = tab
        driver.waitForText("Turnsackerl")
    }

    /** The owner renames and shares the list; the list's screen shows the new name. */
    @Test
    fun editListSettings() {
        openSeededList()
        val details = driver.screen
        menu(R.id.tb_pupils_details_toolbar, R.id.action_edit)
        driver.follow("PupilsCheckListSettingsActivity")
        driver.waitForText(driver.app.getString(R.string.checklist_title_edit))
        val name = driver.view<EditText>(R.id.et_checklist_name)
        // The name field is filled in the background, and text typed before that could be replaced
        // by the loaded name.
        driver.waitUntil("name loaded") { name.text.toString() == "Ausflug Einverständnis" }
        name.setText("Ausflug Juni")
        // Turning sharing on and then choosing read-and-edit access is stored as shareMode
        // FullAccess.
        driver.click(R.id.sw_share)
        driver.click(R.id.rb_shared_access_read_edit)
        menu(R.id.tb_pupils_settings_toolbar, R.id.action_save)
        driver.waitUntil("saved") { list("name") == "Ausflug Juni" }
        assertEquals("FullAccess", list("shareMode"))
        // Renaming and sharing leave both pupil items of pl-1 in place.
        assertEquals(2, items("pl-1").size)
        driver.screen = details
        driver.waitForText("Ausflug Juni")
    }

    /** Reset unticks every pupil, delete removes the list and goes back to the main screen. */
    @Test
    fun resetAndDeleteList() {
        openSeededList()
        val details = driver.screen
        menu(R.id.tb_pupils_details_toolbar, R.id.action_edit)
        driver.follow("PupilsCheckListSettingsActivity")
        driver.waitForText(driver.app.getString(R.string.checklist_reset_list))
        driver.click(R.id.btn_reset_checklist)
        confirm()
        // pli-2 is the item of the pupil who starts ticked, so its isSelected turning false shows
        // that the reset reached the backend.
        driver.waitUntil("reset") { item("pli-2", "isSelected") == "false" }
        assertEquals("0", list("checkedPupilsCount"))

        // Delete sits on the settings screen, so the test goes back to details and opens settings
        // a second time.
        driver.screen = details
        menu(R.id.tb_pupils_details_toolbar, R.id.action_edit)
        driver.follow("PupilsCheckListSettingsActivity")
        driver.click(R.id.btn_delete_checklist)
        confirm()
        driver.follow("MainActivity")
        assertTrue(driver.backend.rows("PupilsLists", "id", setOf("pl-1")).isEmpty())
    }

    /** A tick taken away and then a comment on another pupil both reach the server; the list counts the ticks; the reminder still goes out. */
    @Test
    fun tickPupilAndComment() {
        openSeededList()
        // Tapping the ticked pupil's row unticks them, and the list's stored count drops from 1 to
        // 0.
        driver.tap(row("Jonas Steiner"))
        driver.waitUntil("tick stored") { item("pli-2", "isSelected") == "false" }
        assertEquals("0", list("checkedPupilsCount"))

        driver.tap(row("Lena Maier").findViewById<View>(R.id.btn_comment)!!)
        // The comment sheet is added through the fragment manager after the click, so the test
        // waits for it by tag.
        driver.waitUntil("comment dialog") { (driver.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("CommentBottomDialogFragment") != null }
        val dialog = (driver.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("CommentBottomDialogFragment")!!.view!!
        dialog.findViewById<EditText>(R.id.et_text)!!.setText("Zettel fehlt")
        dialog.findViewById<View>(R.id.btn_save)!!.performClick()
        // pli-1 is the item of the unticked pupil whose comment button was tapped.
        driver.waitUntil("comment stored") { item("pli-1", "comment") == "Zettel fehlt" }
        driver.waitForText("Zettel fehlt")
        menu(R.id.tb_pupils_details_toolbar, R.id.action_remind_missing)
        confirm()
        // u-parent1 is the parent of the pupil left unticked.
        driver.waitUntil("reminder stored") { driver.backend.rows("SystemMessages", "recipientId", setOf("u-parent1")).isNotEmpty() }
    }

    /** Ticked names hide and show again; the reminder goes to the parents of the pupils not ticked. */
    @Test
    fun hideTickedNamesAndSendReminder() {
        openSeededList()
        menu(R.id.tb_pupils_details_toolbar, R.id.action_hide_show_marked_names)
        driver.waitUntil("Jonas hidden") { !driver.texts().contains("Jonas Steiner") }
        assertTrue(driver.view<View>(R.id.tv_marked_names_are_not_shown).isShown)
        menu(R.id.tb_pupils_details_toolbar, R.id.action_hide_show_marked_names)
        driver.waitForText("Jonas Steiner")

        menu(R.id.tb_pupils_details_toolbar, R.id.action_remind_missing)
        driver.waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The format arguments are the number of pupils not ticked (1), the creator and the list
        // name.
        assertTrue(driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(
            driver.app.getString(R.string.checklist_send_reminder_missing_message, 1, "Anna Berger", "Ausflug Einverständnis")))
        confirm()
        driver.waitUntil("reminder stored") { driver.backend.rows("SystemMessages", "recipientId", setOf("u-parent1")).isNotEmpty() }
        // The null filters count every system message, so exactly one reminder was stored.
        assertEquals(1, driver.backend.rows("SystemMessages", null, null).size)
    }

    /** The hints show on the first list opened, one after the other, and not again. */
    @Test
    fun hintsShowOnce() {
        openListsTab()
        val tab = driver.screen
        val hint = {
            // The hint waits for the screen's next layout.
            driver.screen.window.decorView.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (driver.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("PupilsCheckListDetailsFragment")
                ?.childFragmentManager?.findFragmentByTag("HintCheckListFragment")
        }
        driver.clickText("Ausflug Einverständnis")
        driver.follow("PupilsCheckListDetailsActivity")
        driver.waitUntil("hint") { hint() != null }
        // Each tap on the hint view's first child moves it on, and two taps close the hints.
        driver.tap((hint()!!.view as ViewGroup).getChildAt(0))
        driver.tap((hint()!!.view as ViewGroup).getChildAt(0))
        driver.waitUntil("hints closed") { hint() == null }

        driver.screen = tab
        driver.clickText("Ausflug Einverständnis")
        driver.follow("PupilsCheckListDetailsActivity")
        driver.waitForText("Lena Maier")
        // Each call of hint() relayouts and advances the main looper by 100 ms. Ten checks give a
        // late-scheduled hint time to appear.
        repeat(10) { assertNull(hint()) }
    }

    /** A list shared read-only with a co-teacher can be read but not ticked or edited by them. */
    @Test
    fun readOnlySharedListCannotBeChanged() {
        val server = driver.backend
        // These three backend writes happen before login, so teacher 2 sees the list as a
        // read-only share. They add teacher 2's user to class c-1, make them a co-teacher there,
        // and share pl-1 with c-1 in ReadOnly mode.
        server.update("Common", "c-1", JsonParser.parseString("""{"_userIds": ["u-principal", "u-teacher1", "u-teacher2"]}""").asJsonObject, null)
        server.insert("TeacherToClasses", JsonParser.parseString("""{"id": "ttc-3", "teacherId": "t-2", "teacherUserId": "u-teacher2", "classId": "c-1", "teacherRole": "CoTeacher"}""").asJsonObject, null)
        server.update("PupilsLists", "pl-1", JsonParser.parseString("""{"shareMode": "ReadOnly", "_sharedClassId": "c-1"}""").asJsonObject, null)
        openListsTab("teacher2@theresianum.test", "Teacher2!")
        driver.clickText("Ausflug Einverständnis")
        driver.follow("PupilsCheckListDetailsActivity")
        driver.waitForText(driver.app.getString(R.string.checklist_shared_with_co_teachers_in_read_only))
        // Edit is hidden from the toolbar menu for a read-only share.
        assertFalse(driver.view<Toolbar>(R.id.tb_pupils_details_toolbar).menu.findItem(R.id.action_edit).isVisible)
        // The row's checkbox is disabled, so the pupil can't be ticked.
        assertFalse(row("Lena Maier").findViewById<View>(R.id.cb_check)!!.isEnabled)
    }
}
