/*
 * Opens a class as teacher or parent, switches the bottom navigation to the services tab, and
 * checks categories, the links services open, the tutorial dialog and the toolbar's settings icon.
 * selectTab sets the selected item and idles, so the tab's screen and its loads settle before the
 * next step. tutorial finds the dialog in the fragment manager by its tag. The last test switches
 * services off in the school row before the class is opened, so the tab loads with the switch
 * already in place.
 */
package com.renvirix

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.renvirix.presentation.dialog.FoxServicesTutorialDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The services tab of the main screen, a category's services, the tutorial and the toolbar's settings. */
@RunWith(RobolectricTestRunner::class)
class FoxServicesTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun openServices(email: String, password: String, row: String) {
        driver.openClass(email, password, row)
        selectTab(R.id.nav_fox_services)
    }

    private fun selectTab(id: Int) {
        // Setting selectedItemId runs the same selection handling as a tap on that item.
        driver.view<BottomNavigationView>(R.id.bnv_navigation_bar).selectedItemId = id
        driver.idle()
    }

    /**
     * Null when no dialog with that tag is attached, which the tests use to tell shown from not
     * shown.
     */
    private fun tutorial() = (driver.screen as FragmentActivity).supportFragmentManager
        .findFragmentByTag("FoxServicesTutorialDialog") as FoxServicesTutorialDialog?

    @Test
    fun teacherBrowsesCategoriesAndTheServicesOfTheSchoolsCountry() {
        openServices("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitForText("Freizeit")
        driver.clickText("Lernen")
        driver.waitForText("Lernhilfe")
        assertTrue(driver.texts().contains("Lesepaten"))
        // The school is in Austria: a service for Germany only is left out.
        assertFalse(driver.texts().contains("Schülerhilfe Berlin"))

        driver.installBrowser()
        driver.clickText("Lernhilfe")
        // The service URL carries the user's first name, last name and URL-encoded email, with @
        // as %40, as query values; phone is passed empty.
        assertEquals(
            "https://lernhilfe.example/?firstName=Anna&lastName=Berger&email=teacher1%40theresianum.test&phone=",
            driver.followBrowser()
        )
    }

    /** A service asking for consent passes on no details when the user refuses. */
    @Test
    fun refusedConsentOpensTheServiceWithoutDetails() {
        openServices("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.clickText("Lernen")
        driver.installBrowser()
        driver.clickText("Lesepaten")
        driver.waitUntil("consent question") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("https://lesepaten.example/", driver.followBrowser())
    }

    /** The tutorial shows by itself on the first visit only; the info icon shows it again. */
    @Test
    fun tutorialOnFirstVisitAndFromInfoIcon() {
        openServices("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.waitUntil("tutorial") { tutorial() != null }
        tutorial()!!.dismiss()
        selectTab(R.id.nav_messages)
        selectTab(R.id.nav_fox_services)
        driver.waitForText("Lernen")
        // Checked only after the tab's content shows, so the check cannot run before the tab would
        // have shown the dialog.
        assertNull(tutorial())

        driver.click(R.id.iv_option)
        driver.waitUntil("tutorial from the info icon") { tutorial() != null }
    }

    @Test
    fun teacherOpensClassSettingsFromTheToolbar() {
        openServices("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.click(R.id.iv_settings)
        driver.follow("ClassSettingsActivity")
    }

    @Test
    fun parentOpensPupilProfileFromTheToolbar() {
        openServices("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.click(R.id.iv_settings)
        driver.follow("PupilProfileActivity")
    }

    @Test
    fun servicesSwitchedOffShowTheDeactivatedState() {
        // Services are switched off on the school before the class opens.
        driver.backend.update("Schools", "s-1", JsonObject().apply { addProperty("foxServicesEnabled", false) }, null)
        openServices("teacher1@theresianum.test", "Teacher1!", "1A")
        // The teacher's variant of the deactivated text.
        driver.waitForText(driver.app.getString(R.string.services_deactivated_teacher))
        assertFalse(driver.texts().contains("Lernen"))
    }
}
