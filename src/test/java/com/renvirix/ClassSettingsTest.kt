package com.renvirix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import java.io.File

/** A teacher's class settings, saving them, the class logo (upload and crop, delete) and the plan. */
@RunWith(RobolectricTestRunner::class)
class ClassSettingsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    private fun openSettings() {
        driver.openClass("teacher1@theresianum.test", "Teacher1!", "1A")
        driver.click(R.id.iv_settings)
        driver.follow("ClassSettingsActivity")
        driver.waitForText("Theresianum Volksschule")
    }

    /** Taps a choice of the logo's bottom sheet. */
    private fun photoSheet(choice: Int) {
        val manager = (driver.screen as FragmentActivity).supportFragmentManager
        driver.waitUntil("photo sheet") { manager.findFragmentByTag("EditPhotoBottomSheetDialog")?.view != null }
        driver.tap(manager.findFragmentByTag("EditPhotoBottomSheetDialog")!!.view!!.findViewById(choice)!!)
    }

    private fun ttc(field: String) = driver.backend.row("TeacherToClasses", "ttc-1").get(field).asString

    @Test
    fun viewClassSettings() {
        openSettings()
        driver.waitForText("Clara Winter")
        assertTrue(driver.texts().containsAll(listOf("1A", "Anna Berger", driver.app.getString(R.string.basic))))
    }

    /** An emptied subject is refused; the subject, pupil order and caller-id setting are saved. */
    @Test
    fun saveClassSettings() {
        openSettings()
        val settings = driver.screen
        val subject = driver.view<EditText>(R.id.et_teacher_subject)
        driver.waitUntil("subject loaded") { subject.text.toString() == "Deutsch" }
        subject.setText("")
        val save = { driver.view<Toolbar>(R.id.tb_class_settings_toolbar).menu.performIdentifierAction(R.id.action_save, 0); driver.idle() }
        save()
        assertEquals(driver.app.getString(R.string.empty_field_error), driver.view<TextInputLayout>(R.id.til_teacher_subject).error)

        subject.setText("Sachkunde")
        driver.view<Spinner>(R.id.class_order_of_students_spinner).setSelection(1)
        driver.click(R.id.block_caller_switch)
        save()
        driver.waitUntil("settings closed") { settings.isFinishing }
        assertEquals(listOf("Sachkunde", "LastName", "true"), listOf("subject", "pupilSortOrder", "blockCallerId").map(::ttc))
    }

    /** With a paid plan a picked photo goes through the crop screen and is uploaded as the class logo, then deleted. */
    @Test
    fun uploadCropAndDeleteLogo() {
        TestBackend.setPlan("SchoolClasses", "c-1", "Plus")
        openSettings()
        val settings = driver.screen
        driver.click(R.id.fl_frame_logo)
        photoSheet(R.id.tv_gallery_photo)
        val photo = File(driver.app.cacheDir, "logo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val pick = shadowOf(settings).nextStartedActivityForResult
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        driver.idle()
        val crop = driver.follow("BaseUCropActivity")
        driver.waitUntil("photo loaded") { (driver.find { it is GestureCropImageView } as GestureCropImageView).drawable != null }
        // The host's bitmaps can't be cropped (its graphics only stand in for them), so the crop
        // screen ends as uCrop ends it after a crop: its result with the cropped file's URI.
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        UCropActivity::class.java.getDeclaredMethod("setResultUri", Uri::class.java, Float::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(crop, output, 1f, 40, 40)
        crop.finish()
        driver.returnTo(settings)
        driver.waitUntil("logo stored") { driver.backend.row("SchoolClasses", "c-1").get("pictureId").let { !it.isJsonNull } }
        assertTrue(driver.backend.file("Files/" + driver.backend.row("SchoolClasses", "c-1").get("pictureId").asString)!!.isNotEmpty())

        driver.click(R.id.fl_frame_logo)
        photoSheet(R.id.tv_delete_photo)
        driver.waitUntil("logo deleted") { driver.backend.row("SchoolClasses", "c-1").get("pictureId").isJsonNull }
    }

    /** On the free plan: the logo and the plan label open the disabled-features screen. */
    @Test
    fun freePlanOpensDisabledFeatures() {
        openSettings()
        val settings = driver.screen
        driver.click(R.id.fl_frame_logo)
        driver.follow("DisabledFeatureListToBlockerActivity")
        driver.screen = settings
        driver.clickText(driver.app.getString(R.string.basic))
        driver.follow("DisabledFeatureListToBlockerActivity")
    }
}
