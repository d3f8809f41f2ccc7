package com.renvirix.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.net.URLConnection

object NewFileUtils {

    private const val FILES_DIR = "/files"
    private const val NO_MEDIA = ".nomedia"

    /**
     * Save a file to download folder.
     * This will return true on success and false on failure.
     *
     * @param context     use application context to avoid any leaks.
     * @param filePath    source file path.
     * @param fileName    the file name after save to the download folder
     */
    fun saveFile(context: Context, filePath: String, fileName: String?): Boolean {
        val file = File(filePath)
        val resolver = context.contentResolver
        // MediaStore.Downloads and VOLUME_EXTERNAL_PRIMARY need API level 29 or higher.
        val downloadUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val displayName = if (fileName != null) {
            fileName
        } else {
            file.name
        }
        // An unknown extension gives an empty MIME type, not null.
        val mimeType = guessContentTypeFromName(displayName)
        val newFile = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        try {
            resolver.insert(downloadUri, newFile)?.also { downloadedFileUri ->
                resolver.openOutputStream(downloadedFileUri)?.use { outputStream ->
                    val inputStream = file.inputStream().buffered()
                    inputStream.use { it.copyTo(outputStream, 1024) }
                    outputStream.close()
                    inputStream.close()
                    // This is a non-local return from inside the inline also and use blocks. The throw
                    // below runs only when insert or openOutputStream returned null.
                    return true
                }
            }
            throw IOException("outputStream not found")
        } catch (e: Exception) {
            // Any failure, including a missing source file, ends in false.
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun guessContentTypeFromName(fileName: String?): String {
        return try {
            // '#' is stripped before the lookup, so "a#b.pdf" is checked as "ab.pdf". Null or
            // unknown names yield "".
            URLConnection.guessContentTypeFromName(fileName?.replace("#", "")) ?: ""
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Resolves to externalCacheDir/files/services, or null when the external cache is unavailable.
     * mkdirs results are not checked, so the directory may still be missing.
     */
    fun getFoxServicesDir(context: Context): File? {
        var root: File? = getFileDir(context)
        if (root != null && root.exists()) {
            root = File("${root.path}/services")
            if (!root.exists()) {
                root.mkdirs()
            }
            return root
        }
        return null
    }

    private fun getFileDir(context: Context): File? {
        val dir = getCacheDir(context)
        val filesDir = if (dir != null) {
            File("${dir.path}$FILES_DIR") // "/files"
        } else {
            null
        }
        if (filesDir != null && !filesDir.exists()) {
            filesDir.mkdirs()
        }
        return filesDir
    }

    private fun getCacheDir(context: Context): File? {
        val root: File? = context.externalCacheDir
        if (root != null && !root.exists()) {
            root.mkdirs()
        }
        // The .nomedia file keeps media scanners from indexing the cached files.
        createNoMediaFile(root)
        return root
    }

    private fun createNoMediaFile(dir: File?) {
        if (dir != null && dir.exists()) {
            try {
                File(dir, NO_MEDIA).createNewFile()
            } catch (ignored: IOException) {
            }
        }
    }
}
