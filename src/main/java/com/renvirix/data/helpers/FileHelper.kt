/*
 * Keeps copies of message attachments under a "files" folder in the app's external cache. Every
 * path getter rebuilds its folder chain and creates missing folders. Each getter returns null when
 * no external cache is available. getFilePathToSend fills a message's folder. The
 * getFilesForMessage-style readers list what is in it.
 */
package com.renvirix.data.helpers

import android.content.Context
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class FileHelper constructor(private val context: Context) {

    /**
     * Each read creates the cache folder and a .nomedia marker if they are missing.
     */
    private val cacheDir: File?
        get() {
            val cacheDir = context.externalCacheDir

            if (cacheDir != null && !cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // hiding gallery
            createNoMediaFile(cacheDir)
            return cacheDir
        }

    private fun createNoMediaFile(dir: File?) {
        // createNewFile does nothing when the marker already exists, so repeated calls are
        // harmless.
        if (dir != null && dir.exists()) {
            try {
                File(dir, ".nomedia").createNewFile()
            } catch (ignored: IOException) {
            }

        }
    }

    /**
     * The result is "<external cache>/files", or null when the cache is null.
     */
    private val fileDir: File?
        get() {
            var file = cacheDir

            file = file?.let { File(it.path + "/files") }

            if (file != null && !file.exists()) {
                file.mkdirs()
            }
            return file
        }

    /**
     * Returns "<files>/<messageId>" and creates it if needed. Returns null without a files folder.
     */
    fun getMessageDir(messageId: String): File? {
        val dir = fileDir

        var file: File? = null
        if (dir != null && dir.exists()) {
            file = File(dir.path + "/" + messageId)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return file
    }

    private fun getTempFolder(): File {
        val file = File(context.externalCacheDir, "/temp/")
        file.parentFile?.mkdirs()
        return file
    }

    private fun getTempResizedFolder(): File {
        val fp = File(context.externalCacheDir, "/tempResized/")
        fp.parentFile?.mkdirs()
        return fp
    }

    /**
     * Copies each attachment into the message folder and returns the new paths.
     */
    fun getFilePathToSend(messageId: String, files: List<AttachmentFile>): List<String> {
        val messageDir = getMessageDir(messageId)
        val list = ArrayList<String>()
        if (messageDir != null) {
            for (file in files) {
                val path = file.filePath
                val fileTemp = File(path)
                val newFile =
                    File("${messageDir.path}/${file.name!!.lowercase(Locale.getDefault())}")
                try {
                    newFile.createNewFile()
                    FileUtils.copyStream(FileInputStream(fileTemp), FileOutputStream(newFile))
                    list.add(newFile.path)
                } catch (ignored: Exception) {
                }
            }
            // The temp folders are cleared only when the message folder exists.
            FileUtils.deleteRecursively(getTempFolder())
            FileUtils.deleteRecursively(getTempResizedFolder())
        }
        return list
    }

    fun getFilesForMessage(messageId: String): List<String> {
        val list = ArrayList<String>()
        val messageDir = getMessageDir(messageId)
        if (messageDir != null && messageDir.exists()) {
            val files = messageDir.listFiles()
            files?.forEach {
                list.add(it.path)
            }
        }
        return list
    }

    fun getAttachmentFilesForMessage(messageId: String): List<File> {
        val messageDir = getMessageDir(messageId)
        if (messageDir != null && messageDir.exists()) {
            val files = messageDir.listFiles()

            // A null listing from listFiles is also turned into an empty list.
            if (files.isNullOrEmpty()){
                return emptyList()
            }

            return files.asList()
        }
        return emptyList()
    }

    fun getFoxServicesDir(): File? {
        val dir = fileDir

        var file: File? = null
        if (dir != null && dir.exists()) {
            file = File(dir.path + "/services")
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        return file
    }

    /**
     * Returns the path of the first file in the services folder whose name contains serviceId,
     * ignoring case. For example, "ab" matches "xAB.pdf". Returns "" when nothing matches.
     */
    fun getFileForService(serviceId: String): String {
        val dir = getFoxServicesDir()
        var file: File? = null
        if (dir != null && dir.exists()) {
            val files = dir.listFiles()
            if (files?.isNotEmpty() == true) {
                for (f in files) {
                    if (f.name.contains(serviceId, ignoreCase = true)) {
                        file = f
                        break
                    }
                }
            }
        }
        return if (file != null) file.path else ""
    }
}
