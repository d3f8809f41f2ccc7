/*
 * A bottom sheet that lets the user attach files by taking a photo, picking images or picking
 * documents, then copies each chosen content uri into a temp file and returns the copies as path
 * and name pairs. A tap first checks storage permissions: if they are granted, performAction
 * starts the camera or a picker for a result; if not, it requests them with a code tied to the
 * action, and onRequestPermissionsResult maps that code back to the action. onActivityResult turns
 * the returned uris into FileItems through getFileItemFromUri, passes the list to the callback and
 * dismisses the sheet. photoUri carries the camera target from performAction to onActivityResult.
 * allTypesAllowed set to false narrows the document picker and filters every picked uri against
 * mimeTypes.
 */
package com.renvirix.presentation.dialog

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.content.Intent.ACTION_GET_CONTENT
import android.content.Intent.CATEGORY_OPENABLE
import android.content.Intent.EXTRA_ALLOW_MULTIPLE
import android.content.Intent.EXTRA_LOCAL_ONLY
import android.content.Intent.EXTRA_MIME_TYPES
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.MediaStore.EXTRA_OUTPUT
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.OnClick

import com.renvirix.R
import com.renvirix.common.extension.getFileName
import com.renvirix.common.extension.isSupportedMimeType
import com.renvirix.common.extension.toDDMMYYYY_HHMMSSZ
import com.renvirix.presentation.base.dialog.BaseBottomSheetDialog
import com.renvirix.utils.FileUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Date

class AddFileBottomSheetDialog : BaseBottomSheetDialog() {

    companion object {
        const val TAG = "AddFileBottomSheetDialog"

        /**
         * There is one permission code per action, so the pending action can be recovered once the
         * permission dialog answers. These codes are kept apart from the activity result codes
         * below.
         */
        private const val REQUEST_PERMISSIONS_FOR_TAKE_PHOTO = 11
        private const val REQUEST_PERMISSIONS_FOR_GALLERY = 22
        private const val REQUEST_PERMISSIONS_FOR_DOCUMENT = 33

        private const val REQUEST_TAKE_PHOTO = 111
        private const val REQUEST_IMAGE = 222
        private const val REQUEST_DOCUMENT = 333

        private val REQUIRED_PERMISSIONS = arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)

        /**
         * By default every type is allowed and no callback is set. Both values are written
         * straight to fields on the new instance.
         */
        fun newInstance(allTypesAllowed: Boolean = true, callback: ((List<FileItem>) -> Unit)? = null): BottomSheetDialogFragment {
            return AddFileBottomSheetDialog().apply {
                this.callback = callback
                this.allTypesAllowed = allTypesAllowed
            }
        }
    }

    enum class Action {
        TAKE_PHOTO, IMAGE, DOCUMENT
    }

    /**
     * path is the absolute path of the temp copy, and name is the file name used for that copy.
     */
    data class FileItem(val path: String, val name: String)

    private var callback: ((List<FileItem>) -> Unit)? = null
    /**
     * Set just before the camera starts. The camera writes to the uri passed in EXTRA_OUTPUT, so
     * the photo is read from this uri and not from the result intent.
     */
    private var photoUri: Uri? = null
    private var allTypesAllowed = true

    /**
     * Used only when allTypesAllowed is false, both as the picker's EXTRA_MIME_TYPES filter and in
     * the isSupportedMimeType check on each returned uri.
     */
    private val mimeTypes = arrayOf(
        "application/pdf", "image/jpg", "image/jpeg", "image/png",
        "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.oasis.opendocument.formula",
        "application/vnd.oasis.opendocument.presentation",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/vnd.oasis.opendocument.text",
        "application/zip")

    override fun getLayoutId() = R.layout.bottom_sheet_dialog_add_file

    @OnClick(R.id.tv_take_photo, R.id.tv_image, R.id.tv_document)
    fun onClick(view: View) {
        if (isPermissionsGranted()) {
            val action = when (view.id) {
                R.id.tv_take_photo -> Action.TAKE_PHOTO
                R.id.tv_image -> Action.IMAGE
                R.id.tv_document -> Action.DOCUMENT
                else -> throw UnsupportedOperationException()
            }

            performAction(action)
        } else {
            // The action is performed once the permissions are granted
            val permissionsRequestCode = when (view.id) {
                R.id.tv_take_photo -> REQUEST_PERMISSIONS_FOR_TAKE_PHOTO
                R.id.tv_image -> REQUEST_PERMISSIONS_FOR_GALLERY
                R.id.tv_document -> REQUEST_PERMISSIONS_FOR_DOCUMENT
                else -> throw UnsupportedOperationException()
            }
            requestPermissions(REQUIRED_PERMISSIONS, permissionsRequestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result returns here without calling the callback, and the sheet
        // stays open.
        if (resultCode != RESULT_OK) return

        val list = ArrayList<FileItem>()

        // If the copy is rejected as an unsupported type, the callback still runs, with an empty
        // list.
        if (requestCode == REQUEST_TAKE_PHOTO && photoUri != null) {
            getFileItemFromUri(photoUri!!)?.also { list.add(it) }
            callback?.invoke(list)
            dismiss()
            return
        }

        // A picker result with no intent leaves the sheet open and never calls the callback.
        data ?: return

        // A multiple selection arrives in clipData, while a single pick may come only in data. For
        // example, choosing three images gives itemCount 3 and up to three FileItems.
        val clipData = data.clipData
        if (clipData != null) {
            for (index in 0 until clipData.itemCount) {
                val item = clipData.getItemAt(index)
                val uri = item.uri
                getFileItemFromUri(uri)?.also { list.add(it) }
            }
        } else {
            val uri = data.data
            if (uri != null) {
                getFileItemFromUri(uri)?.also { list.add(it) }
            }
        }

        callback?.invoke(list)
        dismiss()
    }

    // Copies the content behind the uri into a temp file
    private fun getFileItemFromUri(uri: Uri): FileItem? {
        val context = requireContext()

        val filePath = uri.getFileName(context)
        // Keeps the text after the last slash, so "docs/report.pdf" becomes "report.pdf". A null
        // name falls back to "file_" followed by System.nanoTime().
        val fileName = filePath?.substringAfterLast("/") ?: "file_" + System.nanoTime()

        // The type check runs before any file is created, so a rejected uri leaves nothing in the
        // temp folder.
        if (!allTypesAllowed && !uri.isSupportedMimeType(context, mimeTypes)) {
            showDialogUnsupportedType()
            return null
        }

        val file = File(FileUtils.getTempFolder(requireContext()).path, fileName)
        file.parentFile?.mkdirs()
        // createNewFile does nothing if the file already exists, and FileOutputStream truncates
        // it, so a later pick with the same name replaces the earlier copy.
        file.createNewFile()

        val inputStream = context.contentResolver.openInputStream(uri)
        val outputStream = FileOutputStream(file)
        FileUtils.copyStream(inputStream, outputStream)

        return FileItem(file.absolutePath, fileName.toString())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults follows the order of REQUIRED_PERMISSIONS, so only the first permission
        // decides whether the action runs. An empty array, as from a cancelled request, does
        // nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
            val action = when (requestCode) {
                REQUEST_PERMISSIONS_FOR_TAKE_PHOTO -> Action.TAKE_PHOTO
                REQUEST_PERMISSIONS_FOR_GALLERY -> Action.IMAGE
                REQUEST_PERMISSIONS_FOR_DOCUMENT -> Action.DOCUMENT
                else -> throw UnsupportedOperationException()
            }
            performAction(action)
        }
    }

    private fun performAction(action: Action) {
        when (action) {
            Action.TAKE_PHOTO -> {
                val takePictureIntent = Intent(ACTION_IMAGE_CAPTURE)
                // With no activity that can handle image capture, the tap does nothing.
                if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
                    val photoFile = try {
                        // The temp name is the current date formatted by toDDMMYYYY_HHMMSSZ plus
                        // ".jpg". If an IOException occurs, photoFile is null and the camera is
                        // not started.
                        FileUtils.getTempFile(requireContext(), Date().toDDMMYYYY_HHMMSSZ() + ".jpg")
                    } catch (ex: IOException) {
                        null
                    }

                    if (photoFile != null) {
                        // The FileProvider authority comes from a string resource and gives the
                        // camera app a content uri it can write the photo to.
                        photoUri = FileProvider.getUriForFile(
                            requireContext(),
                            getString(R.string.file_provider_authority),
                            photoFile
                        )
                        takePictureIntent.putExtra(EXTRA_OUTPUT, photoUri)
                        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                    }
                }
            }

            Action.IMAGE -> {
                val intent = Intent()
                intent.type = "image/*"
                intent.putExtra(EXTRA_ALLOW_MULTIPLE, true)
                intent.putExtra(EXTRA_LOCAL_ONLY, true)
                intent.addCategory(CATEGORY_OPENABLE)
                intent.action = ACTION_GET_CONTENT
                startActivityForResult(Intent.createChooser(intent, ""), REQUEST_IMAGE)
            }

            Action.DOCUMENT -> {
                val intent = Intent()
                intent.type = "*/*"
                intent.putExtra(EXTRA_ALLOW_MULTIPLE, true)
                intent.putExtra(EXTRA_LOCAL_ONLY, true)
                intent.addCategory(CATEGORY_OPENABLE)
                intent.action = ACTION_GET_CONTENT

                if (!allTypesAllowed) {
                    intent.putExtra(EXTRA_MIME_TYPES, mimeTypes)
                    // This overrides the earlier true, so a restricted document pick allows only
                    // one file.
                    intent.putExtra(EXTRA_ALLOW_MULTIPLE, false)
                }
                startActivityForResult(Intent.createChooser(intent, ""), REQUEST_DOCUMENT)
            }
        }
    }

    /**
     * Returns false at the first permission not granted, and true only when both are granted.
     */
    private fun isPermissionsGranted(): Boolean {
        REQUIRED_PERMISSIONS.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) != PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun showDialogUnsupportedType() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.attachments)
            .setMessage(getString(R.string.attachment_unsupported_type))
            .setPositiveButton(R.string.ok, null)
            .show()
        // The sheet closes right after the alert appears, and getFileItemFromUri returns null, so
        // this uri is left out of the callback list.
        dismiss()
    }
}
