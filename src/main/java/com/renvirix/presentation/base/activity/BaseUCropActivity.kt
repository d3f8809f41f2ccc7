/*
 * Wraps the uCrop screen for square photo cropping under a circular mask and exposes an
 * ActivityResultContract that launches it. The contract writes the output over the input URI.
 * Callers get that URI back holding the cropped image, or null when no result intent arrives.
 * After the base onCreate, the activity restyles the library toolbar and replaces the menu with a
 * save action.
 */
package com.renvirix.presentation.base.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.Toolbar

import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

class BaseUCropActivity : UCropActivity() {

    companion object {

        /**
         * This is a getter, so each access builds a new contract object.
         */
        val contract: ActivityResultContract<Uri, Uri?>
            get() =
                object : ActivityResultContract<Uri, Uri?>() {
                override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                    // The result code is not read; any returned intent is handed to
                    // UCrop.getOutput.
                    return if (intent != null) UCrop.getOutput(intent) else null
                }

                // Turns on the circular dimmed overlay and, negated, hides the crop grid and
                // frame.
                val oval = true

                override fun createIntent(context: Context, input: Uri): Intent {
                    val intent = Intent(context, BaseUCropActivity::class.java)
                    intent.putExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, oval)
                    intent.putExtra(UCrop.EXTRA_INPUT_URI, input)
                    // Output goes to the input URI, so the crop overwrites the source image.
                    intent.putExtra(UCrop.EXTRA_OUTPUT_URI, input)
                    intent.putExtra(UCrop.Options.EXTRA_SHOW_CROP_GRID, oval.not())
                    intent.putExtra(UCrop.Options.EXTRA_SHOW_CROP_FRAME, oval.not())
                    // A 1:1 ratio keeps the crop square under the circular overlay.
                    intent.putExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1f)
                    intent.putExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f)

                    intent.putExtra(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, true)
                    intent.putExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR, "")
                    // Caps the saved image at 600 by 600 pixels.
                    intent.putExtra(UCrop.EXTRA_MAX_SIZE_X, 600)
                    intent.putExtra(UCrop.EXTRA_MAX_SIZE_Y, 600)
                    return intent
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar()
    }

    private fun initToolbar() {
        // The !! throws if the layout has no toolbar with this id.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_close_primary)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.background = drawable(R.drawable.toolbar_ucrop_background)
        toolbar.setTitle(R.string.edit_photo)

        toolbar.setTitleTextAppearance(this, R.style.TextUcrop)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)

        return true
    }

    /**
     * Any menu item crops and saves, whatever its id. The navigation icon uses its own listener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        cropAndSaveImage()

        return true
    }

    /**
     * Returns true without calling the base, so the library's menu preparation is skipped.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return true
    }
}
