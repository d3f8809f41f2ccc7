package com.renvirix

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.domain.hint.GetIsHintShownUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.model.valueOrNull
import com.renvirix.domain.purchase.CheckExpirationUseCase
import com.renvirix.domain.purchase.CheckExpirationUseCase.Expiration
import com.renvirix.settings.Hint
import com.renvirix.ui.activities.PremiumAboutActivity_
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * The plan's expiry reminder and block, the feature lists with
 * contact sales or the blocker, the upsell at a limit and the premium about screen; and the
 * inventory's more-features hint. The seed's school is on the
 * free plan, run out on 31.08.2025.
 */
@RunWith(RobolectricTestRunner::class)
class PlansTest : KoinComponent {
    private val driver = AppDriver()
    private val app = driver.app

    @After
    fun tearDown() = AppDriver.reset()

    private fun inDays(days: Long) =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now().plus(days, ChronoUnit.DAYS))

    private fun expiration(inventoryId: String) =
        runBlocking { get<CheckExpirationUseCase>()(CheckExpirationUseCase.Params(inventoryId, false)).getValueOrNull() }

    private fun dialogShows(text: String) = driver.waitUntil("dialog \"$text\"") {
        ShadowDialog.getLatestDialog()?.isShowing == true && driver.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(text)
    }

    /** The school's admin opens its administration, which checks the plan first. */
    private fun openAdministrationAsAdmin() {
        driver.logIn("principal@theresianum.test", "Principal1!")
        driver.click(R.id.btn_admin)
        driver.follow("FeatureListToContactSalesActivity")
    }

    /** The run-out plan stops the admin, who orders a plan from sales; the request ends the reminders. */
    @Test
    fun expiredPlanAndT2ContactSales() {
        openAdministrationAsAdmin()
        assertFalse(driver.view<View>(R.id.tv_ask_tomorrow).isShown)
        driver.click(R.id.btn_next)
        driver.follow("ContactSalesActivity")
        // No plan chosen yet: nothing to send.
        assertFalse(driver.view<View>(R.id.btn_send).isEnabled)
        driver.click(R.id.view_order_plus_button)
        driver.click(R.id.btn_send)
        driver.follow("StartActivity")
        val request = driver.backend.rows("FeatureChangeRequests", "schoolId", setOf("s-1")).single()
        assertEquals("Plus", request.get("purchasedFeature").asString)
        assertEquals(Expiration.ChangeRequestWasAlreadySent, expiration("s-1"))
    }

    /** A plan that ends within 60 days reminds the admin, who is asked again tomorrow. */
    @Test
    fun reminderBeforeThePlanEndsAndT3AskMeTomorrow() {
        val until = inDays(30)
        TestBackend.setPlan("Schools", "s-1", "Plus", until)
        openAdministrationAsAdmin()
        assertTrue(driver.texts().contains(app.getString(R.string.your_plan_ends_on, Date.from(Instant.parse(until)).toDDMMYYYY())))
        driver.click(R.id.tv_ask_tomorrow)
        driver.waitUntil("reminder closed") { driver.screen.isFinishing }
        assertEquals(Expiration.AskTomorrow, expiration("s-1"))
    }

    /** In a school no longer valid, a teacher meets the blocker of the school, then of the class, which leaves the class. */
    @Test
    fun deactivatedSchoolAndClassBlockTeacher() {
        driver.backend.update("Common", "s-1", JsonObject().apply { addProperty("isSchoolValid", false) }, null)
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        val inventory = driver.screen
        driver.click(R.id.btn_admin)
        driver.follow("BlockerActivity")
        assertTrue(driver.texts().containsAll(listOf(app.getString(R.string.your_school), app.getString(R.string.was_deactivated_on, Date.from(Instant.parse("2025-08-31T22:00:00Z")).toDDMMYYYY()))))
        driver.click(R.id.btn_ok)
        assertTrue(driver.screen.isFinishing)

        driver.screen = inventory
        driver.clickText("1A")
        driver.follow("MainActivity")
        driver.follow("BlockerActivity")
        assertTrue(driver.texts().containsAll(listOf(app.getString(R.string.your_class), "1A", app.getString(R.string.to_continue_using_schoolfox_contact_fox_admin))))
        driver.click(R.id.btn_ok)
        driver.follow("StartActivity")
    }

    /** A teacher of a school with an admin sees the features, then is sent to the admin. */
    @Test
    fun teacherGoesFromFeatureListToBlocker() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_news)
        driver.follow("DisabledFeatureListToBlockerActivity")
        driver.click(R.id.btn_next)
        driver.follow("BlockerActivity")
        assertTrue(driver.texts().contains(app.getString(R.string.please_contact_your_admin_to_upgrade_plan)))
        driver.click(R.id.btn_ok)
        assertTrue(driver.screen.isFinishing)
    }

    /** The school's admin goes from the feature list to the web price calculator of the school. */
    @Test
    fun adminGoesFromFeatureListToPriceCalculator() {
        driver.installBrowser()
        driver.logIn("principal@theresianum.test", "Principal1!")
        driver.click(R.id.btn_timetable)
        driver.follow("DisabledFeatureListToContactSalesActivity")
        driver.click(R.id.btn_next)
        assertEquals(app.getString(R.string.url_price_calculator, "s-1"), driver.followBrowser())
    }

    /** With no video minutes left, a teacher's parent-teacher meeting call offers the upgrade, which asks for the admin. */
    @Test
    fun videoLessonWithoutMinutesShowsUpgrade() {
        driver.backend.insert("Messages", JsonParser.parseString(
            """{"id": "m-v", "schoolClassId": "c-1", "topic": "Sprechstunde", "messageType": "Meeting", "isVideoConference": true, "isDone": false, "startDate": "${inDays(1)}", "endDate": "${inDays(1)}"}"""
        ).asJsonObject, null)
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.clickText("Sprechstunde")
        dialogShows(app.getString(R.string.reached_minutes_limit))
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        driver.waitForText(app.getString(R.string.please_contact_your_admin_to_upgrade_plan))
        driver.click(R.id.btn_ok)
        driver.idle()
        assertEquals(null, (driver.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("UpgradePlanFragment"))
    }

    /** The premium about screen, which the host starts by its intent. */
    @Test
    fun premiumAbout() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.screen = Robolectric.buildActivity(PremiumAboutActivity_::class.java, PremiumAboutActivity_.intent(app).get()).setup().get()
        driver.waitForText(app.getString(R.string.premium_about_title))
        assertTrue(driver.texts().containsAll(listOf(app.getString(R.string.premium_discovered_feature_dialog_title), app.getString(R.string.premium_about_pdf))))
    }

    /** The more-features hint shows once the rating dialog is closed; tapped, it is marked shown and doesn't come again. */
    @Test
    fun moreFeaturesHintShowsOnce() {
        driver.logIn("teacher1@theresianum.test", "Teacher1!")
        driver.click(R.id.btn_feedback)
        driver.waitUntil("rating dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_close)!!.performClick()
        val hint = app.getString(R.string.inventory_hint_more_features)
        driver.clickText(hint)
        assertFalse(driver.texts().contains(hint))
        driver.waitUntil("hint marked shown") {
            runBlocking { get<GetIsHintShownUseCase>().execute(GetIsHintShownUseCase.Params(Hint.MORE_FEATURES)).first().valueOrNull == true }
        }
    }
}
