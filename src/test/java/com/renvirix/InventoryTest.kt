/*
 * Logs in as parent, teacher or principal and checks what the inventory screen lists and where its
 * rows and buttons lead. Class activity is toggled in the backend's Common row, before login or
 * before a reload. Results are read from the backend or, in the last test, from
 * GetDialogReadStatusUseCase. The class implements KoinComponent so get can fetch that use case
 * from the app's container.
 */
package com.renvirix

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.renvirix.data.enums.FeatureType
import com.renvirix.domain.inventory.GetDialogReadStatusUseCase
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToBlockerActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The list of schools, classes and children after login and what its rows and buttons open. */
@RunWith(RobolectricTestRunner::class)
class InventoryTest : KoinComponent {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Tests call this before logging in or before tapping reload, so the screen loads the new
     * flag.
     */
    private fun setClassActive(isActive: Boolean) =
        driver.backend.update("Common", "c-1", JsonObject().apply { addProperty("isActive", isActive) }, null)

    @Test
    fun parentSeesSchoolAndChild() {
        driver.logIn("parent1@theresianum.test", "Parent1!")
        driver.waitForText("Lena Maier")
        // A child of another parent must not be listed.
        assertFalse(driver.texts().contains("Felix Gruber"))
    }

    @Test
    fun inactiveClassShowsInfoAndActiveClassOpensMainScreen() {
        setClassActive(false)
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        // Tapping the class row while the class is inactive opens an info dialog instead of the
        // class.
        driver.click(R.id.vg_root)
        driver.waitUntil("deactivated dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(driver.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains(driver.app.getString(R.string.to_continue_using_schoolfox_administration_needs_to_activate)))
        ShadowDialog.getLatestDialog().dismiss()

        setClassActive(true)
        driver.click(R.id.iv_reload)
        // The row's name is back at full alpha once the reload has seen the class active.
        driver.waitUntil("class row active") { driver.view<TextView>(R.id.tv_name).alpha == 1f }
        driver.click(R.id.vg_root)
        driver.follow("MainActivity")
        driver.waitForText("1A")
    }

    /** The principal, who also teaches, opens a class the inventory lists. */
    @Test
    fun principalOpensAClass() = driver.openClass("principal@theresianum.test", "Principal1!", "1A")

    @Test
    fun teacherOpensSchoolAdministrationOnlyForWeb() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_admin)
        // The screen's class name ends in an underscore, and follow must be given that exact name.
        driver.follow("FeatureOnlyForWebActivity_")
        assertTrue(driver.texts().contains(driver.app.getString(R.string.feature_event_only_for_web_to_manage_your_school)))
    }

    /** The school's admin, whose plan has run out, meets the expiration screen instead. */
    @Test
    fun principalOfExpiredSchoolMeetsExpirationScreen() {
        driver.logIn("principal@theresianum.test", "Principal1!")
        driver.click(R.id.btn_admin)
        driver.follow("FeatureListToContactSalesActivity")
        // Formatting the message with an empty date and dropping the final period leaves the text
        // before the date, which a shown line must start with.
        val deactivatedOn = driver.app.getString(R.string.all_classes_were_deactivated, "").removeSuffix(".")
        assertTrue(driver.texts().any { it.startsWith(deactivatedOn) && it.contains(".2025") })
    }

    @Test
    fun timetableOnFreePlanOpensDisabledFeatureScreen() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_timetable)
        driver.follow("DisabledFeatureListToBlockerActivity")
        assertTrue(driver.screen is DisabledFeatureListToBlockerActivity)
        // The blocker lists one row per FeatureType value, so adding a value changes the expected
        // count.
        assertEquals(FeatureType.values().size, driver.view<RecyclerView>(R.id.rv_features).adapter!!.itemCount)
    }

    @Test
    fun ratingIsStoredOnTheUser() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_feedback)
        driver.waitUntil("rating dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.iv_great)!!.performClick()
        driver.waitUntil("rating stored") {
            // takeIf skips a JSON null, so the wait goes on until a real "Great" is stored.
            driver.backend.row("Users", "u-teacher1").get("applicationRating")?.takeIf { !it.isJsonNull }?.asString == "Great"
        }
    }

    @Test
    fun dismissingRatingDialogMarksItRead() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        // first() is called again on each poll below, reading the status afresh.
        val readStatus = get<GetDialogReadStatusUseCase>().execute(GetDialogReadStatusUseCase.Params())
        // Not yet read before the dialog has been shown.
        assertFalse(runBlocking { readStatus.first() })
        driver.click(R.id.btn_feedback)
        driver.waitUntil("rating dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_close)!!.performClick()
        driver.waitUntil("dialog marked read") { runBlocking { readStatus.first() } }
    }
}
