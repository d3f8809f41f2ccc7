/*
 * Starts the camera or a picker from @OnClick methods and turns the result into a local file in
 * onActivityResult. The camera's file is chosen before the camera starts and kept in photoFile,
 * which is saved in and restored from the instance state. A picked uri is copied into a temp file.
 * Either way the listener gets the path and the sheet closes.
 */
package com.renvirix.presentation.dialog

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.Intent.ACTION_GET_CONTENT
import android.content.Intent.CATEGORY_OPENABLE
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.MediaStore.EXTRA_OUTPUT
import android.view.View

import androidx.core.content.FileProvider

import butterknife.OnClick

import com.renvirix.R
import com.renvirix.common.extension.getFileName
import com.renvirix.common.extension.toDDMMYYYY_HHMMSSZ
import com.renvirix.presentation.base.dialog.BaseBottomSheetDialog
import com.renvirix.utils.FileUtils

import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * Bottom sheet to take a photo, pick one from the gallery or delete the current one. A taken or
 * picked photo reaches the listener as a local file.
 */
class EditPhotoBottomSheetDialog : BaseBottomSheetDialog() {

    companion object {
        private const val REQUEST_TAKE_PHOTO = 111
        private const val REQUEST_IMAGE = 222
        private const val KEY_PHOTO_FILE = "photo_file"

        /**
         * The listener is a plain field, not an argument, so after the system recreates the dialog
         * it is null and the listener?. calls do nothing until it is set again.
         */
        fun newInstance(listener: Listener): EditPhotoBottomSheetDialog =
            EditPhotoBottomSheetDialog().apply { this.listener = listener }
    }

    interface Listener {
        fun onPhotoSelected(photo: FileItem)
        fun onDeleteClicked()
    }

    data class FileItem(val path: String)

    var listener: Listener? = null
    private var photoFile: File? = null

    override fun getLayoutId() = R.layout.bottom_sheet_dialog_edit_photo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(KEY_PHOTO_FILE)?.let { photoFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoFile?.let { outState.putString(KEY_PHOTO_FILE, it.absolutePath) }
    }

    @OnClick(R.id.tv_take_class_photo, R.id.tv_gallery_photo)
    fun onClick(view: View) {
        if (view.id == R.id.tv_take_class_photo) {
            // The camera writes into a new temp file named from the current date and time, with a
            // .jpg ending.
            val file = FileUtils.getTempFile(requireContext(), Date().toDDMMYYYY_HHMMSSZ() + ".jpg")
            photoFile = file
            // The camera receives a FileProvider content uri for the file, under the authority
            // from file_provider_authority, as EXTRA_OUTPUT.
            val uri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider_authority), file)
            startActivityForResult(Intent(ACTION_IMAGE_CAPTURE).putExtra(EXTRA_OUTPUT, uri), REQUEST_TAKE_PHOTO)
        } else {
            val intent = Intent(ACTION_GET_CONTENT).setType("image/*").addCategory(CATEGORY_OPENABLE)
            startActivityForResult(Intent.createChooser(intent, ""), REQUEST_IMAGE)
        }
    }

    @OnClick(R.id.tv_delete_photo)
    fun onDeleteClick() {
        listener?.onDeleteClicked()
        dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancelled camera or picker, leaves the sheet open and does
        // not call the listener.
        if (resultCode != RESULT_OK) return

        // A missing photoFile, a result with no uri, or an unknown request code ends here without
        // a callback.
        val file = when (requestCode) {
            REQUEST_TAKE_PHOTO -> photoFile
            REQUEST_IMAGE -> data?.data?.let { copyToTempFile(it) }
            else -> null
        } ?: return

        listener?.onPhotoSelected(FileItem(file.absolutePath))
        dismiss()
    }

    // The picked content is copied into the temp folder, so the crop screen gets a file of its own
    private fun copyToTempFile(uri: Uri): File {
        val context = requireContext()
        // The file keeps the last path segment of the content's name, or falls back to a
        // date-stamped .jpg name when no name is found.
        val fileName = uri.getFileName(context)?.substringAfterLast("/") ?: Date().toDDMMYYYY_HHMMSSZ() + ".jpg"
        val file = FileUtils.getTempFile(context, fileName)
        FileUtils.copyStream(context.contentResolver.openInputStream(uri), FileOutputStream(file))
        return file
    }
}
