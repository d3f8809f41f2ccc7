/*
 * Drives the own-profile screen as a logged-in user and checks both what it shows and the Users
 * row the backend holds afterwards. Each test starts with openProfile, which logs in, taps the
 * profile button and waits until the form is filled, and commits its edits through save, which
 * fires the toolbar's save action. A screen that is finishing is taken as the sign that a save
 * went through, and only then are stored rows read. tearDown resets the driver and puts back the
 * default locale, because one test switches the app language.
 */
package com.renvirix

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The own profile, its notification settings and languages, the password-reset e-mail and a support login code. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val driver = AppDriver()
    /**
     * Read when the test instance is built, before any test body runs, so tearDown can restore
     * whatever default locale was in effect.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        AppDriver.reset()
        Locale.setDefault(locale)
    }

    /**
     * Looks up a stored Users row by id; the tests dereference it with !!, so a missing row fails
     * at once.
     */
    private fun user(id: String) = driver.backend.row("Users", id)

    private fun openProfile(email: String, password: String) {
        driver.logIn(email, password)
        driver.click(R.id.btn_profile)
        driver.follow("UserProfileActivity")
        // Waiting for a non-empty first name means the loaded profile has reached the form; edits
        // made before that could be overwritten when the data arrives.
        driver.waitUntil("profile filled") { driver.view<EditText>(R.id.et_profile_first_name).text.isNotEmpty() }
    }

    /**
     * setText replaces the whole content, and an empty string is how the tests empty a required
     * field.
     */
    private fun edit(id: Int, text: String) = driver.view<EditText>(id).setText(text)

    private fun save() {
        // Fires the same handler as tapping the save item; driver.idle() follows so that
        // validation errors are in place when callers read them.
        driver.view<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        driver.idle()
    }

    /**
     * Null when the layout shows no error, so comparing it with the expected message fails both on
     * a wrong message and on none.
     */
    private fun error(id: Int) = driver.view<TextInputLayout>(id).error?.toString()

    private fun chooseLanguage(title: String) {
        val list = driver.view<ListView>(R.id.languages_list)
        // first throws if no item equals the title, so a missing language fails here, and titles
        // must match the adapter items exactly.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == title }
        // The position doubles as the item id, and no row view is passed.
        list.performItemClick(null, position, position.toLong())
    }

    private fun dialogShows(text: String) = driver.waitUntil("dialog \"$text\"") {
        // Matches by substring on any text in the latest showing dialog, so a message embedded in
        // longer dialog text still counts.
        ShadowDialog.getLatestDialog()?.isShowing == true && driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains(text) }
    }

    /** An emptied name is refused, an e-mail of another account too; the edits are stored and the screen closes. */
    @Test
    fun editProfile() {
        openProfile("teacher1@theresianum.test", "Teacher1!")
        assertEquals("teacher1@theresianum.test", driver.view<EditText>(R.id.et_profile_email).text.toString())
        edit(R.id.et_profile_first_name, "")
        save()
        assertEquals(driver.app.getString(R.string.empty_field_error), error(R.id.til_profile_first_name))

        edit(R.id.et_profile_first_name, "Annemarie")
        edit(R.id.et_profile_teacher_phone, "+43 660 1234567")
        edit(R.id.et_profile_email, "teacher2@theresianum.test")
        save()
        driver.waitUntil("e-mail refused") { error(R.id.til_profile_email) == driver.app.getString(R.string.email_already_in_use) }
        // The first name is still Anna, so the save refused for its e-mail stored none of the
        // other edits either.
        assertEquals("Anna", user("u-teacher1")!!.get("firstName").asString)

        edit(R.id.et_profile_email, "anna.berger@theresianum.test")
        save()
        // A finishing screen marks a successful save; the row is read only after that.
        driver.waitUntil("profile saved") { driver.screen.isFinishing }
        val stored = user("u-teacher1")!!
        assertEquals("Annemarie", stored.get("firstName").asString)
        assertEquals("+43 660 1234567", stored.get("phoneNumber1").asString)
        assertEquals("anna.berger@theresianum.test", stored.get("email").asString)
    }

    /** A teacher's quiet hours (from the defaults, one time changed), mute on weekends and no e-mails are stored and shown again. */
    @Test
    fun notificationSettings() {
        openProfile("teacher1@theresianum.test", "Teacher1!")
        // The quiet-hours block stays hidden until the switch is turned on, and then shows its
        // defaults of 18:00 to 07:00.
        assertFalse(driver.view<View>(R.id.cl_quiet_hours_layout).isShown)
        driver.click(R.id.sw_quiet_hours)
        assertEquals("18:00", driver.view<TextView>(R.id.tv_quiet_hours_from).text.toString())
        assertEquals("07:00", driver.view<TextView>(R.id.tv_quiet_hours_until).text.toString())
        driver.click(R.id.tv_quiet_hours_from)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            // Sets the from-time to 20:30 and confirms it; the until-time stays at 07:00, which is
            // checked after reopening.
            updateTime(20, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        driver.idle()
        // Each click toggles its control, so weekend mute ends up on and e-mail notifications off;
        // the stored true and false values confirm that.
        driver.click(R.id.sw_mute_on_weekends)
        driver.click(R.id.cb_email_notification_enabled)
        save()
        driver.waitUntil("settings saved") { driver.screen.isFinishing }
        val stored = user("u-teacher1")!!
        assertTrue(stored.get("quietOnWeekends").asBoolean)
        assertFalse(stored.get("emailNotificationsEnabled").asBoolean)

        // A freshly built profile screen must show the settings again from stored data, not from
        // the closed screen's views.
        driver.screen = Robolectric.buildActivity(UserProfileActivity::class.java, UserProfileActivity.newIntent(driver.app)).setup().get()
        driver.waitUntil("quiet hours shown") { driver.view<TextView>(R.id.tv_quiet_hours_from).text.toString() == "20:30" }
        assertEquals("07:00", driver.view<TextView>(R.id.tv_quiet_hours_until).text.toString())
        assertTrue(driver.view<SwitchCompat>(R.id.sw_mute_on_weekends).isChecked)
        assertFalse(driver.view<CheckBox>(R.id.cb_email_notification_enabled).isChecked)
    }

    /** A parent has emergency phones instead of quiet hours. */
    @Test
    fun parentHasNoQuietHours() {
        openProfile("parent1@theresianum.test", "Parent1!")
        assertFalse(driver.view<View>(R.id.sw_quiet_hours).isShown)
        assertFalse(driver.view<View>(R.id.sw_mute_on_weekends).isShown)
        assertTrue(driver.view<View>(R.id.til_additional_profile_parent_phone).isShown)
    }

    /** The app language is applied at once, the translation language chosen from its own list; both are stored. */
    @Test
    fun chooseLanguages() {
        openProfile("teacher1@theresianum.test", "Teacher1!")
        val profile = driver.screen
        assertEquals("Deutsch", driver.view<TextView>(R.id.tv_profile_app_language).text.toString())
        driver.click(R.id.tv_profile_app_language)
        driver.follow("LangFilterActivity")
        val list = driver.view<ListView>(R.id.languages_list)
        // On opening, the language list has the current app language checked.
        assertEquals("Deutsch", list.adapter.getItem(list.checkedItemPosition))
        chooseLanguage("English")
        // Coming back from the list applies English to the profile screen at once, before anything
        // is saved.
        driver.returnTo(profile)
        assertEquals(Locale.ENGLISH, (driver.screen as UserProfileActivity).currentLanguage)
        driver.waitForText("English")

        // The screen is read again after the language change rather than reusing profile, so the
        // later return goes to the screen the driver holds now.
        val recreated = driver.screen
        driver.click(R.id.tv_profile_translation_language)
        driver.follow("LangFilterActivity")
        chooseLanguage("French")
        driver.returnTo(recreated)
        driver.waitForText("French")
        save()
        driver.waitUntil("languages saved") { driver.screen.isFinishing }
        // Languages are stored as codes ("en", "fr"), not as the titles chosen in the list.
        assertEquals("en", user("u-teacher1")!!.get("appLanguageCode").asString)
        assertEquals("fr", user("u-teacher1")!!.get("languageCode").asString)
    }

    /** A password-reset e-mail goes to the own address; a support login code is made and shown. */
    @Test
    fun resetPasswordAndS5SupportLoginCode() {
        openProfile("parent1@theresianum.test", "Parent1!")
        driver.click(R.id.tv_reset_password)
        dialogShows(driver.app.getString(R.string.sent_email_known))
        // Exactly one password-reset mail to the parent's own address, so a duplicate send would
        // fail this.
        assertEquals(1, driver.backend.rows("Mails", "kind", setOf("password_reset")).count { it.get("to").asString == "parent1@theresianum.test" })
        // Dismissed so that the next dialogShows check looks at the support-code dialog and not
        // this one.
        ShadowDialog.getLatestDialog().dismiss()

        driver.click(R.id.tv_generate_support_login_code)
        driver.waitUntil("code made") { driver.backend.rows("SupportLoginCodes", "userId", setOf("u-parent1")).isNotEmpty() }
        // single() requires that exactly one code was made for the user.
        val code = driver.backend.rows("SupportLoginCodes", "userId", setOf("u-parent1")).single().get("code").asString
        // The expected dialog text is built from the stored code, so the code shown must be the
        // one the backend holds.
        dialogShows(driver.app.getString(R.string.support_login_code, code))
    }
}
