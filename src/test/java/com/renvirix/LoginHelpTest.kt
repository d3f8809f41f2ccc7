package com.renvirix

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.renvirix.presentation.screen.loginsso.LoginWithSsoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Help for a user who can't log in, the account e-mails, and login with SSO. */
@RunWith(RobolectricTestRunner::class)
class LoginHelpTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun mails(kind: String, to: String) = driver.backend.rows("Mails", "kind", setOf(kind)).filter { it.get("to").asString == to }

    private fun dialogShows(text: String) = driver.waitUntil("dialog \"$text\"") {
        ShadowDialog.getLatestDialog()?.isShowing == true && driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(text)
    }

    private fun openProblem(choice: String) {
        driver.click(R.id.tv_cant_login)
        driver.follow("CantLoginActivity")
        driver.clickText(choice)
    }

    /** The failed login's dialog offers help, which opens the login help page in the in-app browser. */
    @Test
    fun failedLoginOffersHelpPage() {
        driver.openLogin()
        driver.type(R.id.et_email_login, "teacher1@theresianum.test")
        driver.type(R.id.et_password_login, "wrong-password")
        driver.click(R.id.btn_login)
        dialogShows(driver.app.getString(R.string.login_error_dialog_message))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val browser = driver.follow("WebBrowserActivity_")
        assertEquals(driver.app.getString(R.string.help_center_login), shadowOf(browser.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    /** The confirmation e-mail is sent again to an address not yet confirmed, and not to a confirmed one. */
    @Test
    fun confirmationEmailIsSentAgain() {
        driver.backend.account("u-parent2").addProperty("validated", false)
        driver.openLogin()
        driver.type(R.id.et_email_login, "parent2@theresianum")
        openProblem("Confirm email")
        // The address typed at login comes along; incomplete, it can't be sent.
        driver.waitUntil("send disabled") { !driver.view<View>(R.id.btn_resendEmailPassword).isEnabled }

        driver.type(R.id.et_email, "teacher1@theresianum.test")
        driver.click(R.id.btn_resendEmailPassword)
        driver.waitForText(driver.app.getString(R.string.email_already_validated))

        driver.type(R.id.et_email, "parent2@theresianum.test")
        driver.click(R.id.btn_resendEmailPassword)
        dialogShows(driver.app.getString(R.string.sent_email_known))
        assertEquals(1, mails("validation", "parent2@theresianum.test").size)
        assertEquals(0, mails("validation", "teacher1@theresianum.test").size)
    }

    /** A password-reset e-mail goes to a known address; an unknown one is told so. */
    @Test
    fun passwordResetEmailGoesToKnownAddress() {
        driver.openLogin()
        openProblem("Reset password")
        driver.type(R.id.et_email, "nobody@theresianum.test")
        driver.click(R.id.btn_resendEmailPassword)
        dialogShows(driver.app.getString(R.string.reset_password_email_unknown))
        ShadowDialog.getLatestDialog().dismiss()

        driver.type(R.id.et_email, "teacher1@theresianum.test")
        driver.click(R.id.btn_resendEmailPassword)
        dialogShows(driver.app.getString(R.string.sent_email_known))
        assertEquals(1, mails("password_reset", "teacher1@theresianum.test").size)
    }

    /**
     * The build hides the SSO entry, so the SSO screen is started as its callers start it; it opens
     * the SSO page, and back in the app the login completes once the page has signed the user in.
     */
    @Test
    fun ssoLoginCompletesAfterSsoPage() {
        driver.openLogin()
        assertFalse(driver.view<View>(R.id.btn_log_in_with_sso).isShown)
        val sso = Robolectric.buildActivity(LoginWithSsoActivity::class.java, LoginWithSsoActivity.getIntent(driver.app, "")).setup()
        driver.screen = sso.get()
        val page = generateSequence { shadowOf(driver.app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.dataString!!

        // Back before signing in on the page: the backend doesn't know the SSO id yet.
        sso.pause().stop().restart().start().resume()
        dialogShows(driver.app.getString(R.string.login_sso_error))
        ShadowDialog.getLatestDialog().dismiss()

        URL("$page?login=teacher1@theresianum.test").readText()
        sso.pause().stop().restart().start().resume()
        driver.follow("StartActivity")
        driver.follow("InventoryActivity_")
        driver.waitForText("1A")
    }
}
