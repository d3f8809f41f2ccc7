/*
 * Manages the app's files under the external cache directory and moves data in and out of it.
 * getCacheDir resolves the cache root and keeps it in a static field. getFilesDir builds a "files"
 * subfolder on that root, and the message, discussion and drive folder getters build on that
 * subfolder, creating each level on demand. Any of these getters may therefore create directories
 * as a side effect. Stream copiers back downloadFile, copyFileToTempFolder and saveFile, which
 * copy content into the temp area or out to a public folder on external storage. Other helpers map
 * MIME types to extensions, gather and deduplicate intents, and store a per-message signature
 * image.
 */
package com.renvirix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Appended to the cache path as a string, so the leading slash supplies the separator:
     * "<cache>" becomes "<cache>/files".
     */
    private static final String FILES_DIR = "/files";
    /**
     * Used both as a child path of the external cache in getTempFolder and as the prefix of names
     * built by FilesPicker.getTempFileName, so both end up in the same folder.
     */
    public static final String TEMP_FILES_DIR = "/temp";
    /**
     * Marker file placed in the cache root; Android's media scanner skips folders that contain it.
     */
    private static final String NO_MEDIA = ".nomedia";

    /**
     * Cached cache root shared by every folder getter; null when the context offers no external
     * cache directory.
     */
    private static File cacheDir;

    //Supported file types
    public static final String PDF_TYPE = "application/pdf";
    public static final String JPG_TYPE = "image/jpg";
    public static final String JPEG_TYPE = "image/jpeg";
    public static final String PNG_TYPE = "image/png";
    public static final String DOC_TYPE = "application/msword";
    public static final String XLS_TYPE = "application/vnd.ms-excel";
    public static final String PPT_TYPE = "application/vnd.ms-powerpoint";
    public static final String DOCX_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String XLSX_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PPTX_TYPE = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String ODF_TYPE = "application/vnd.oasis.opendocument.formula";
    public static final String ODP_TYPE = "application/vnd.oasis.opendocument.presentation";
    public static final String ODS_TYPE = "application/vnd.oasis.opendocument.spreadsheet";
    public static final String ODT_TYPE = "application/vnd.oasis.opendocument.text";
    public static final String ZIP_TYPE = "application/zip";

    /**
     * Name of the folder that saveFile creates directly under the external storage root.
     */
    public static final String SAVED_FILES_DIRECTORY_NAME = "SchoolFox";

    /**
     * Chunk size used by copyStream; the private saveFile uses its own 1 KiB buffer.
     */
    private static final int BUFFER_SIZE = 8192;

    public static String formatSize(Context context, long input) {
       return Formatter.formatFileSize(context, input);
    }

    /**
     * Re-resolves the cache root when it was never set or has since been deleted, recreating the
     * folder and the .nomedia marker; otherwise returns the cached File. Returns null if the
     * context has no external cache directory.
     */
    public static File getCacheDir(Context context) {
        if(cacheDir == null || !cacheDir.exists()) {
            cacheDir = context.getExternalCacheDir();
            if(cacheDir != null && !cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // Runs only on re-resolution; createNoMediaFile ignores a null or missing directory,
            // so no extra check is needed here.
            createNoMediaFile(cacheDir);
        }
        return cacheDir;
    }

    /**
     * createNewFile leaves an existing marker untouched, and I/O failures are only logged, never
     * thrown.
     */
    public static void createNoMediaFile(File dir) {
        if(dir != null && dir.exists()) {
            try {
                new File(dir, FileUtils.NO_MEDIA).createNewFile();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Copies until end of stream and closes both streams in every case, even on failure, so
     * callers hand over ownership of in and out and must not use them afterwards.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buf, 0, BUFFER_SIZE)) != -1) {
                out.write(buf, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Cached "<cache>/files" folder; the message, discussion and drive getters read it directly
     * after calling getFilesDir.
     */
    private static File filesDir;
    public static File getFilesDir(Context context) {
        // Refreshes the shared cacheDir field first; if it is still null, filesDir is left
        // unchanged.
        getCacheDir(context);

        if(cacheDir != null && (filesDir == null || !filesDir.exists())) {
            filesDir = new File(cacheDir.getPath() + FILES_DIR);
            if(!filesDir.exists()) {
                filesDir.mkdirs();
            }
        }
        return filesDir;
    }

    public static File getMessageDir(Context context, String messageId) {
        // Called for its side effect of refreshing the static filesDir that the next lines read;
        // the result is "<cache>/files/<messageId>", or null when the files folder is unavailable.
        getFilesDir(context);

        File messageDir = null;
        if(filesDir != null && filesDir.exists()) {
            messageDir = new File(filesDir.getPath() + "/" + messageId);
            if(!messageDir.exists()){
                messageDir.mkdirs();
            }
        }
        return messageDir;
    }

    /**
     * Same pattern as getMessageDir under "<cache>/files/discussions/<discussionId>"; mkdirs also
     * creates the intermediate discussions folder.
     */
    public static File getDiscussionDir(Context context, String discussionId) {
        getFilesDir(context);

        File discussionDir = null;
        if(filesDir != null && filesDir.exists()) {
            discussionDir = new File(filesDir.getPath() + "/discussions/" + discussionId);
            if(!discussionDir.exists()){
                discussionDir.mkdirs();
            }
        }
        return discussionDir;
    }

    /**
     * Same pattern under "<cache>/files/fox_drive/<schoolClassId>".
     */
    public static File getFoxDriveDir(Context context, String schoolClassId) {
        getFilesDir(context);

        File foxDriveDir = null;
        if(filesDir != null && filesDir.exists()) {
            foxDriveDir = new File(filesDir.getPath() + "/fox_drive/" + schoolClassId);
            if(!foxDriveDir.exists()){
                foxDriveDir.mkdirs();
            }
        }
        return foxDriveDir;
    }

    /**
     * Lists full paths of the entries in the message folder, creating the folder if needed;
     * returns an empty list when the folder can't be made or listed. Order follows listFiles and
     * is not sorted.
     */
    public static List<String> getFilesForMessage(Context context, String messageId) {
        List<String> files = new ArrayList<>();
        File messageDir = getMessageDir(context, messageId);
        if(messageDir != null && messageDir.exists()){
            File[] fileArray = messageDir.listFiles();
            if(fileArray == null){
                return files;
            }
            for(File file : fileArray) {
                files.add(file.getPath());
            }
        }
        return files;
    }

    /**
     * Discussion counterpart of getFilesForMessage, with the same empty-list fallbacks.
     */
    public static List<String> getFilesForDiscussion(Context context, String discussionId){
        List<String> files = new ArrayList<>();
        File discussionDir = getDiscussionDir(context, discussionId);
        if(discussionDir != null && discussionDir.exists()){
            File[] fileArray = discussionDir.listFiles();
            if(fileArray == null) return files;
            for(File file : fileArray) {
                files.add(file.getPath());
            }
        }

        return files;
    }

    /**
     * Returns File objects instead of paths. The empty fallback is immutable and the filled result
     * is a fixed-size view over the array, so callers must not add or remove items.
     */
    public static List<File> getAttachmentFilesForMessage(Context context, String messageId) {
        List<File> files = Collections.emptyList();
        File messageDir = getMessageDir(context, messageId);
        if(messageDir != null && messageDir.exists()){
            File[] fileArray = messageDir.listFiles();
            if(fileArray == null){
                return files;
            }
            files = Arrays.asList(fileArray);
        }
        return files;
    }

    /**
     * Returns true at once if target is absent. Otherwise the whole tree is renamed and the
     * renamed copy is deleted depth first. The result is false if the rename fails, any child
     * can't be deleted, or the final delete fails.
     */
    public static boolean deleteRecursively(File target) {
        if(!target.exists()){
            return true;
        }

        // move the target to a unique name before deleting it
        File toBeDeleted = new File(target.getAbsolutePath() + System.currentTimeMillis());
        // The rename moves the tree off target's path in one step, so target is gone even if later
        // deletes fail; e.g. "/a/msg" becomes "/a/msg" plus the millisecond count, such as
        // "/a/msg123".
        boolean canBeDeleted = target.renameTo(toBeDeleted);
        boolean success = false;

        if(canBeDeleted){
            boolean allFilesDeleted = true;
            if (toBeDeleted.isDirectory()) {
                // Each child is renamed and removed by its own recursive call; one failure marks
                // the result false, but the loop still tries the remaining children.
                for (File sub : toBeDeleted.listFiles()) {
                    boolean deleted = deleteRecursively(sub);
                    if(!deleted){
                        allFilesDeleted = false;
                    }
                }
            }
            // A directory that still has children can't be deleted, so the delete is skipped in
            // that case.
            if(allFilesDeleted) {
                success = toBeDeleted.delete();
            }
        }

        return success;
    }

    /**
     * Returns the highest integer file name in the message folder, or 0 if there is none; e.g.
     * 3.jpg, 12.jpg and signature.jpg give 12. Calling it creates the message folder if missing.
     */
    public static int getLatestImageNumberForMessage(Context context, String messageId) {
        List<Integer> numbers = new ArrayList<>();

        List<String> filesNames =  getFilesForMessage(context, messageId);
        File file;
        int number;
        for(String filenName : filesNames) {
            file = new File(filenName);
            if(file.exists()) {
                // Strips only the last extension, so "12.jpg" gives 12. Names that are not a
                // plain integer, such as the signature file, are skipped.
                try {
                    number = Integer.parseInt(file.getName().replaceFirst("[.][^.]+$", ""));
                } catch (NumberFormatException e) {
                    continue;
                }
                numbers.add(number);
            }
        }

        int max = 0;
        if(numbers.size() > 0) {
            max = Collections.max(numbers);
        }
        return max;
    }

    /**
     * Returns "<external cache>/temp" without creating it: getParentFile is the cache root itself,
     * so only the root is made. copyFileToTempFolder and getTempFile create the temp level through
     * their own mkdirs.
     */
    public static File getTempFolder(Context context) {
        File tempFolder = new File(context.getExternalCacheDir(), TEMP_FILES_DIR + "/");
        tempFolder.getParentFile().mkdirs();

        return tempFolder;
    }

    /**
     * Appends to the given list one copy of intent for each activity that resolves it, each pinned
     * with setPackage to that activity's package, and returns that same list. Two activities in
     * one package yield two entries with the same package, which removeDuplicates can later
     * collapse.
     */
    public static List<Intent> addIntentsToList(Context context, List<Intent> list,Intent intent) {
        PackageManager pm = context.getPackageManager(); 
        List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0); 
        for(ResolveInfo resolveInfo : resInfo) { 
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        } 
        return list; 
    } 

    /**
     * Returns a new list that keeps, in input order, the first intent for each package, or for
     * each package and MIME type when checkType is true. Example: [A camera, B picker, A picker]
     * with checkType false gives [A camera, B picker]. With checkType true, intents whose type is
     * null never match, so all of them are kept.
     */
    public static List<Intent> removeDuplicates(List<Intent> intents, boolean checkType){
        boolean contains;
        boolean typeEquals;
        boolean packageEquals;
        List<Intent> intentList = new ArrayList<>();

        for(Intent intent : intents) {
            contains = false;
            for(Intent value : intentList) {
                typeEquals = value.getType() != null && intent.getType() != null && value.getType().equals(intent.getType());
                packageEquals = value.getPackage().equals(intent.getPackage());

                if(checkType) {
                    contains = typeEquals & packageEquals;
                } else {
                    contains = packageEquals;
                }
                if(contains) break;

            }
            if(!contains) intentList.add(intent);
        }

        return intentList;
    }

    /**
     * Resolves id under the external cache root, and id may contain folders: "/temp/123.pdf" gives
     * "<cache>/temp/123.pdf". Only the parent folder is created, not the file.
     */
    public static File getTempFile(Context context, String id) {
        File tempFile = new File(context.getExternalCacheDir(), id);
        tempFile.getParentFile().mkdirs();

        return tempFile;
    }

    public static String downloadFile(Context context, Uri fileUri, String id) {
        String filePath = null;
        File file = getTempFile(context, id);

        InputStream is;
        try {
            if(fileUri.toString().startsWith("content://")) {
                is = context.getContentResolver().openInputStream(fileUri);
            } else {
                is = new URL(fileUri.toString()).openStream();
            }

            OutputStream os;
            // If the output can't be opened, the input is closed here, because copyStream, which
            // would otherwise close it, is never reached.
            try {
                os = new FileOutputStream(file);
            } catch (IOException e) {
                is.close();
                throw e;
            }
            FileUtils.copyStream(is, os);

            filePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filePath;
    }

    /**
     * Maps a MIME type to an extension with a leading dot. Empty, null and unlisted types,
     * including image/jpg, fall back to ".jpg".
     */
    public static String getFileExtension(String type) {
        String extension = ".jpg";
        if(TextUtils.isEmpty(type)) return extension;

        switch (type) {
            case FileUtils.PDF_TYPE:
                extension = ".pdf";
                break;
            case FileUtils.PNG_TYPE:
                extension = ".png";
                break;
            case FileUtils.DOC_TYPE:
                extension = ".doc";
                break;
            case FileUtils.XLS_TYPE:
                extension = ".xls";
                break;
            case FileUtils.PPT_TYPE:
                extension = ".ppt";
                break;
            case FileUtils.DOCX_TYPE:
                extension = ".docx";
                break;
            case FileUtils.XLSX_TYPE:
                extension = ".xlsx";
                break;
            case FileUtils.PPTX_TYPE:
                extension = ".pptx";
                break;
            case FileUtils.ODF_TYPE:
                extension = ".odf";
                break;
            case FileUtils.ODP_TYPE:
                extension = ".odp";
                break;
            case FileUtils.ODS_TYPE:
                extension = ".ods";
                break;
            case FileUtils.ODT_TYPE:
                extension = ".odt";
                break;
            case FileUtils.ZIP_TYPE:
                extension = ".zip";
                break;
            case FileUtils.JPEG_TYPE:
                extension = ".jpeg";
                break;
        }

        return extension;
    }

    /**
     * Asks the ContentResolver for the type and, only if it has none, guesses from the file name
     * in the URI path; any exception from the guess is swallowed and null is returned.
     */
    public static String getFileTypeFromURI(Context context, Uri fileUri) {
        String type = context.getContentResolver().getType(fileUri);

        try {
            if (type == null) {
                type = NewFileUtils.guessContentTypeFromName(new File(fileUri.getPath()).getName());
            }
        } catch (Exception e) {}

        return type;
    }

    /**
     * The signature has the fixed name signature.jpg inside the message folder. Returns null when
     * that folder can't be created; otherwise the path is returned whether or not the file exists.
     */
    public static String getSignatureMessagePath(Context context, String messageId) {

        File messageDir = getMessageDir(context, messageId);
        if(messageDir != null && messageDir.exists()){
            return messageDir.getAbsolutePath() + File.separator + "signature.jpg";
        }

        return null;
    }

    /**
     * Replaces any existing signature with btmImage encoded as JPEG at quality 100. Failures are
     * printed and not reported to the caller; the stream is flushed and closed in finally whenever
     * it was opened.
     */
    public static void saveSignatureMessage(Context context, String messageId, Bitmap btmImage) {

        File messageDir = getMessageDir(context, messageId);
        if(messageDir != null && messageDir.exists()){
            File f = new File(messageDir.getAbsolutePath() + File.separator + "signature.jpg");
            if (f.exists()) {
                f.delete();
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
                btmImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing folder or missing signature file makes this a no-op.
     */
    public static void deleteSignatureMessage(Context context, String messageId){

        File messageDir = getMessageDir(context, messageId);
        if(messageDir != null && messageDir.exists()){
            File file = new File(messageDir.getAbsolutePath() + File.separator + "signature.jpg");
            if(file.exists()){
                file.delete();
            }
        }
    }

    public static boolean saveFile(Context context, String filepath) {
        return saveFile(context, filepath, null);
    }

    /**
     * Copies filepath into the SAVED_FILES_DIRECTORY_NAME folder at the external storage root,
     * named name or, when name is null, after the source. Returns false when storage isn't mounted
     * or the copy throws; an existing file of that name is overwritten.
     */
    public static boolean saveFile(Context context, String filepath, String name) {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return false;
        }

        File input = new File(filepath);

        File downloadDir = new File(Environment.getExternalStorageDirectory(), SAVED_FILES_DIRECTORY_NAME);
        // mkdir makes only this one level and its result is ignored; a failure surfaces as an
        // IOException when the file is created.
        downloadDir.mkdir();
        File destFile;
        if(name == null) {
            destFile = new File(downloadDir, input.getName());
        } else {
            destFile = new File(downloadDir, name);
        }

        try {
            destFile.createNewFile();
            saveFile(input, destFile);
            String mimeType = NewFileUtils.guessContentTypeFromName(destFile.getName());
            // Only image types go to the media scanner, so that they appear in galleries. The scan
            // runs asynchronously with an empty callback, so true is returned before it finishes.
            if(!TextUtils.isEmpty(mimeType) && mimeType.contains("image")) {
                MediaScannerConnection.scanFile(context, new String[] { destFile.toString() },
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Plain byte copy with a 1 KiB buffer; try-with-resources closes both files even on error, and
     * FileOutputStream truncates dst first.
     */
    private static void saveFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * The path is built by string concatenation, and File drops the trailing slash of "/temp/", so
     * newFileName needs its own leading separator: "/a.pdf" gives "<cache>/temp/a.pdf", while
     * "a.pdf" gives "<cache>/tempa.pdf". Returns the new path, or null on an I/O failure.
     */
    public static String copyFileToTempFolder(Context context, String src, String newFileName) {
        String newFilePath;

        File input = new File(src);
        File tempFile = new File(getTempFolder(context) + newFileName);
        try {
            // Creates the temp folder that getTempFolder leaves unmade.
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
            saveFile(input, tempFile);
            newFilePath = tempFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            newFilePath = null;
        }

        return newFilePath;
    }

}
