/*
 * Stand-in for uCrop (com.yalantis:ucrop), which no registry serves: the callback of
 * BitmapLoadUtils.decodeBitmapInBackground, as the Lenovo ID avatar screens implement it.
 */
package com.yalantis.ucrop.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.model.ExifInfo;

public interface BitmapLoadCallback {
    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo, @NonNull Uri imageInputPath,
                        @Nullable Uri imageOutputPath);

    void onFailure(@NonNull Exception bitmapWorkerException);
}
