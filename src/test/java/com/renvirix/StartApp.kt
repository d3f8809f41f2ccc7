package com.renvirix

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as its host does: the backend stand-in, then StartActivity in Robolectric, and
 * prints the screen the app goes on to show. Not one of the tests; run it with
 * `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun start() {
        val driver = AppDriver().launch()
        println("${driver.screen.javaClass.simpleName}: ${driver.texts()}")
        val shown = driver.follow()
        println("${shown.javaClass.simpleName}: ${driver.texts()}")
    }
}
