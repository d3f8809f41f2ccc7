/*
 * Resolves a display file name and a MIME-derived extension for a Uri, choosing the lookup by
 * provider authority and scheme. getFileName sends document Uris to a per-provider lookup, plain
 * content Uris to a display-name query, and file Uris to their last path segment. Media documents
 * are resolved against MediaStore tables by row id. Queries that find no row fall back to
 * getDefaultName.
 */
package com.renvirix.common.extension

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

fun Uri.isExternalStorageDocument() = "com.android.externalstorage.documents" == authority

fun Uri.isDownloadsDocument() = "com.android.providers.downloads.documents" == authority

fun Uri.isMediaDocument() = "com.android.providers.media.documents" == authority

fun Uri.isGooglePhotosUri() =
    "com.google.android.apps.photos.content" == authority || "com.google.android.apps.photos.contentprovider" == authority

fun Uri.isGoogleDriveUri() = "com.google.android.apps.docs.storage" == authority

/**
 * Null when the resolver reports no type or MimeTypeMap knows no extension for it.
 */
fun Uri.getTypeFile(context: Context): String? =
    MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context))

fun Uri.getMimeType(context: Context): String? = context.contentResolver.getType(this)

fun Uri.isSupportedMimeType(context: Context, types: Array<out String>): Boolean =
    types.contains(getMimeType(context))


fun Uri.getFileName(context: Context): String? {
    when {
        // A document Uri matching none of these branches and not using the content scheme ends the
        // outer when and gets the default name.
        DocumentsContract.isDocumentUri(context, this) -> when {
            isExternalStorageDocument() -> return lastPathSegment
            isDownloadsDocument() || isGoogleDriveUri() -> return getDisplayNameColumn(context)
            isMediaDocument() -> return mediaDocumentAction(context)
            "content".equals(scheme, ignoreCase = true) -> return getDisplayNameColumn(context)
        }
        "content".equals(scheme, ignoreCase = true) -> return when {
            isGooglePhotosUri() -> lastPathSegment
            else -> getDisplayNameColumn(context)
        }
        "file".equals(scheme, ignoreCase = true) -> return lastPathSegment
    }
    return getDefaultName(context)
}

// Document ids have the form "<type>:<id>"
fun Uri.mediaDocumentAction(context: Context): String? {
    val documentId = DocumentsContract.getDocumentId(this)
    val split = documentId.split(":")
    // For an id like "image:42", split[0] picks the MediaStore table and split[1] is queried as
    // _id, so the id must contain a colon.
    val uri = when (split[0]) {
        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        "document" -> {
            // On Android 11 and later, the document Uri itself is queried for its display name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return getDisplayNameColumn(context)
            }
            MediaStore.Files.getContentUri("external")
        }
        else -> null
    }
    val selection = "_id=?"
    val selectionArgs = arrayOf(split[1])
    // An unrecognised type leaves uri null, which yields the default name.
    return uri?.getDisplayNameColumn(context, selection, selectionArgs) ?: getDefaultName(context)
}

fun Uri.getDisplayNameColumn(
    context: Context,
    selection: String? = null,
    selectionArgs: Array<String>? = null
): String? {

    val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
    // use closes the cursor on every exit, including the early return inside the block.
    context.contentResolver?.query(this, projection, selection, selectionArgs, null)
        .use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            }
        }
    return getDefaultName(context)
}

/**
 * For example, type image/png gives "file.png", and an unknown or missing MIME type gives
 * "file.jpg".
 */
fun Uri.getDefaultName(context: Context) =
    "file." + (getTypeFile(context) ?: "jpg")
