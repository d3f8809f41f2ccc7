/*
 * Builds gallery-pick and camera-capture intents and turns the activity result into a file URI of
 * the chosen image. Camera intents write to a FileProvider URI for a named temp file, which
 * getImageUriFromResult later finds again through the EXTRA_FILE_NAME extra. Gallery results go
 * through getRealPathFromURI, which reads the media store path or downloads the content into a
 * timestamped temp file. The chosen file is then either downscaled, turned upright by its EXIF
 * orientation and re-encoded as JPEG by getResizedBitmap, or copied byte for byte into a new temp
 * file.
 */
package com.renvirix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.renvirix.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImagePicker {
    private static final String TAG = ImagePicker.class.getSimpleName();
    /**
     * Target width in pixels for getImageResized: it keeps decoding with smaller sample sizes
     * until the bitmap is at least this wide.
     */
    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;

    /** Rotation angles in degrees */
    private static final int ORIENTATION_ROTATE_90_DEGREES = 90;
    /**
     * Derived from the 90 degree step, so this is 180 and the next is 270.
     */
    private static final int ORIENTATION_ROTATE_180_DEGREES = ORIENTATION_ROTATE_90_DEGREES * 2;
    private static final int ORIENTATION_ROTATE_270_DEGREES = ORIENTATION_ROTATE_90_DEGREES * 3;

    /** Name of the temp-file */
    public static final String EXTRA_FILE_NAME = "file-name";

    /**
     * Set to true on every camera intent built here.
     */
    public static final String EXTRA_RETURN_DATA = "return-data";

    /**
     * The camera intent saves its photo to a FileProvider URI for the temp file called name, so
     * the result intent handed to getImageUriFromResult must carry that same name under
     * EXTRA_FILE_NAME. Otherwise the camera case looks in a different file.
     */
    public static List<Intent> getPickImageIntentList(Context context, String name) {
        List<Intent> intentList = new ArrayList<>();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(EXTRA_RETURN_DATA, true);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), FileUtils.getTempFile(context, name)));

        // Each call returns the list that the next call and the caller use, so the gallery intent
        // is added before the camera intent.
        intentList = FileUtils.addIntentsToList(context, intentList, pickIntent);
        intentList = FileUtils.addIntentsToList(context, intentList, cameraIntent);

        return intentList;
    }

    /**
     * Same as getPickImageIntentList but without the gallery intent. The parameter is the temp
     * file name, not a URI.
     */
    public static List<Intent> getCameraIntentList(Context context, String putImageUri) {
        List<Intent> intentList = new ArrayList<>();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(EXTRA_RETURN_DATA, true);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), FileUtils.getTempFile(context, putImageUri)));

        intentList = FileUtils.addIntentsToList(context, intentList, cameraIntent);

        return intentList;
    }

    /**
     * The returned intent must not be null, since its EXTRA_FILE_NAME is read before resultCode is
     * checked. A result other than RESULT_OK, a missing path or a failed copy gives null.
     */
    public static Uri getImageUriFromResult(Context context, int resultCode, Intent imageReturnedIntent, boolean resizeImage) {
        Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);
        File imageFile = FileUtils.getTempFile(context, imageReturnedIntent.getStringExtra(EXTRA_FILE_NAME));

        Uri selectedImage = null;
        if (resultCode == Activity.RESULT_OK) {

            boolean isFromCamera;
            // A result with no data, or whose data is the temp file itself, is taken to come from
            // the camera, which wrote straight to that file.
            if (imageReturnedIntent.getData() == null || imageReturnedIntent.getData().equals(Uri.fromFile(imageFile))) {
                isFromCamera = true;
            } else {
                isFromCamera = false;
            }

            if (isFromCamera) {
                selectedImage = Uri.fromFile(imageFile);
            } else {
                selectedImage = getRealPathFromURI(context, imageReturnedIntent.getData());
            }

            Uri resizedImage = null;

            if (selectedImage == null) {
                return null;
            }

            String path = selectedImage.getPath();
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            // Resizing is tried first. If it was not asked for or returned null, the original is
            // copied instead.
            if (resizeImage) {
                resizedImage = getResizedBitmap(context, selectedImage);
            }

            if(resizedImage != null) {
                return resizedImage;
            } else {
                // The copy goes to a fresh "/temp/" file named by the current time, with the
                // extension taken from the source's file type.
                File newFile = FileUtils.getTempFile(context, ImagePicker.getTempFileName(FileUtils.getFileTypeFromURI(context, selectedImage)));

                FileInputStream in = null;
                FileOutputStream out = null;
                Uri uri = null;
                try {
                    in = new FileInputStream(selectedImage.getPath());
                    out = new FileOutputStream(newFile);
                    FileUtils.copyStream(in, out);
                    out.flush();
                    uri = Uri.fromFile(newFile);

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                return uri;
            }
        }
        return null;
    }

    /**
     * Resolves a content URI to a local file. If the media store query gives a row, it uses the
     * DATA column, except for the Samsung gallery provider, whose content is downloaded. With no
     * row, or with no path found, the content is downloaded into a temp file. When every attempt
     * yields null, the content URI is returned unchanged.
     */
    private static Uri getRealPathFromURI(Context context, Uri contentUri) {
        String imageName = "";
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.ORIENTATION};
        String fileType;
        // The old gallery3d authority is rewritten to com.google.android.gallery3d before the type
        // lookup and the query.
        if(contentUri.toString().startsWith("content://com.android.gallery3d.provider")) {
            contentUri = Uri.parse(contentUri.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
        }

        fileType = FileUtils.getFileTypeFromURI(context, contentUri);
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        if(cursor != null && cursor.getCount() > 0) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            if(contentUri.toString().startsWith("content://com.sec.android.gallery3d")) {
                imageName = ImagePicker.getTempFileName(fileType);
                path = FileUtils.downloadFile(context, contentUri, imageName);
            } else {
                if (columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
            }

            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            imageName = ImagePicker.getTempFileName(fileType);
            path = FileUtils.downloadFile(context, contentUri, imageName);
        }
        // Covers the row case where the DATA column is missing or null. In the no-row case it
        // repeats the download already attempted.
        if(path == null) {
            imageName = ImagePicker.getTempFileName(fileType);
            path = FileUtils.downloadFile(context, contentUri, imageName);
        }

        Uri uri;
        if(path != null) {
            File newFile = new File(path);
            uri = Uri.fromFile(newFile);
        } else {
            uri = contentUri;
        }

        return uri;
    }

    /**
     * Gives a relative name such as "/temp/<millis><ext>". It is unique only to the millisecond,
     * so two calls in the same millisecond with the same type give the same name.
     */
    public static String getTempFileName(String fileType) {
        return "/temp/" + (new Date().getTime()) + FileUtils.getFileExtension(fileType);
    }

    public static String getTempResizedFileName(String fileType) {
        return "/tempResized/" + (new Date().getTime()) + FileUtils.getFileExtension(fileType);
    }

    /**
     * Returns the "tempResized" folder under the external cache. Only the parent directory is
     * created here.
     */
    public static File getTempResizedFolder(Context context) {
        File out = new File(context.getExternalCacheDir(), "/tempResized/");
        out.getParentFile().mkdirs();
        return out;
    }

    /**
     * Decodes the URI through a read-only asset file descriptor at the given sample size, where a
     * sample size of 2 gives about half the width and height.
     */
    private static Bitmap decodeBitmap(Context context, Uri theUri, int sampleSize){
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        AssetFileDescriptor fileDescriptor = null;

        try{
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(theUri,"r");
        } catch(FileNotFoundException e) {
            e.printStackTrace();
        }

        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null,options);

        Log.d(TAG, options.inSampleSize + " sample method bitmap ... " + bitmap.getWidth() + " " + bitmap.getHeight());

        return  bitmap;
    }


    /**
     * Tries sample sizes 5, 3, 2 and 1 in turn and stops at the first bitmap at least 400 px wide.
     * For example, if the size-5 decode is 300 px wide, the next pass uses 3. If even size 1 is
     * narrower, that full-size bitmap is returned.
     */
    private static Bitmap getImageResized(Context context, Uri selectedImage) {
        Bitmap bm = null;
        int[] sampleSizes = new int[]{5, 3, 2, 1};
        int i = 0;

        do {
            bm = decodeBitmap(context, selectedImage, sampleSizes[i]);

            Log.d(TAG, "resizer: new bitmap width = " + bm.getWidth());
            i++;
        } while (bm.getWidth() < DEFAULT_MIN_WIDTH_QUALITY && i < sampleSizes.length);

        return bm;
    }

    public static Uri getResizedBitmap(Context context, Uri selectedImage) {
        Bitmap resizedBitmap = null;

        if(selectedImage == null) {
            return null;
        }

        String path = selectedImage.getPath();
        if(TextUtils.isEmpty(path)) {
            return null;
        }

        // The first decode only reads the bounds. The sample size is then the shorter side divided
        // by 1000, truncated. For 3000x4000 that is 3.0, so 3, which the decoder rounds down to a
        // power of two (2). For an 800 px side it is 0.8, so 0, which means full size. A width of
        // 0 falls back to 2.
        try {
            ExifInterface ei = new ExifInterface(path);

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, bitmapOptions);

            int width = bitmapOptions.outWidth;
            int height = bitmapOptions.outHeight;
            int RATIO = 1000;

            int dimensions = Math.min(width, height);
            float scale = (width == 0) ? 2 : dimensions / (float)RATIO;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int)scale;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            resizedBitmap = BitmapFactory.decodeFile(path, options);
            // Marks the bitmap opaque, which suits the JPEG output, since JPEG has no alpha
            // channel.
            resizedBitmap.setHasAlpha(false);

            // getAttribute returns null when the tag is absent. The resulting exception is caught
            // below, so the bitmap is kept as decoded and is not rotated.
            String rotationAttr = ei.getAttribute(ExifInterface.TAG_ORIENTATION);

            if(rotationAttr.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_90))) {
                resizedBitmap = rotate(resizedBitmap, ORIENTATION_ROTATE_90_DEGREES);
            } else if (rotationAttr.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_270))) {
                resizedBitmap = rotate(resizedBitmap, ORIENTATION_ROTATE_270_DEGREES);
            } else if (rotationAttr.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_180))) {
                resizedBitmap = rotate(resizedBitmap, ORIENTATION_ROTATE_180_DEGREES);
            }
        } catch (Exception e) {
            Log.e(TAG, "An error during check image rotation");
        }

        if(resizedBitmap == null) {
            return null;
        }

        // The resized copy goes to a "/tempResized/" temp file and is always written as JPEG at
        // quality 70, whatever the source format.
        File newFile = FileUtils.getTempFile(context, ImagePicker.getTempResizedFileName(FileUtils.getFileTypeFromURI(context, selectedImage)));

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(newFile);
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
       } catch (Exception e) {
            e.printStackTrace();
            return null;
       } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // The bitmap is recycled whether or not the write succeeded, so only the file URI is
            // usable afterwards.
            resizedBitmap.recycle();
        }

        return Uri.fromFile(newFile);
    }

    /**
     * Get the rotation of the given image.
     */
    private static int getRotation(Context context, Uri selectedImage, boolean isCamera) {
        // Camera images are read from the EXIF data of their file path, and gallery images from
        // the media store ORIENTATION column.
        int rotation;
        if (isCamera) {
            rotation = getRotationFromCamera(context, selectedImage);
        } else {
            rotation = getRotationFromGallery(context, selectedImage);
        }
        Log.d(TAG, "Image rotation: " + rotation);
        return rotation;
    }

    /**
     * Get rotation of the image from camera
     */
    private static int getRotationFromCamera(Context context, Uri imageFile) {
        // Maps the EXIF orientation to degrees. Any other value, including flipped orientations,
        // and any exception give 0.
        int rotate = 0;
        try {

            context.getContentResolver().notifyChange(imageFile, null);
            ExifInterface exif = new ExifInterface(imageFile.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = ORIENTATION_ROTATE_270_DEGREES;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = ORIENTATION_ROTATE_180_DEGREES;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = ORIENTATION_ROTATE_90_DEGREES;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Get the rotation of the given image from the gallery.
     */
    public static int getRotationFromGallery(Context context, Uri selectedImage) {
        // Reads the ORIENTATION column of the first row. A null cursor gives 0.
        int result = 0;
        String[] columns = {MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = context.getContentResolver().query(selectedImage, columns, null, null, null);
        if (cursor == null) {
            return result;
        }
        cursor.moveToFirst();

        int orientationColumnIndex = cursor.getColumnIndex(columns[0]);
        result = cursor.getInt(orientationColumnIndex);
        cursor.close();
        return result;
    }

    /**
     * When rotation is non-zero, the input bitmap is recycled and a new one is returned, so
     * callers must replace their reference with the result, as getResizedBitmap does.
     */
    private static Bitmap rotate(Bitmap bm, int rotation) {
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap bmOut = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            bm.recycle();
            return bmOut;
        }
        return bm;
    }
}
