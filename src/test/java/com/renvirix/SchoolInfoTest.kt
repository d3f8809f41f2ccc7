/*
 * Opens the school info screen from the inventory's news button and checks its texts, its link,
 * the admin's settings and the plan gate. Three tests set the school s-1 to the Plus plan before
 * signing in. The free-plan test leaves the plan unchanged and expects the parent's
 * disabled-feature screen instead. openSchoolInfo returns the screen it ends on, so a test can
 * check whether that screen is finishing.
 */
package com.renvirix

import android.app.Activity
import android.view.View
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The school info from the inventory's school row, its links and its settings (the plan paid but in the gate's test). */
@RunWith(RobolectricTestRunner::class)
class SchoolInfoTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * The next parameter names the screen the news button is expected to open; it defaults to the
     * info screen itself.
     */
    private fun openSchoolInfo(email: String, password: String, next: String = "SchoolInfoActivity"): Activity {
        driver.logIn(email, password)
        driver.click(R.id.btn_news)
        return driver.follow(next)
    }

    @Test
    fun parentReadsSchoolInfoAndOpensItsLink() {
        TestBackend.setPlan("Schools", "s-1", "Plus")
        openSchoolInfo("parent1@theresianum.test", "Parent1!")
        driver.waitForText("Willkommen")
        assertTrue(driver.texts().containsAll(listOf(
            "Theresianum Volksschule", "Unterricht von 8:00 bis 12:30, Nachmittagsbetreuung bis 17:00.", "Unsere Website"
        )))
        // A parent sees no settings icon; the admin test below finds and taps it.
        assertFalse(driver.view<View>(R.id.iv_settings).isShown)

        // A browser is installed first so the link has an app to open it; followBrowser returns
        // the address that was opened.
        driver.installBrowser()
        driver.clickText("Website öffnen")
        assertEquals("https://theresianum.example/", driver.followBrowser())
    }

    @Test
    fun schoolAdminFindsTheSettingsOnlyOnTheWeb() {
        TestBackend.setPlan("Schools", "s-1", "Plus")
        openSchoolInfo("principal@theresianum.test", "Principal1!")
        driver.waitForText("Willkommen")
        driver.click(R.id.iv_settings)
        driver.follow("FeatureOnlyForWebActivity_")
        assertTrue(driver.texts().contains(driver.app.getString(R.string.feature_event_only_for_web_create_and_edit_the_school_infos)))
    }

    /** With nothing published the admin is sent to the web at once, and the screen closes. */
    @Test
    fun emptySchoolInfoSendsTheAdminToTheWeb() {
        TestBackend.setPlan("Schools", "s-1", "Plus")
        // Marking all three seeded items deleted leaves nothing published.
        listOf("si-1", "si-2", "si-3").forEach {
            driver.backend.update("SchoolInfoItems", it, JsonObject().apply { addProperty("deleted", true) }, null)
        }
        val schoolInfo = openSchoolInfo("principal@theresianum.test", "Principal1!")
        driver.follow("FeatureOnlyForWebActivity_")
        // The info screen closes itself once it hands over to the web-only screen.
        assertTrue(schoolInfo.isFinishing)
    }

    @Test
    fun schoolInfoOnFreePlanOpensDisabledFeatureScreenForParent() {
        openSchoolInfo("parent1@theresianum.test", "Parent1!", "DisabledFeatureParentActivity")
    }
}
