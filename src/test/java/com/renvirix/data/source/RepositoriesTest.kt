/*
 * Checks the repositories that Koin provides, against the test backend, each inside runBlocking
 * after a login through AuthRepository. The cases cover reading a class's pupils and writing the
 * logged-in user back. They also cover reading one's own child while another parent's child is
 * refused. The last case fills the local store, then makes the server refuse further calls, and
 * checks that the refused clean-up refreshes leave the stored rows in place.
 */
package com.renvirix.data.source

import com.renvirix.AppDriver
import com.renvirix.TestBackend
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.timetable.TimetableItemsRepository
import com.renvirix.data.source.user.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

/** The repositories as DataSourceModule builds them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest : KoinComponent {
    private val server = TestBackend.server

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun teacherPullsClassPupilsAndWritesOwnUser() = runBlocking {
        get<AuthRepository>().login("teacher1@theresianum.test", "Teacher1!")

        // Called with its second argument true, for class c-1 it gives p-1 and p-2.
        assertEquals(listOf("p-1", "p-2"), get<PupilsRepository>().getPupils("c-1", true).map { it.id }.sorted())

        // After login the settings flow's first value is the logged-in user, and the !! assumes it
        // is not null.
        val user = get<SettingsRepository>().user.first()!!
        user.setApplicationRating("Good")
        get<UserRepository>().updateUser(user)
        // The change is read straight from the server's Users row.
        assertEquals("Good", server.row("Users", "u-teacher1").get("applicationRating").asString)
    }

    @Test
    fun parentReadsOwnChildButAnotherChildIsNotFound() = runBlocking {
        get<AuthRepository>().login("parent1@theresianum.test", "Parent1!")
        val pupils = get<PupilsRepository>()

        assertEquals("p-1", pupils.getPupil("p-1").id)
        // fail throws an AssertionError, which the catch does not take, so a returned pupil still
        // fails the test.
        try {
            pupils.getPupil("p-3", true)
            fail("another parent's child was returned")
        } catch (e: RemoteFacadeException) {
            // Another parent's child comes back as 404, not found.
            assertEquals(404, e.code)
        }
    }

    @Test
    fun aCleanUpRefreshTheServerRefusesKeepsTheStoredRows() = runBlocking {
        get<AuthRepository>().login("teacher1@theresianum.test", "Teacher1!")
        val inventories = get<InventoryRepository>()
        val timetable = get<TimetableItemsRepository>()
        val classes = get<SchoolClassesShortRepository>()
        // Inventories, timetable items and classes are stored first, without a clean-up.
        inventories.getInventories(force = true, cleanUp = false)
        timetable.getTimetableItems("s-1", "c-1", true)
        classes.getSchoolClasses("s-1", true)

        // After this the server refuses calls. runCatching swallows each refused refresh so the
        // test can go on.
        server.endSessions()
        runCatching { inventories.getInventories(force = true, cleanUp = true) }
        runCatching { timetable.getTimetableItems("s-1", "c-1", withSync = true, withCleanUp = true) }
        runCatching { classes.getSchoolClasses("s-1", true) }

        // Reads without forcing still find the rows stored before the refusal.
        assertTrue(inventories.getInventories().isNotEmpty())
        assertTrue(timetable.getTimetableItems("s-1", "c-1").isNotEmpty())
        assertTrue(classes.getSchoolClasses("s-1").isNotEmpty())
    }
}
