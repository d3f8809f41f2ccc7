package com.renvirix

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job X8: the screens' events and the app's crashes are kept on the device and reach the backend in bulk. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun logs(): List<JsonObject> = driver.backend.rows("TrackingLogs", null, null)

    private fun JsonObject.str(name: String) = get(name)?.asString

    /** X8: more than ten stored entries go to the backend: the login screen, the crash with its thread and screen, the opened messages. */
    @Test
    fun x8EventsAndCrashReachTheBackend() {
        driver.backend.insert("Messages", JsonParser.parseString("""{"id": "m-x8", "schoolClassId": "c-1", "topic": "Lesenacht", "isDone": false}""").asJsonObject, null)
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        Thread({ throw IllegalStateException("Speicher voll") }, "sync-thread").apply { start(); join() }

        val main = driver.screen
        repeat(4) {
            driver.screen = main
            driver.clickText("Lesenacht")
            driver.follow("MessageDetailsActivity_").finish()
        }
        assertTrue(logs().isEmpty())
        driver.screen = main
        driver.clickText("Lesenacht")
        driver.waitUntil("logs sent") { logs().size >= 11 }

        val logs = logs()
        assertTrue(logs.any { it.str("type") == "Screen" && it.str("name") == "Login" })
        val crash = logs.single { it.str("type") == "Error" }
        assertEquals("java.lang.IllegalStateException", crash.str("name"))
        assertEquals("sync-thread", crash.str("thread"))
        assertEquals("MainActivity", crash.str("activity"))
        assertEquals("u-teacher1", crash.str("userId"))
        assertTrue(crash.str("stackTrace")!!.contains("Speicher voll"))
        assertEquals(4, logs.count { it.str("name") == "Message details" && it.str("userId") == "u-teacher1" })
    }
}
