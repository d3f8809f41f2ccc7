/*
 * Builds the chooser intent for attaching a file, combining camera and image sources from
 * ImagePicker with a document picker limited to a list of MIME types. It then turns the activity
 * result into a local Uri. Images go back to ImagePicker, and supported documents with content or
 * file URIs are copied into the temp cache folder through FileUtils.downloadFile. Other types
 * raise a dialog unless allTypes is set. getFileIcon maps the same MIME types to drawable ids.
 */
package com.renvirix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.renvirix.R;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FilesPicker {

    private static final String TAG = FilesPicker.class.getSimpleName();

    /**
     * Overload that allows every MIME type that FileUtils declares.
     */
    public static Intent getFileIntent(Context context, String outfile, boolean doNotOpenCameraImmediately) {
        List<String> fileTypes = Arrays.asList(
                FileUtils.PDF_TYPE,
                FileUtils.JPG_TYPE,
                FileUtils.JPEG_TYPE,
                FileUtils.PNG_TYPE,
                FileUtils.DOC_TYPE,
                FileUtils.XLS_TYPE,
                FileUtils.PPT_TYPE,
                FileUtils.DOCX_TYPE,
                FileUtils.XLSX_TYPE,
                FileUtils.PPTX_TYPE,
                FileUtils.ODF_TYPE,
                FileUtils.ODP_TYPE,
                FileUtils.ODS_TYPE,
                FileUtils.ODT_TYPE,
                FileUtils.ZIP_TYPE
        );

        return getFileIntent(context,  outfile, doNotOpenCameraImmediately, fileTypes);
    }

    /**
     * Returns a chooser combining ImagePicker's intents with one targeted copy of a
     * document-picking intent per app that handles it, or null if that combined list is empty.
     * outfile is passed on to ImagePicker.
     */
    public static Intent getFileIntent(Context context, String outfile, boolean doNotOpenCameraImmediately, List<String> fileTypes) {
        List<Intent> cameraIntents = ImagePicker.getPickImageIntentList(context, outfile);

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes.toArray(new String[0]));

        // addIntentsToList appends to cameraIntents and returns that same list, so both names
        // refer to one list.
        List<Intent> intents = FileUtils.addIntentsToList(context, cameraIntents, intent);

        // In this mode the first list is discarded and rebuilt from ImagePicker's camera-only list
        // plus an ACTION_GET_CONTENT picker restricted to openable documents.
        if(doNotOpenCameraImmediately) {
            cameraIntents = ImagePicker.getCameraIntentList(context, outfile);

            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes.toArray(new String[0]));

            intents = FileUtils.addIntentsToList(context, cameraIntents, intent);
        }

        if(intents.size() > 0) {
            // Deduplicated by package alone, so each app appears once and its first intent wins.
            intents = FileUtils.removeDuplicates(intents, false);

            // The chooser needs one target intent: the last entry serves as target and the rest
            // become extra initial choices. Example: [camera app, files app] makes the files app
            // the target and the camera app an initial intent.
            Intent optionsIntent = intents.remove(intents.size() - 1);
            Intent chooserIntent = Intent.createChooser(optionsIntent, context.getString(R.string.attachment_chooser_title));

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[]{}));
            return chooserIntent;
        } else {
            return null;
        }
    }

    public static Uri getFileUriFromResult(final Context context, int resultCode, final Intent data) {
        return getFileUriFromResult(context, resultCode, data, false, true);
    }

    /**
     * Returns null for a cancelled result. For RESULT_OK, data may be null when the camera wrote
     * to the output file; that result is handled as an image.
     */
    public static Uri getFileUriFromResult(final Context context, int resultCode, final Intent data, boolean allTypes, boolean resizeImage) {
        Log.d(TAG, "getFileUriFromResult, resultCode: " + resultCode);

        if (resultCode != Activity.RESULT_OK) {
            return null;
        }

        Uri tempFileUri = null;
        // The type comes from the result intent first and, failing that, from its data URI through
        // FileUtils.getFileTypeFromURI.
        String type = data != null ? data.getType() : null;
        if(type == null && data != null && data.getData() != null) {
            type = FileUtils.getFileTypeFromURI(context, data.getData());
        }
        if (type == null || type.startsWith("image") || type.endsWith("/image")) {
            tempFileUri = ImagePicker.getImageUriFromResult(context, resultCode, data, resizeImage);
        } else if (
                type.equals(FileUtils.PDF_TYPE)  ||
                type.equals(FileUtils.DOC_TYPE)  ||
                type.equals(FileUtils.XLS_TYPE)  ||
                type.equals(FileUtils.PPT_TYPE)  ||
                type.equals(FileUtils.DOCX_TYPE) ||
                type.equals(FileUtils.XLSX_TYPE) ||
                type.equals(FileUtils.PPTX_TYPE) ||
                type.equals(FileUtils.ODF_TYPE)  ||
                type.equals(FileUtils.ODP_TYPE)  ||
                type.equals(FileUtils.ODS_TYPE)  ||
                type.equals(FileUtils.ODT_TYPE)  ||
                type.equals(FileUtils.ZIP_TYPE)  ||
                allTypes) {
            // A non-null type can only have come from data, so data is non-null in this branch;
            // allTypes sends every non-image type here.
            Uri uri = data.getData();

            if(uri != null &&
                (uri.toString().startsWith("content://") || uri.toString().startsWith("file://"))) {

                String filePath = FileUtils.downloadFile(context, uri, getTempFileName(type));
                if(filePath != null){
                    tempFileUri = Uri.fromFile(new File(filePath));
                }
            } else {
                tempFileUri = uri;
            }

        } else if(!allTypes){
            new AlertDialog.Builder(context)
                    .setTitle(R.string.attachment_unsupported_type)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }

        return tempFileUri;
    }

    /**
     * Returns a relative name, not a file: TEMP_FILES_DIR, then the current epoch milliseconds,
     * then the extension from getFileExtension, such as "/temp/1234.pdf". Two calls within one
     * millisecond give the same name.
     */
    public static String getTempFileName(String type) {
        String extension = FileUtils.getFileExtension(type);
        return FileUtils.TEMP_FILES_DIR + "/" + new Date().getTime() + extension;
    }

    /**
     * Returns 0 for empty, image and unlisted types, so callers must treat 0 as no icon; the old
     * and new formats of one office family share a drawable.
     */
    public static int getFileIcon(String type) {
        int resId = 0;
        if(TextUtils.isEmpty(type)) return resId;

        switch (type) {
            case FileUtils.PDF_TYPE:
                resId = R.drawable.ic_filetype_pdf;
                break;
            case FileUtils.DOC_TYPE:
            case FileUtils.DOCX_TYPE:
                resId = R.drawable.ic_filetype_doc;
                break;
            case FileUtils.XLS_TYPE:
            case FileUtils.XLSX_TYPE:
                resId = R.drawable.ic_filetype_xlsx;
                break;
            case FileUtils.PPT_TYPE:
            case FileUtils.PPTX_TYPE:
                resId = R.drawable.ic_filetype_ppt;
                break;
            case FileUtils.ODF_TYPE:
                resId = R.drawable.ic_filetype_odf;
                break;
            case FileUtils.ODP_TYPE:
                resId = R.drawable.ic_filetype_odp;
                break;
            case FileUtils.ODS_TYPE:
                resId = R.drawable.ic_filetype_ods;
                break;
            case FileUtils.ODT_TYPE:
                resId = R.drawable.ic_filetype_odt;
                break;
            case FileUtils.ZIP_TYPE:
                resId = R.drawable.ic_filetype_zip;
                break;
        }

        return resId;
    }

}
