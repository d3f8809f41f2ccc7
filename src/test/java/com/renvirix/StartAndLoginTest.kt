/*
 * Runs a first start of the app through the tutorial to login, then checks that an empty password
 * and a wrong password are refused before a correct login lands on the inventory with the
 * teacher's class and school.
 */
package com.renvirix

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A new user starts the app, walks the tutorial and logs in. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun newUserWalksTutorialThenLogsInToInventory() {
        // With no stored session, the launch leads to the tutorial.
        driver.launch()
        driver.follow("TutorialActivity_")
        driver.click(R.id.btn_get_started)
        driver.follow("LoginActivity_")

        // Empty password: the field shows its error and nothing is sent.
        driver.type(R.id.et_email_login, "teacher1@theresianum.test")
        driver.click(R.id.btn_login)
        driver.waitForText(driver.app.getString(R.string.login_password_too_short))

        driver.type(R.id.et_password_login, "wrong-password")
        driver.click(R.id.btn_login)
        // A wrong password passes the field check but is refused with a dialog, which must be
        // dismissed before typing again.
        driver.waitUntil("login error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        driver.type(R.id.et_password_login, "Teacher1!")
        driver.click(R.id.btn_login)
        driver.follow("InventoryActivity_")
        driver.waitForText("1A")
        assertTrue(driver.texts().contains("Theresianum Volksschule"))
    }
}
