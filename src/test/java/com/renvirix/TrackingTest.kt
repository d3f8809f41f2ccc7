/*
 * Checks that tracking entries and crash reports are stored on the device and sent to the
 * backend's TrackingLogs table in one batch once more than ten are stored. The batch includes
 * screen events, an uncaught exception with its thread, activity and user, and each opened
 * message. The test then stores one more entry and sends twice at once, and the entry must arrive
 * exactly once.
 */
package com.renvirix

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvirix.data.source.tracking.TrackingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

/** The screens' events and the app's crashes are kept on the device and reach the backend in bulk. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest : KoinComponent {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Both null arguments read every row of the table.
     */
    private fun logs(): List<JsonObject> = driver.backend.rows("TrackingLogs", null, null)

    /**
     * Gives null when the field is absent.
     */
    private fun JsonObject.str(name: String) = get(name)?.asString

    /** More than ten stored entries go to the backend: the login screen, the crash with its thread and screen, the opened messages. */
    @Test
    fun eventsAndCrashReachTheBackend() {
        // The message in class c-1 is opened repeatedly below to add tracking entries.
        driver.backend.insert("Messages", JsonParser.parseString("""{"id": "m-x8", "schoolClassId": "c-1", "topic": "Lesenacht", "isDone": false}""").asJsonObject, null)
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        // An uncaught exception on a named thread. join makes sure the crash has been handled
        // before the test goes on, while MainActivity is the current screen.
        Thread({ throw IllegalStateException("Speicher voll") }, "sync-thread").apply { start(); join() }

        val main = driver.screen
        // follow moves driver.screen to the details screen, so each round points it back to the
        // main screen first.
        repeat(4) {
            driver.screen = main
            driver.clickText("Lesenacht")
            driver.follow("MessageDetailsActivity_").finish()
        }
        // Four opens plus the earlier entries are still not enough for a send.
        assertTrue(logs().isEmpty())
        driver.screen = main
        driver.clickText("Lesenacht")
        // The fifth open brings the count past the threshold. The wait polls until at least eleven
        // rows are stored.
        driver.waitUntil("logs sent") { logs().size >= 11 }

        val logs = logs()
        assertTrue(logs.any { it.str("type") == "Screen" && it.str("name") == "Login" })
        val crash = logs.single { it.str("type") == "Error" }
        assertEquals("java.lang.IllegalStateException", crash.str("name"))
        assertEquals("sync-thread", crash.str("thread"))
        assertEquals("MainActivity", crash.str("activity"))
        assertEquals("u-teacher1", crash.str("userId"))
        assertTrue(crash.str("stackTrace")!!.contains("Speicher voll"))
        // The count is four although the message was opened five times. The fifth open's entry is
        // not among the rows sent at this point.
        assertEquals(4, logs.count { it.str("name") == "Message details" && it.str("userId") == "u-teacher1" })

        // Two sends at once take each entry once.
        val tracking = get<TrackingRepository>()
        // One new entry, then two sendLogs calls that run in parallel on the IO dispatcher. The
        // entry must arrive once, not once per call.
        runBlocking {
            tracking.saveEntry(mapOf("type" to "Screen", "name" to "Doppelt"))
            List(2) { async(Dispatchers.IO) { tracking.sendLogs() } }.awaitAll()
        }
        assertEquals(1, logs().count { it.str("name") == "Doppelt" })
    }
}
