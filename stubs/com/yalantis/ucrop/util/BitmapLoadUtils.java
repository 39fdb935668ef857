/*
 * Stand-in for uCrop (com.yalantis:ucrop), which no registry serves. decodeBitmapInBackground decodes the image
 * at a uri with BitmapFactory on a background thread, sampled down to about the requested size and turned
 * upright by its EXIF orientation, and answers on the main thread.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image from a uri off the main thread in two passes, first reading only its size to
 * choose a power-of-two sample size and then decoding it, rotates it upright by its EXIF
 * orientation, and posts either the bitmap with its ExifInfo or the failure to the main looper.
 */
public class BitmapLoadUtils {

    public static void decodeBitmapInBackground(@NonNull Context context, @NonNull Uri uri, @Nullable Uri outputUri,
                                                int requiredWidth, int requiredHeight,
                                                @NonNull BitmapLoadCallback loadCallback) {
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = calculateInSampleSize(bounds, requiredWidth, requiredHeight);
                Bitmap bitmap;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap == null) {
                    throw new IOException("Cannot decode the image at " + uri);
                }
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                    if (in != null) {
                        orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                    }
                } catch (IOException ignored) {
                    // No EXIF data: the image is taken as it is.
                }
                int degrees = exifToDegrees(orientation);
                if (degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                final Bitmap result = bitmap;
                final ExifInfo exifInfo = new ExifInfo(orientation, degrees);
                main.post(() -> loadCallback.onBitmapLoaded(result, exifInfo, uri, outputUri));
            } catch (Exception e) {
                main.post(() -> loadCallback.onFailure(e));
            }
        }).start();
    }

    /** The largest power of two that keeps both sides at or above the requested size. */
    public static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Mirrored orientations (transpose, transverse, flips) give 0 here and are never mirrored,
     * unlike uCrop, which also maps transpose and transverse to 90 and 270 degrees.
     */
    static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
