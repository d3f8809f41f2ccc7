/*
 * Checks the timetable screen that is opened from the inventory's timetable button. The tests
 * cover lessons with their times and substitutions, choosing a class's or a teacher's timetable,
 * and keeping that choice. They also check the one-time hint and the empty state. setUp gives
 * school s-1 the Plus plan on the backend before each test's login, and AppDriver.reset clears
 * state after each test. openTimetable is the common entry point: it logs in, taps the button and
 * expects TimetableActivity.
 */
package com.renvirix

import android.os.Looper
import android.widget.EditText
import com.google.gson.JsonObject
import com.renvirix.presentation.screen.timetable.TimetableActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The school's timetable from the inventory's school row (its plan paid), the choice of a timetable and its changes. */
@RunWith(RobolectricTestRunner::class)
class TimetableTest {
    /**
     * Each test instance has its own driver.
     */
    private val driver = AppDriver()

    /**
     * This runs before the test logs in, so the app's first load of the school already sees the
     * paid plan.
     */
    @Before
    fun setUp() = TestBackend.setPlan("Schools", "s-1", "Plus")

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * This assumes the screen reached after login has btn_timetable.
     */
    private fun openTimetable(email: String, password: String) {
        driver.logIn(email, password)
        driver.click(R.id.btn_timetable)
        driver.follow("TimetableActivity")
    }

    @Test
    fun lessonsWithTimesAndTheChangesOfAnAbsentTeacher() {
        // Markus Huber is away all this week; his lessons get a substitute.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        // Gives midnight of the date in the device's zone as a UTC instant. For example, Monday
        // 00:00 in a +01:00 zone becomes 23:00Z on Sunday.
        fun iso(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toString()
        // The absence runs from Monday's start to the start of the day five days later. That
        // covers Monday through Friday.
        driver.backend.insert("TeacherAbsences", JsonObject().apply {
            addProperty("schoolId", "s-1"); addProperty("teacherId", "t-2"); addProperty("teacherName", "Markus Huber")
            addProperty("absentFrom", iso(monday)); addProperty("absentTo", iso(monday.plusDays(5)))
            addProperty("replacementType", "Substitution")
        }, null)
        openTimetable("teacher1@theresianum.test", "Teacher1!")
        driver.waitForText("Sachunterricht")
        // 1A's lessons show with their start and end times and with the teacher and room. Musik
        // belongs to 2B, as the class switch below shows.
        assertTrue(driver.texts().containsAll(listOf("1A", "Deutsch", "08:00", "08:50", "Anna Berger, 101", "Mathematik", "08:55")))
        assertFalse(driver.texts().contains("Musik"))
        // Exactly one lesson in this view carries the substitution label.
        assertEquals(1, driver.texts().count { it == "Substitution" })

        driver.clickText("Mathematik")
        driver.waitForText("Markus Huber")
        val date = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        // The details show the range as Monday to Sunday, six days after Monday, even though the
        // stored absence ends earlier.
        assertTrue(driver.texts().containsAll(listOf(
            "${monday.format(date)} – ${monday.plusDays(6).format(date)}", "Substitution", monday.format(date), "Mathematik"
        )))
    }

    /** A teacher chooses among the classes only; the chosen timetable is kept for the next visit, and the hint shows once. */
    @Test
    fun teacherChoosesAnotherClassAndKeepsIt() {
        // The switch hint is on screen at the first visit, before any choice is made.
        openTimetable("teacher1@theresianum.test", "Teacher1!")
        driver.waitForText(driver.app.getString(R.string.timetable_hint_switch))
        driver.click(R.id.v_choose_timetable)
        driver.waitForText("2B")
        assertTrue(driver.texts().containsAll(listOf(driver.app.getString(R.string.timetable_classes), "1A")))
        driver.clickText("2B")
        driver.waitForText("Musik")
        assertFalse(driver.texts().contains("Deutsch"))

        // Builds TimetableActivity directly with school s-1, so only the kept choice can make 2B's
        // lessons appear. The hint text must be gone on this second visit.
        driver.screen = Robolectric.buildActivity(TimetableActivity::class.java, TimetableActivity.newIntent(driver.app, "s-1", true)).setup().get()
        driver.waitForText("Musik")
        assertFalse(driver.texts().contains(driver.app.getString(R.string.timetable_hint_switch)))
    }

    /** The principal, who also teaches, first sees her own timetable; she also sees other teachers' and finds one by searching. */
    @Test
    fun principalChoosesATeacherTimetable() {
        // The principal's own name appears before any choice, because her own timetable opens
        // first.
        openTimetable("principal@theresianum.test", "Principal1!")
        driver.waitForText("Clara Winter")
        driver.click(R.id.v_choose_timetable)
        driver.clickText(driver.app.getString(R.string.timetable_teachers))
        driver.waitForText("Anna Berger")
        driver.click(R.id.iv_search)
        // Idling the main looper for one second runs work that was posted with a delay after the
        // text changed. The wait then holds until the first teacher in the list drops out of the
        // results.
        driver.view<EditText>(R.id.et_search).setText("hub")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        driver.waitUntil("search result") { !driver.texts().contains("Anna Berger") }
        driver.clickText("Markus Huber")
        // The result is the chosen teacher's lessons with class and room, across both classes.
        driver.waitForText("2B, 102")
        assertTrue(driver.texts().containsAll(listOf("Markus Huber", "Mathematik", "1A, 101")))
    }

    /**
     * Clearing hasTimeTable on both seeded classes leaves the school with no timetable to show.
     */
    @Test
    fun schoolWithoutTimetablesShowsTheEmptyState() {
        listOf("c-1", "c-2").forEach {
            driver.backend.update("AllRolesSchoolClassesShort", it, JsonObject().apply { addProperty("hasTimeTable", false) }, null)
        }
        openTimetable("teacher1@theresianum.test", "Teacher1!")
        driver.waitForText(driver.app.getString(R.string.timetable_empty))
    }
}
