/*
 * Drives the registration flows through the app's screens with an AppDriver, then checks both what
 * the screens show and which rows the test backend stored. The private helpers are the wizard's
 * steps in order: openRegistration leaves RegistrationActivity on screen, enterCode fills the
 * first step, and enterEmailAndPassword and enterNameAndComplete each wait for their own step's
 * field before typing, so they only work when called in that sequence. Tests cover a teacher code,
 * a parent code, adding a class while signed in, a demo account, and demo-class access without any
 * code. AppDriver.reset runs after every test.
 */
package com.renvirix

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.gson.JsonObject
import com.renvirix.presentation.view.CustomEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** A new account with an invitation code, another class with a code, and demo access. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver; backend
     * rows are read through driver.backend.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    /**
     * Rows of the backend's Mails table whose kind matches; counting them shows how many
     * validation or demo mails a step sent.
     */
    private fun mails(kind: String) = driver.backend.rows("Mails", "kind", setOf(kind))

    /**
     * Collects every text under the field's view, so an error message shown on it can be found
     * with contains.
     */
    private fun fieldError(id: Int) = driver.texts(driver.view<View>(id))

    /** Waits until the next step's view [id] shows. */
    private fun waitForView(id: Int) = driver.waitUntil("view $id") { driver.find { it.id == id } != null }

    /**
     * Begins at the login screen, so it is only for a user who is not signed in; adding a code
     * while signed in reaches RegistrationActivity another way.
     */
    private fun openRegistration() {
        driver.openLogin()
        driver.click(R.id.btn_registration)
        driver.follow("RegistrationActivity")
    }

    /**
     * Only types and presses continue, without waiting; each caller waits for its own outcome, an
     * error text or the next step's content.
     */
    private fun enterCode(code: String) {
        driver.type(R.id.et_code, code)
        driver.click(R.id.btn_continue)
    }

    /**
     * Waits for the confirm-password field, which marks the credentials step. Both password fields
     * get the same value, so only the e-mail can be refused here.
     */
    private fun enterEmailAndPassword(email: String) {
        waitForView(R.id.et_confirm_password)
        driver.type(R.id.et_email, email)
        driver.type(R.id.et_password, "Secret1!")
        driver.type(R.id.et_confirm_password, "Secret1!")
        driver.click(R.id.btn_continue)
    }

    /**
     * Ends on the screen that asks the user to confirm the e-mail. The title dialog's second entry
     * is what the teacher test later expects stored as "Mrs".
     */
    private fun enterNameAndComplete() {
        waitForView(R.id.et_first_name)
        driver.type(R.id.et_first_name, "Eva")
        driver.type(R.id.et_last_name, "Lang")
        // No title chosen yet: the account can't be created.
        assertFalse(driver.view<View>(R.id.btn_complete).isEnabled)
        driver.click(R.id.cs_title)
        driver.chooseInDialog(1)
        driver.click(R.id.btn_complete)
        driver.follow("ConfirmationEmailActivity_")
    }

    /**
     * A new teacher registers with the code of 2B, waits on the confirm-your-
     * e-mail screen, has the e-mail sent again, and logs in to find 2B.
     */
    @Test
    fun teacherRegistersWithCodeAndConfirmsEmail() {
        openRegistration()
        // An empty code is refused at once with the empty-field error, so it is asserted with no
        // wait.
        enterCode("")
        assertTrue(fieldError(R.id.et_code).contains(driver.app.getString(R.string.empty_field_error)))
        // An unknown code is refused only after the backend answers, which is why this check
        // polls.
        enterCode("NO-SUCH-CODE")
        driver.waitUntil("code refused") { fieldError(R.id.et_code).contains(driver.app.getString(R.string.invitation_code_invalid)) }
        // The code is typed in lower case here and in upper case when a class is added, so both
        // forms are accepted.
        enterCode("t2b-4821")

        driver.waitForText("Theresianum Volksschule")
        // Continue stays disabled until the info box is ticked.
        assertFalse(driver.view<View>(R.id.btn_continue).isEnabled)
        driver.view<CheckBox>(R.id.cb_accept_info).isChecked = true
        driver.click(R.id.btn_continue)

        enterEmailAndPassword("teacher1@theresianum.test")
        // An address that already has an account shows a dialog. Once it is dismissed, only the
        // e-mail is retyped, because the password fields are still filled on the same step.
        driver.waitUntil("e-mail in use") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        driver.type(R.id.et_email, "eva.lang@theresianum.test")
        driver.click(R.id.btn_continue)
        enterNameAndComplete()
        driver.waitForText("eva.lang@theresianum.test")
        // single() fails on zero or several users, so this also proves that exactly one account
        // was created.
        val user = driver.backend.rows("Users", "email", setOf("eva.lang@theresianum.test")).single()
        assertEquals("Mrs", user.get("title").asString)
        // The new teacher is linked to class c-2 through TeacherToClasses, the class behind the
        // code.
        assertEquals("c-2", driver.backend.rows("TeacherToClasses", "teacherUserId", setOf(user.get("id").asString)).single().get("classId").asString)

        driver.click(R.id.btn_send)
        driver.waitForText(driver.app.getString(R.string.sent_email_known))
        val sent = mails("validation").filter { it.get("to").asString == "eva.lang@theresianum.test" }
        // Two validation mails: one sent when the account was completed and one from the resend.
        assertEquals(2, sent.size)
        // Once the link is opened the address is confirmed and isn't sent again.
        URL(BuildConfig.BACKEND_URL + sent.last().get("content").asString.substringAfter(": ")).readText()
        driver.click(R.id.btn_send)
        // The same send button now reports that the address is already validated instead of
        // sending a third mail.
        driver.waitForText(driver.app.getString(R.string.email_already_validated))

        driver.click(R.id.btn_to_login)
        // Signing in with the new account reaches the inventory, where the class from the code
        // must be listed.
        driver.follow("LoginActivity_")
        driver.type(R.id.et_email_login, "eva.lang@theresianum.test")
        driver.type(R.id.et_password_login, "Secret1!")
        driver.click(R.id.btn_login)
        driver.follow("InventoryActivity_")
        driver.waitForText("2B")
    }

    /** A parent's code names the child; relationship and guardianship must be chosen. */
    @Test
    fun parentRegistersWithRelationshipToChild() {
        openRegistration()
        enterCode("P2B-3377")
        // A parent code shows the child's name before anything else is asked.
        driver.waitForText("Mia Wagner")
        driver.click(R.id.btn_continue)
        // Continuing with no relationship chosen puts the "please choose" error on the selector.
        assertTrue(fieldError(R.id.relationship_select).contains(driver.app.getString(R.string.please_choose)))
        driver.click(R.id.relationship_select)
        // The second entry is stored as relationType "Father", and the first guardianship entry is
        // stored as "true", as asserted below.
        driver.chooseInDialog(1)
        driver.click(R.id.confirmation_select)
        driver.chooseInDialog(0)
        driver.click(R.id.btn_continue)

        enterEmailAndPassword("mia.parent@theresianum.test")
        enterNameAndComplete()
        val user = driver.backend.rows("Users", "email", setOf("mia.parent@theresianum.test")).single()
        // Exactly one ParentsToChildren row links the new parent to child p-4.
        val link = driver.backend.rows("ParentsToChildren", "parentUserId", setOf(user.get("id").asString)).single()
        assertEquals("p-4", link.get("childId").asString)
        assertEquals("Father", link.get("relationType").asString)
        assertEquals("true", link.get("isLegalGuardian").asString)
    }

    /** A signed-in teacher adds 2B with its code and finds it in the list. */
    @Test
    fun teacherAddsClassWithCode() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_add_code)
        driver.follow("RegistrationActivity")
        // When a code is added while signed in, the no-code path is hidden.
        assertFalse(driver.view<View>(R.id.btn_no_code).isShown)
        enterCode("T2B-4821")
        driver.waitForText("Theresianum Volksschule")
        driver.view<CheckBox>(R.id.cb_accept_info).isChecked = true
        driver.click(R.id.btn_continue)
        // With a signed-in user, the registration screen closes after this step instead of asking
        // for credentials.
        driver.waitUntil("registration closed") { driver.screen.isFinishing }

        // Relaunching shows the inventory, which must now list the added class.
        driver.launch()
        driver.follow("InventoryActivity_")
        driver.waitForText("2B")
    }

    /** A demo account can't add codes in the app and is sent to the web. */
    @Test
    fun demoAccountAddsCodesOnlyOnTheWeb() {
        // Marks the seeded teacher as a demo account before signing in, so add-code leads to the
        // web-only screen instead of registration.
        driver.backend.update("Users", "u-teacher1", JsonObject().apply { addProperty("isDemoAccount", true) }, null)
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_add_code)
        driver.follow("FeatureOnlyForWebActivity_")
    }

    /** Without a code a user asks for a demo class by e-mail, and has the e-mail sent again. */
    @Test
    fun demoClassAccessIsSentAndSentAgain() {
        openRegistration()
        driver.click(R.id.btn_no_code)
        driver.follow("AccessDemoClassActivity")
        driver.click(R.id.btn_create_demo_class)

        // The demo step's agree box appears after the button; continue stays disabled until it is
        // ticked.
        waitForView(R.id.cb_agree)
        assertFalse(driver.view<View>(R.id.btn_continue).isEnabled)
        driver.view<CheckBox>(R.id.cb_agree).isChecked = true
        driver.type(R.id.et_email, "curious@school.test")
        driver.click(R.id.btn_continue)
        waitForView(R.id.btn_resend)
        assertEquals("curious@school.test", driver.view<TextView>(R.id.tv_email).text.toString())
        // The sent confirmation stays hidden after the first mail and only appears once the mail
        // is sent again.
        assertFalse(driver.view<TextView>(R.id.tv_sent).isShown)
        // Exactly one demo mail went out, to the typed address.
        assertEquals(listOf("curious@school.test"), mails("demo").map { it.get("to").asString })

        driver.click(R.id.btn_resend)
        driver.waitUntil("sent again") { driver.view<TextView>(R.id.tv_sent).isShown }
        // Resending adds a second demo mail.
        assertEquals(2, mails("demo").size)
        driver.click(R.id.btn_go_to_login)
        driver.follow("LoginActivity_")
    }
}
