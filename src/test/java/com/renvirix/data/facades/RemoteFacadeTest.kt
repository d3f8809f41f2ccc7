/*
 * Checks RemoteFacade_ directly, without screens. The cases are login, pupil sync into
 * PersistenceFacade_, pushing a user change, refused logins, calls without a token, and message
 * filters per class. logInTeacher and the principal's login store the user, role and tokens in
 * SettingsFacade_ before any other call, since later calls read them. Clearing the tokens is
 * enough to make a call unauthorized.
 */
package com.renvirix.data.facades

import com.renvirix.AppDriver
import com.renvirix.TestBackend
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.enums.RoleType
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.presentation.model.messages.MessagesFilter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.settings.SettingsFacade_
import com.renvirix.utils.CommonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/** RemoteFacade's own calls through the Azure client stand-in to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteFacadeTest {
    /**
     * These instances are fetched once, when the test instance is built.
     */
    private val server = TestBackend.server
    private val context = RuntimeEnvironment.getApplication()
    private val remote = RemoteFacade_.getInstance_(context)
    private val persistence = PersistenceFacade_.getInstance_(context)
    private val settings = SettingsFacade_.getInstance_(context)

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Returns the login result as well, so the test can change and push the same user object.
     */
    private fun logInTeacher() = remote.login("teacher1@theresianum.test", "Teacher1!").also {
        settings.setUser(it.user)
        settings.setActiveRole(RoleType.TEACHER)
        settings.setTokens(it.tokens)
    }

    @Test
    fun teacherPullsPupilsSeesLaterChangesAndPushesOwnChange() {
        val login = logInTeacher()

        // The first sync stores c-1's two pupils. The second sync must pick up the server-side
        // rename of p-1.
        remote.syncPupilsByClassId("c-1")
        assertEquals(listOf("p-1", "p-2"), persistence.getPupilsFromClass("c-1").map { it.id }.sorted())

        server.update("Pupils", "p-1", JsonObject().apply { addProperty("firstName", "Lena") }, null)
        remote.syncPupilsByClassId("c-1")
        assertEquals("Lena", persistence.getPupilById("p-1").firstName)

        // onSuccess counts the latch down. onFailed does nothing, so a failed push shows up as the
        // wait below timing out.
        val pushed = CountDownLatch(1)
        login.user.setApplicationRating("Great")
        remote.updateUser(login.user, object : RemoteFacade.Listener<String> {
            override fun onSuccess(result: String?) = pushed.countDown()
            override fun onFailed(error: Throwable?) = Unit
        })
        // A fresh AppDriver is built here only for its waitUntil.
        AppDriver().waitUntil("the push") { pushed.count == 0L }
        assertEquals("Great", server.row("Users", "u-teacher1").get("applicationRating").asString)
    }

    @Test
    fun wrongPasswordIsRefusedAsUnauthorized() {
        // The failed login surfaces as an ExecutionException, which CommonUtils classifies as
        // non-authorized.
        val error = assertThrows(ExecutionException::class.java) {
            remote.login("teacher1@theresianum.test", "wrong")
        }
        assertTrue(CommonUtils.isNonAuthorizedException(context, error))
    }

    @Test
    fun callWithoutTokenPostsUnauthorizedEvent() {
        logInTeacher()
        // An empty token map makes the next call unauthorized. The subscriber is registered before
        // the call and unregistered in finally, so a throwing call does not leave it on the bus.
        settings.setTokens(HashMap())
        val events = mutableListOf<UnauthorizedErrorEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: UnauthorizedErrorEvent) {
                events += event
            }
        }
        SchoolFoxApplication.getEventBus().register(subscriber)
        try {
            remote.syncCountries()
        } finally {
            SchoolFoxApplication.getEventBus().unregister(subscriber)
        }
        // The count is read right after syncCountries returns, so the event must have been
        // delivered by then, and exactly once.
        assertEquals(1, events.size)
    }

    @Test
    fun aClassListByDateOrAbsencesLeavesOutTheMeetingsOfOtherClasses() {
        // The principal logs in under the TEACHER role.
        remote.login("principal@theresianum.test", "Principal1!").also {
            settings.setUser(it.user)
            settings.setActiveRole(RoleType.TEACHER)
            settings.setTokens(it.tokens)
        }
        // A meeting message of class c-2, inserted as u-teacher2.
        server.insert("Messages", JsonParser.parseString(
            """{"id": "msg-meet-2b", "messageType": "Meeting", "topic": "Sprechstunde 2B", "schoolClassId": "c-2", "isDone": false}"""
        ).asJsonObject, "u-teacher2")
        persistence.initDatabaseIfNeed()
        // c-2 is synced first and c-1 last, with the current class set before each sync. Both
        // classes' messages end up stored, and c-1 is current.
        for (classId in listOf("c-2", "c-1")) {
            settings.setCurrentClassId(classId)
            remote.syncMessages(classId)
        }

        // Page 1 of c-1 under each filter must hold no row of another class. filter.name labels
        // the failing case.
        for (filter in listOf(SearchFilter.TODAY, SearchFilter.ABSENCES)) {
            val classIds = persistence.getMessages("c-1", 1, MessagesFilter.NONE, filter, "").map { it.schoolClassId }
            assertEquals(filter.name, emptyList<String>(), classIds.filter { it != "c-1" })
        }
    }
}
