/*
 * Tests class 1A's pupils-and-absences screen as a teacher, and the pupil profile as both teacher
 * and parent, through AppDriver and the test backend's rows. Backend rows such as the sort order,
 * the class plan and the absences are written before the screen that reads them is opened or its
 * tab reselected. Results are checked both on screen and in the stored Pupils row.
 */
package com.renvirix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.temporal.ChronoUnit

/** A teacher's pupils and today's absences, a pupil's profile with its parents, editing it (a parent's class screen is MainScreenTest's). */
@RunWith(RobolectricTestRunner::class)
class PupilsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun openPupils() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.click(R.id.v_open_class)
        driver.follow("PupilsAndAbsencesActivity")
        // Waiting for a pupil's name means the list has loaded before any test reads it.
        driver.waitForText("Lena")
    }

    private fun rows(list: Int): List<String> {
        val view = driver.view<RecyclerView>(list)
        // Collects texts only from children the RecyclerView has laid out, in their on-screen
        // order, which is what the sort assertion relies on.
        return (0 until view.childCount).flatMap { driver.texts(view.getChildAt(it)) }
    }

    @Test
    fun pupilsSortedByLastNameAsTheTeacherChose() {
        // The sort order lives on the teacher-to-class row and is set before the screen opens, so
        // Maier comes before Steiner.
        driver.backend.update("TeacherToClasses", "ttc-1", JsonParser.parseString("""{"pupilSortOrder": "LastName"}""").asJsonObject, null)
        openPupils()
        assertEquals(listOf("Lena Maier", "Jonas Steiner"), rows(R.id.rv_pupils))
        // The empty class's words are not shown beside its pupils.
        assertFalse(driver.texts().contains("There are no pupils in this class yet."))
    }

    /** The absences tab needs a paid plan: the free one shows the disabled-feature screen; a paid one lists today's absences only. */
    @Test
    fun absencesTabShowsGateThenTodaysAbsences() {
        openPupils()
        val classScreen = driver.screen
        // The tab at index 1 is absences; on the free plan selecting it leads to the gate screen.
        driver.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        driver.follow("DisabledFeatureListToBlockerActivity")

        // Once the class's plan is Plus, the saved class screen is put back and the tab selected
        // again, so the gate check runs against the new plan.
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        val now = Instant.now()
        // One absence runs from now for an hour, the other ended two days ago; only the first
        // counts as today's.
        absence("m-today", "Jonas Steiner", now, now.plus(1, ChronoUnit.HOURS))
        absence("m-past", "Lena Maier", now.minus(3, ChronoUnit.DAYS), now.minus(2, ChronoUnit.DAYS))
        driver.screen = classScreen
        driver.view<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        driver.waitForText("Jonas Steiner")
        assertFalse(rows(R.id.rv_absences).contains("Lena Maier"))
    }

    private fun absence(id: String, pupil: String, start: Instant, end: Instant) {
        // Builds a timed Absence message for class c-1, with dates written by Instant.toString in
        // ISO-8601 form.
        val m = JsonObject().apply {
            addProperty("id", id); addProperty("schoolClassId", "c-1"); addProperty("messageType", "Absence")
            addProperty("pupilName", pupil); addProperty("senderName", "Sabine Maier"); addProperty("content", "ABSENCE_ILLNESS")
            addProperty("startDate", start.toString()); addProperty("endDate", end.toString()); addProperty("allDayEvent", false)
        }
        driver.backend.insert("Messages", m, null)
    }

    /** The profile shows the pupil and its parents; an emptied name is refused, a new name and country are saved. */
    @Test
    fun teacherOpensPupilProfileAndSavesIt() {
        openPupils()
        driver.clickText("Lena Maier")
        // follow returns the profile screen, which is kept for returning from the country chooser
        // and for checking that it closes.
        val profile = driver.follow("PupilProfileActivity")
        val firstName = driver.view<TextInputEditText>(R.id.et_first_name)
        driver.waitUntil("pupil loaded") { firstName.text.toString() == "Lena" }
        driver.waitForText("parent1@theresianum.test")

        firstName.setText("")
        val save = { driver.view<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0); driver.idle() }
        save()
        assertEquals(driver.app.getString(R.string.empty_field_error), driver.view<TextInputLayout>(R.id.til_first_name).error)
        // The refused save leaves the stored first name unchanged.
        assertEquals("Lena", driver.backend.row("Pupils", "p-1").get("firstName").asString)

        firstName.setText("Leni")
        driver.view<TextInputEditText>(R.id.et_address).setText("Ringstraße 1")
        // Tapping the country field opens a chooser instead of allowing typing.
        driver.tap(driver.view(R.id.et_country))
        driver.follow("ChooseCountryActivity")
        driver.clickText("Österreich")
        driver.returnTo(profile)
        driver.waitUntil("country shown") { driver.view<TextInputEditText>(R.id.et_country).text.toString() == "Österreich" }
        save()
        driver.waitUntil("profile closed") { profile.isFinishing }
        val row = driver.backend.row("Pupils", "p-1")
        // The country is shown as "Österreich" but stored as "Austria".
        assertEquals(listOf("Leni", "Ringstraße 1", "Austria"), listOf("firstName", "address", "country").map { row.get(it).asString })
    }

    /** For a parent: the settings icon opens the own child's profile, without the class's caller-id setting. */
    @Test
    fun parentOpensChildProfileFromSettings() {
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.click(R.id.iv_settings)
        driver.follow("PupilProfileActivity")
        driver.waitUntil("pupil loaded") { driver.view<TextInputEditText>(R.id.et_first_name).text.toString() == "Lena" }
        // For a parent, the class's caller-id card stays hidden on the child's profile.
        assertFalse(driver.view<View>(R.id.blocking_caller_card).isShown)
    }
}
