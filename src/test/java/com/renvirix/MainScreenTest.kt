/*
 * Drives the app through Robolectric as a teacher or a parent to check the main screen of a class.
 * It covers the class header and the messages tab, and the screen the header opens for each role.
 * It also covers an app link that switches class and opens a message, closing the phone banner so
 * it stays closed, and logging out. A test that needs extra data changes backend rows through
 * driver.backend before opening the class. After every test, tearDown calls the class-level
 * AppDriver.reset().
 */
package com.renvirix

import com.renvirix.app.SchoolFoxApplication
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.overview.MessagesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen of a class, its class screen, app links, the phone banner and logging out. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit makes a new instance of the test class for each test, so each test gets its own
     * driver.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun mainScreenShowsClassHeaderAndMessagesTab() {
        // The third argument of openClass is the text of the row to open: a class name for a
        // teacher, or a child's name for a parent, as the parent tests below show.
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        // Waiting for the header's pupil count keeps the fragment and navigation checks from
        // running before the class has loaded.
        driver.waitForText("2 Pupils")
        val main = driver.screen as FragmentActivity
        // The messages list is the fragment in the container when the class first opens.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_container) is MessagesFragment)
        val navigation = driver.view<BottomNavigationView>(R.id.bnv_navigation_bar)
        assertTrue(navigation.isShown)
        assertEquals(R.id.nav_messages, navigation.selectedItemId)
    }

    @Test
    fun teacherOpensPupilsFromHeader() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        // The same header view opens a different screen by role: the pupils-and-absences screen
        // for a teacher here, and the child's class info for the parent below.
        driver.click(R.id.v_open_class)
        driver.follow("PupilsAndAbsencesActivity")
        driver.waitForText("Jonas")
        assertTrue(driver.texts().any { it.contains("Lena") })
    }

    @Test
    fun parentOpensChildClassInfoFromHeader() {
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        driver.waitForText("1A")
        driver.click(R.id.v_open_class)
        driver.follow("ChildClassInfoActivity")
        driver.waitForText("Anna Berger")
        // The info screen names both the child and the child's class.
        assertTrue(driver.texts().containsAll(listOf("Lena Maier", "1A")))
    }

    @Test
    fun appLinkSwitchesClassAndOpensMessage() {
        // Teacher 1 also teaches 2B, where a message waits.
        val server = driver.backend
        // Adds the teacher's user id to the second class's _userIds, and the TeacherToClasses row
        // below links the teacher to that class. Together these let the app switch to that class.
        server.update("Common", "c-2", JsonParser.parseString("""{"_userIds": ["u-principal", "u-teacher2", "u-teacher1"]}""").asJsonObject, null)
        server.insert("TeacherToClasses", JsonParser.parseString("""{"id": "ttc-3", "teacherId": "t-1", "teacherUserId": "u-teacher1", "classId": "c-2", "teacherRole": "Admin"}""").asJsonObject, null)
        // This message is the target of the link; its id and class id match the link's fragment
        // path.
        server.insert("Messages", JsonParser.parseString("""{"id": "m-1", "schoolClassId": "c-2", "topic": "Wandertag"}""").asJsonObject, null)
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")

        val link = Uri.parse("https://app.example.test/#/class/c-2/x/messages/m-1")
        // A second MainActivity is built with the link as its intent data, as an app-link launch
        // would deliver it. The handling is checked through the activity starts it causes.
        Robolectric.buildActivity(MainActivity::class.java, Intent(driver.app, MainActivity::class.java).setData(link)).setup()
        driver.waitUntil("message m-1 opened") {
            // nextStartedActivity pops one started intent per call and gives null when none is
            // left, which ends the sequence. any stops at the first match, so intents after it
            // stay queued.
            generateSequence { shadowOf(driver.app).nextStartedActivity }.any {
                it.component?.shortClassName?.endsWith("MessageDetailsActivity_") == true && it.getStringExtra("messageId") == "m-1"
            }
        }
        // The switched class's name on screen shows the class change has taken effect.
        driver.waitForText("2B")
    }

    @Test
    fun parentClosesAddPhoneBanner() {
        driver.openClass("parent1@theresianum.test", "Parent1!", "Lena Maier")
        val banner = "Add your phone number in your profile, so the school can reach you."
        driver.waitForText(banner)
        // Closing the banner must remove its text at once; no wait is used before the check.
        driver.click(R.id.iv_close)
        assertFalse(driver.texts().contains(banner))

        // The main screen opened again keeps it closed.
        driver.screen = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(driver.app)).setup().get()
        // Waiting for the child's name makes sure the rebuilt screen has loaded before checking
        // that the banner is absent.
        driver.waitForText("Lena Maier")
        assertFalse(driver.texts().contains(banner))
    }

    @Test
    fun logOutFromProfileEndsOnLogin() {
        // logIn stops at the class list without opening a class; "1A" appearing shows that list
        // has loaded.
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.waitForText("1A")
        driver.click(R.id.btn_profile)
        driver.follow("UserProfileActivity")
        driver.click(R.id.btn_logout_button)
        // Logging out from the profile must end on the login screen before the restart below.
        driver.follow("LoginActivity_")

        // A new start of the app finds no user. It comes in a new process: the sticky events the
        // old one's requests left and the screens it started are gone.
        SchoolFoxApplication.eventBus.removeAllStickyEvents()
        // Empties the started-activity queue by popping until null, so the wait below sees only
        // what the new launch starts.
        while (shadowOf(driver.app).nextStartedActivity != null) Unit
        driver.launch()
        var next = ""
        driver.waitUntil("first screen") {
            // Each poll pops one started intent. An intent without a component gives an empty
            // name, so the wait goes on, and that intent is dropped from the queue.
            next = shadowOf(driver.app).nextStartedActivity?.component?.shortClassName.orEmpty()
            next.isNotEmpty()
        }
        // Either the login screen or the tutorial counts as starting with no user. The found name
        // is the failure message.
        assertTrue(next, next.endsWith("LoginActivity_") || next.endsWith("TutorialActivity_"))
    }
}
