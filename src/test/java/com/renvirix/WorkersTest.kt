/*
 * Checks the background sync workers that WorkManager runs and the data they leave on the device.
 * Each test triggers a sync through the app, waits until every WorkInfo under the worker's tag has
 * succeeded, and then reads the result. Results come from PersistenceFacade_ or from MSClient_'s
 * sync tables. The cases are a restart refreshing the user, a new class logo leading to a class
 * sync, and the inventory load syncing pupils, parents and, later, messages.
 */
package com.renvirix

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvirix.data.entities.Users
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.workers.SyncClassByIdWorker
import com.renvirix.data.workers.SyncMessagesWorker
import com.renvirix.data.workers.SyncParentsWorker
import com.renvirix.data.workers.SyncPupilsWorker
import com.renvirix.data.workers.SyncUserByIdWorker
import com.yalantis.ucrop.UCrop
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The background syncs run under WorkManager and fill the device's store. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val driver = AppDriver()
    /**
     * A getter, so each use fetches the instance for the current driver.app.
     */
    private val store get() = PersistenceFacade_.getInstance_(driver.app)

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * get() blocks on the future until WorkManager answers.
     */
    private fun works(tag: String) = WorkManager.getInstance(driver.app).getWorkInfosByTag(tag).get()

    /**
     * Empty means no work was enqueued yet, so this gives false and a wait on it keeps polling.
     * With two works, one SUCCEEDED and one still ENQUEUED, it also gives false.
     */
    private fun succeeded(tag: String) = works(tag).let { it.isNotEmpty() && it.all { w -> w.state == WorkInfo.State.SUCCEEDED } }

    /** A new start with a valid session refreshes the stored user, changed meanwhile elsewhere. */
    @Test
    fun startRefreshesTheUser() {
        // The name changes on the backend only after login, so the stored user still has the old
        // one until the worker runs again.
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.backend.update("Users", "u-teacher1", JsonObject().apply { addProperty("firstName", "Anne") }, null)

        driver.launch()
        driver.follow("InventoryActivity_")
        driver.waitUntil("user synced") { succeeded(SyncUserByIdWorker.TAG) }
        // This is called before reading through MSClient_'s sync table, as in the other lookups
        // here.
        store.initDatabaseIfNeed()
        val user = MSClient_.getInstance_(driver.app).serviceClient.getSyncTable(Users::class.java).lookUp("u-teacher1").get()
        assertEquals("Anne", user.firstName)
    }

    /**
     * A new class logo, picked from the gallery and kept as cropped, is uploaded and the class
     * synced again. The gallery and the crop screen (native code the host can't run) are answered.
     */
    @Test
    fun newLogoSyncsTheClass() {
        // The plan is set before the class is opened, so the app loads c-1 with Plus.
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.click(R.id.nav_fox_services)
        driver.click(R.id.iv_settings)
        driver.follow("ClassSettingsActivity")
        // The screen's own load ends before the logo changes.
        driver.waitUntil("settings loaded") { !driver.view<View>(R.id.fl_progress_layout).isShown }
        // Tapping the logo opens the photo choice sheet, which is looked up by its fragment tag
        // once it is attached.
        driver.click(R.id.fl_frame_logo)
        driver.waitUntil("photo choice") { (driver.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("EditPhotoBottomSheetDialog") != null }
        val sheet = (driver.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("EditPhotoBottomSheetDialog") as DialogFragment
        driver.tap(sheet.dialog!!.findViewById(R.id.tv_gallery_photo)!!)

        val picture = File(driver.app.cacheDir, "klassenfoto.png")
        // A 4×4 PNG in the cache directory serves as the picked picture.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        // The first answer returns the file as the gallery pick. The second returns the crop
        // screen's own output URI, as if the crop kept the picture.
        driver.answer { Intent().setData(Uri.fromFile(picture)) }
        driver.answer { Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, it.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)) }
        // Three things must hold together. The backend has a pictureId, the class sync worker
        // succeeded, and the stored class carries the same pictureId, which proves the store was
        // refreshed after the upload.
        driver.waitUntil("class synced") {
            val pictureId = driver.backend.row("SchoolClasses", "c-1")!!.get("pictureId")
            !pictureId.isJsonNull && succeeded(SyncClassByIdWorker.TAG) && store.getClassById("c-1").pictureId == pictureId.asString
        }
    }

    /** The inventory's full load syncs the role's pupils and their parents' users, and, once a class is chosen, its messages. */
    @Test
    fun inventoryStartsTheBulkSyncs() {
        // The message exists before login, but no messages sync may run until a class is chosen.
        driver.backend.insert("Messages", JsonParser.parseString("""{"id": "m-x7", "schoolClassId": "c-1", "topic": "Lesenacht", "isDone": false}""").asJsonObject, null)
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.waitUntil("pupils and users synced") { succeeded(SyncPupilsWorker.TAG) && succeeded(SyncParentsWorker.TAG) }
        // p-2 is in the teacher's class c-1. p-3 is in c-2, so only the pupils of the role's
        // classes are stored.
        assertNotNull(store.getPupilById("p-2"))
        assertNull(store.getPupilById("p-3"))
        assertNotNull(MSClient_.getInstance_(driver.app).serviceClient.getSyncTable(Users::class.java).lookUp("u-parent1").get())
        assertTrue(works(SyncMessagesWorker.TAG).isEmpty())

        // After the class is opened and its screen closed, pulling to refresh on the inventory
        // starts the messages sync.
        val inventory = driver.screen
        driver.clickText("1A")
        driver.follow("MainActivity").finish()
        driver.screen = inventory
        driver.pullToRefresh(R.id.swipe_refresh_layout)
        driver.waitUntil("messages synced") { succeeded(SyncMessagesWorker.TAG) }
        assertEquals("Lesenacht", store.getMessagesById("m-x7").topic)
    }
}
