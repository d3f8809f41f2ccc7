/*
 * Drives the class file area through the UI as teachers and parents, then checks both the screens
 * and the rows the backend holds. Every test starts from openFoxDrive, often through openFolder.
 * It then walks the screens by visible text and view ids. The helpers row, names and clickIn find
 * views in the current screen, the latest dialog or a popup. upload answers the document picker
 * with a file written to the cache dir. Results are read back through item, server.row and
 * server.file, so each UI action is checked against what it stored.
 */
package com.renvirix

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.renvirix.utils.FileUtils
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
import java.io.File

/** The FoxDrive folders of a class with their files, links and notes. */
@RunWith(RobolectricTestRunner::class)
class FoxDriveTest {
    /**
     * One driver per test instance; server is its backend, read after UI actions to compare stored
     * rows with what the screens show.
     */
    private val driver = AppDriver()
    private val server = driver.backend

    /**
     * Runs after every test; reset is called on AppDriver itself, not on this driver instance.
     */
    @After
    fun tearDown() = AppDriver.reset()

    /** The FoxDrive tab of the class or child [row]; teacher 1 of 1A by default. */
    private fun openFoxDrive(email: String = "teacher1@theresianum.test", password: String = "Teacher1!", row: String = "1A") {
        driver.openClass(email, password, row)
        // The tab is found by its label, so this step depends on the tab reading "Files".
        driver.clickText("Files")
    }

    /** Teacher 1 in the seeded folder "Arbeitsblätter" of 1A; returns the main screen below it. */
    private fun openFolder(): Activity {
        openFoxDrive()
        // Kept before the sub-folder screen starts, so a test can come back to it with
        // driver.returnTo after backing out.
        val main = driver.screen
        driver.clickText("Arbeitsblätter")
        // follow expects the sub-folder screen by class name; waiting for the seeded file then
        // proves the folder's contents loaded.
        driver.follow("FoxDriveSubFolderActivity")
        driver.waitForText("Stundenplan.pdf")
        return main
    }

    /**
     * A missing id fails at once with a NullPointerException here, instead of a vaguer failure
     * later.
     */
    private fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

    /**
     * Fetched anew on each call, so a newer dialog replaces the one seen before.
     */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Taps the text [text] in the window of [root] (the latest dialog, or a pop-up). */
    private fun clickIn(text: String, root: () -> View = ::dialog) {
        // root is called again on every check, so a dialog or popup that only appears later is
        // still found.
        driver.waitUntil("\"$text\" in a dialog") { driver.find(root()) { it is TextView && it.isShown && it.text.toString() == text } != null }
        var view = driver.find(root()) { it is TextView && it.isShown && it.text.toString() == text }!!
        // The matching TextView is often a label inside a clickable row, so parents are climbed
        // until one has a click listener; if none has one, the cast of a non-View parent throws
        // and the test fails.
        while (!view.hasOnClickListeners()) view = view.parent as View
        driver.tap(view)
    }

    /** The names in the list, top down. */
    private fun names(): List<String> {
        // Only rows the RecyclerView has laid out are read, so rows scrolled out of view are not
        // in the result.
        val list = driver.view<RecyclerView>(R.id.rv_items)
        return (0 until list.childCount).map { list.getChildAt(it).child<TextView>(R.id.tv_name).text.toString() }
    }

    /** The row of [name] in the list. */
    private fun row(name: String): View {
        // Waiting for the text first lets the row be bound; first then throws
        // NoSuchElementException if no laid-out row has exactly this name.
        driver.waitForText(name)
        val list = driver.view<RecyclerView>(R.id.rv_items)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.child<TextView>(R.id.tv_name).text.toString() == name }
    }

    /** Waits until the view [id] shows [text] (a saved link or note in view mode). */
    private fun waitForShown(id: Int, text: String) =
        driver.waitUntil("\"$text\" shown") { driver.screen.findViewById<TextView>(id)?.text?.toString() == text }

    /**
     * Used to check that Save stays disabled until the required fields are filled.
     */
    private fun menuItem(id: Int) = driver.view<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** Picks a document of [bytes] named [name] in the add-file sheet the add menu opens. */
    private fun upload(name: String, bytes: ByteArray, fab: Int = R.id.fab_add_menu) {
        // Teachers use the add menu; a parent in a submission folder passes R.id.fab_add instead.
        driver.click(fab)
        // The "Files" entry lives in a popup window, so its content view is the root to search
        // instead of a dialog.
        clickIn("Files") { shadowOf(driver.app).latestPopupWindow.contentView }
        // Granting storage access before tapping the document option lets the picker start without
        // a permission request.
        shadowOf(driver.app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        driver.tap(dialog().child(R.id.tv_document))
        // The picker is the activity the screen started for a result; its intent is answered two
        // lines below.
        val request = shadowOf(driver.screen).nextStartedActivityForResult
        // Writing the bytes to a real file gives a file URI to return as the picked document.
        val file = File(driver.app.cacheDir, name).apply { writeBytes(bytes) }
        shadowOf(driver.screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Lets the result and the upload it starts run before the caller checks the list.
        driver.idle()
    }

    /**
     * single() fails unless exactly one stored item has this name, so a duplicate upload would
     * also fail the test.
     */
    private fun item(name: String) = server.rows("FoxDriveItems", "name", setOf(name)).single()

    @Test
    fun mainFolderShowsFoldersAndStorageUse() {
        openFoxDrive()
        driver.waitForText("Arbeitsblätter")
        driver.waitForText("0.00 of 1.00 GB used")
    }

    @Test
    fun parentsSeeTheirChildsFoldersReadOnly() {
        openFoxDrive("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.clickText("Arbeitsblätter")
        driver.follow("FoxDriveSubFolderActivity")
        driver.waitForText("Stundenplan.pdf")
        // Neither add button may show to a parent in a shared folder.
        assertFalse(driver.view<View>(R.id.fab_add).isShown || driver.view<View>(R.id.fab_add_menu).isShown)
        // The row menu is where rename, edit and delete are reached, so it must stay hidden for a
        // parent.
        assertFalse(row("Stundenplan.pdf").child<View>(R.id.iv_more).isShown)
    }

    @Test
    fun parentHandsInToASubmissionFolderForTheirChildAlone() {
        openFoxDrive("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.clickText("Arbeitsblätter")
        driver.follow("FoxDriveSubFolderActivity")
        // Inside the submission folder a parent gets the plain add button rather than the add
        // menu.
        driver.tap(row("Abgabe"))
        driver.waitUntil("hand-in button") { driver.view<View>(R.id.fab_add).isShown }
        upload("Zeichnung.png", ByteArray(8), R.id.fab_add)
        driver.waitForText("Zeichnung.png")
        val handedIn = item("Zeichnung.png")
        // The file is tied to the parent's child both as pupilId and as the single entry of
        // _pupils, keeping it for that child alone.
        assertEquals("p-1", handedIn.get("pupilId").asString)
        assertEquals(listOf("p-1"), handedIn.getAsJsonArray("_pupils").map { it.asString })
    }

    @Test
    fun parentOfAnotherClassSeesNoFolder() {
        openFoxDrive("parent2@theresianum.test", "Parent2!", "Felix Gruber")
        // A parent whose child is in another class gets the empty-state text, and the first
        // class's folder is absent.
        driver.waitForText("The teachers have not shared any files yet.")
        assertFalse(driver.texts().contains("Arbeitsblätter"))
    }

    @Test
    fun subFolderAndItsSortOrder() {
        openFolder()
        assertTrue(driver.texts().containsAll(listOf("Arbeitsblätter", "Participants: 3", "Name A–Z")))
        // Default order is by name, alphabetical.
        driver.waitUntil("sorted by name") { names() == listOf("Abgabe", "Elternbrief", "Stundenplan.pdf") }
        driver.clickText("Name A–Z")
        clickIn("Newest first")
        driver.waitForText("Newest first")
        // Newest first puts the file above the note, so the seeded note is older than the file.
        driver.waitUntil("newest first") { names() == listOf("Abgabe", "Stundenplan.pdf", "Elternbrief") }

        // A folder within opens in place; back goes up to its parent, then to the main folder.
        driver.tap(row("Abgabe"))
        driver.waitForText("Nothing has been handed in yet. Parents can upload their files here.")
        driver.waitUntil("in the folder") { driver.view<Toolbar>(R.id.tb_toolbar).title == "Abgabe" }
        driver.screen.onBackPressed()
        driver.waitForText("Stundenplan.pdf")
        driver.waitUntil("back in the parent") { driver.view<Toolbar>(R.id.tb_toolbar).title == "Arbeitsblätter" }
        // Still running after the first back proves that back was handled inside the activity;
        // only the second back finishes it.
        assertFalse(driver.screen.isFinishing)
        driver.screen.onBackPressed()
        assertTrue(driver.screen.isFinishing)
    }

    @Test
    fun uploadThenOpenAndSaveAFile() {
        openFolder()
        // Kept because later taps start other screens, while the permission request and its result
        // belong to this one.
        val folder = driver.screen
        val bytes = "Lesen bis Seite 12".toByteArray()
        upload("Hausübung.txt", bytes)
        driver.waitForText("Hausübung.txt")
        val stored = item("Hausübung.txt")
        // Used size equals the upload, 18 bytes for this ASCII text, so the class started with
        // nothing used.
        assertEquals(bytes.size.toLong(), server.row("SchoolClasses", "c-1").get("foxDriveUsedSize").asLong)

        // Opening downloads the stored bytes and hands them to a viewer.
        driver.tap(row("Hausübung.txt"))
        // nextStartedActivity takes the intent off the queue, so the wait polls until a view
        // intent appears.
        driver.waitUntil("viewer") { shadowOf(driver.app).nextStartedActivity?.action == Intent.ACTION_VIEW }
        // The downloaded copy is stored under the class's directory by item id, not by file name.
        val copy = File(FileUtils.getFoxDriveDir(driver.app, "c-1"), stored.get("id").asString)
        assertEquals(String(bytes), copy.readText())

        // Saving asks for the storage permission first.
        shadowOf(driver.app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        // With the permission denied, tapping save must ask for it rather than write the file.
        driver.tap(row("Hausübung.txt").child(R.id.iv_save))
        assertEquals(111, shadowOf(folder).lastRequestedPermission.requestCode)
        shadowOf(driver.app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // The grant is set in the shadow before the callback is invoked by hand, so a later
        // permission check also passes; the code matches the one the screen requested.
        folder.onRequestPermissionsResult(111, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        driver.waitUntil("saved") { ShadowToast.shownToastCount() > 0 }
        assertEquals("File saved\nHausübung.txt", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fullStorageShowsUpsellUntilThePlanHasNoLimit() {
        openFolder()
        // A 10-byte limit makes the 20-byte upload too large, so it is refused.
        server.update("SchoolClasses", "c-1", JsonParser.parseString("""{"foxDriveMaxSize": 10}""").asJsonObject, null)
        upload("Fotos.zip", ByteArray(20))
        clickIn("More info")
        driver.waitForText("Please contact your administrator to upgrade the plan.")
        // A refused upload stores no item.
        assertTrue(server.rows("FoxDriveItems", "name", setOf("Fotos.zip")).isEmpty())

        // With the "Max" plan the same 20 bytes go through, so that plan lifts the size limit.
        TestBackend.setPlan("SchoolClasses", "c-1", "Max")
        upload("Fotos.zip", ByteArray(20))
        driver.waitForText("Fotos.zip")
    }

    @Test
    fun renameKeepsTheExtensionAndRefusesATakenName() {
        openFolder()
        driver.tap(row("Elternbrief").child(R.id.iv_more))
        clickIn("Rename")
        val name = dialog().child<EditText>(R.id.et_text)
        // A name of one space leaves Save disabled, so whitespace counts as empty.
        name.setText(" ")
        assertFalse(dialog().child<View>(R.id.btn_save).isEnabled)
        // The note renamed to the file's full name collides with it, which brings up the error
        // dialog.
        name.setText("Stundenplan.pdf")
        driver.tap(dialog().child(R.id.btn_save))
        driver.waitUntil("name taken") { driver.texts(dialog()).contains("An item with this name already exists in this folder.") }
        clickIn("OK")

        driver.tap(row("Stundenplan.pdf").child(R.id.iv_more))
        clickIn("Rename")
        // The edit field shows the name without its extension; on save ".pdf" is added back, so
        // "Jahresplan" becomes "Jahresplan.pdf".
        assertEquals("Stundenplan", dialog().child<EditText>(R.id.et_text).text.toString())
        dialog().child<EditText>(R.id.et_text).setText("Jahresplan")
        driver.tap(dialog().child(R.id.btn_save))
        driver.waitForText("Jahresplan.pdf")
        assertEquals("Jahresplan.pdf", server.row("FoxDriveItems", "fd-2").get("name").asString)
    }

    @Test
    fun deleteAnItemThenAFolderWithWhatItHolds() {
        val main = openFolder()
        driver.tap(row("Elternbrief").child(R.id.iv_more))
        clickIn("Delete")
        // Removing the note leaves the other two in name order.
        driver.waitUntil("note deleted") { names() == listOf("Abgabe", "Stundenplan.pdf") }

        driver.screen.onBackPressed()
        // The first back finished the sub-folder screen; returnTo resumes the main screen kept by
        // openFolder.
        driver.returnTo(main)
        driver.tap(row("Arbeitsblätter").child(R.id.iv_more))
        clickIn("Delete")
        driver.waitForText("Create a folder to share files with your class.")
        // Deleting the folder removed what it held as well: the backend has no item left, and the
        // main screen shows its empty state.
        assertTrue(server.rows("FoxDriveItems", null, null).isEmpty())
    }

    @Test
    fun createAFolderSharedWithAPupilsParents() {
        openFoxDrive()
        val main = driver.screen
        driver.waitForText("Arbeitsblätter")
        driver.click(R.id.fab_add)
        driver.follow("EditFolderFoxDriveActivity")
        driver.waitForText("New folder")
        assertFalse(menuItem(R.id.action_save).isEnabled)
        driver.view<EditText>(R.id.et_name).setText("Elternabend")
        // A new folder starts with one participant, the teacher creating it.
        driver.waitForText("Participants: 1")
        driver.click(R.id.btn_shared_edit)
        driver.waitForText("Lena Maier")
        assertFalse(driver.texts().contains("There are no pupils in this class yet."))
        assertFalse(menuItem(R.id.action_save).isEnabled)
        driver.clickText("Lena Maier")
        // The first Save confirms the pupil choice; the second, once the count reads 2, saves the
        // folder.
        driver.clickText("Save")
        driver.waitForText("Participants: 2")
        driver.clickText("Save")
        driver.returnTo(main)
        driver.waitForText("Elternabend")

        val folder = item("Elternabend")
        // Sharing with a pupil adds that pupil's parent, not the pupil, to _users next to the
        // teacher, and the parent gets read-only access.
        assertEquals(setOf("u-teacher1", "u-parent1"), folder.getAsJsonArray("_users").map { it.asString }.toSet())
        assertEquals("ReadOnly", folder.getAsJsonObject("_perUser").getAsJsonObject("u-parent1").get("accessType").asString)
    }

    @Test
    fun editAFolder() {
        openFoxDrive()
        val main = driver.screen
        driver.tap(row("Arbeitsblätter").child(R.id.iv_more))
        clickIn("Edit")
        driver.follow("EditFolderFoxDriveActivity")
        driver.waitForText("Edit folder")
        // The name is filled in after the screen opens, so it is waited for rather than read at
        // once.
        driver.waitUntil("name") { driver.view<EditText>(R.id.et_name).text.toString() == "Arbeitsblätter" }
        driver.waitForText("Participants: 3")
        driver.view<EditText>(R.id.et_name).setText("Material")
        driver.clickText("Save")
        driver.returnTo(main)
        driver.waitForText("Material")
        // fd-1 is the backend id of the seeded folder.
        assertEquals("Material", server.row("FoxDriveItems", "fd-1").get("name").asString)
    }

    @Test
    fun folderParticipants() {
        openFolder()
        driver.clickText("Participants: 3")
        driver.follow("FoxDriveFolderParticipantsActivity")
        driver.waitForText("Anna Berger")
        // Parents are listed per pupil, after the teachers.
        assertTrue(driver.texts().containsAll(listOf("Participants", "Parents of Lena Maier", "Parents of Jonas Steiner")))
    }

    @Test
    fun createALinkThenOpenAndEditIt() {
        openFolder()
        val folder = driver.screen
        driver.click(R.id.fab_add_menu)
        clickIn("Link") { shadowOf(driver.app).latestPopupWindow.contentView }
        driver.follow("LinkFoxDriveActivity")
        driver.waitForText("New link")
        assertFalse(menuItem(R.id.action_save).isEnabled)
        driver.view<EditText>(R.id.et_name).setText("Bibliothek")
        driver.view<EditText>(R.id.et_url).setText("https://bibliothek.example.test")
        driver.clickText("Save")
        // After saving, the screen switches to view mode showing the link's URL.
        waitForShown(R.id.tv_link, "https://bibliothek.example.test")
        driver.clickText("Edit")
        driver.view<EditText>(R.id.et_description).setText("Ausleihe bis Freitag")
        driver.clickText("Save")
        waitForShown(R.id.tv_description, "Ausleihe bis Freitag")
        driver.screen.onBackPressed()
        // Back finishes the link screen, and returnTo resumes the folder so the new link can be
        // opened from its list.
        driver.returnTo(folder)

        driver.clickText("Bibliothek")
        driver.follow("LinkFoxDriveActivity")
        waitForShown(R.id.tv_description, "Ausleihe bis Freitag")
        assertTrue(driver.texts().contains("https://bibliothek.example.test"))
    }

    @Test
    fun createANoteThenOpenAndEditIt() {
        openFolder()
        val folder = driver.screen
        driver.click(R.id.fab_add_menu)
        clickIn("Note") { shadowOf(driver.app).latestPopupWindow.contentView }
        driver.follow("NoteFoxDriveActivity")
        driver.waitForText("New note")
        assertFalse(menuItem(R.id.action_save).isEnabled)
        driver.view<EditText>(R.id.et_name).setText("Wandertag")
        driver.view<EditText>(R.id.et_content).setText("Treffpunkt 8 Uhr")
        driver.clickText("Save")
        waitForShown(R.id.tv_content, "Treffpunkt 8 Uhr")
        driver.screen.onBackPressed()
        driver.returnTo(folder)

        driver.clickText("Wandertag")
        driver.follow("NoteFoxDriveActivity")
        waitForShown(R.id.tv_content, "Treffpunkt 8 Uhr")
        driver.clickText("Edit")
        driver.view<EditText>(R.id.et_content).setText("Treffpunkt 9 Uhr")
        driver.clickText("Save")
        waitForShown(R.id.tv_content, "Treffpunkt 9 Uhr")
        // The note's body is stored as a JSON file under its item id, holding name and content; it
        // shows that the edit replaced the content.
        assertEquals("""{"name":"Wandertag","content":"Treffpunkt 9 Uhr"}""", String(server.file("FoxDriveItems/" + item("Wandertag").get("id").asString)))
    }
}
