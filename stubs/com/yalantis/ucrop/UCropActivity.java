/*
 * Stand-in for uCrop's crop screen (com.yalantis:ucrop is not served). It has no editor: it crops the source image
 * around its centre to the requested aspect ratio, scales it down to the maximum size, writes it to the output uri
 * in the requested format and quality, and finishes with RESULT_OK (output uri) or UCrop.RESULT_ERROR (the error).
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.util.BitmapLoadUtils;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Unlike uCrop's screen, where the user moves and zooms the image before saving, the crop here
 * follows from the intent's extras alone. BitmapLoadUtils decodes the image, writeCrop cuts and
 * scales it, and both success and failure finish the activity at once.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        final Intent intent = getIntent();
        final Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            finishWithError(new NullPointerException("Both input and output Uri must be specified"));
            return;
        }
        final int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        final int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        BitmapLoadUtils.decodeBitmapInBackground(this, input, output, maxX, maxY, new BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, Uri imageInputPath, Uri imageOutputPath) {
                try {
                    writeCrop(bitmap, output, intent, maxX, maxY);
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
                    finish();
                } catch (Exception e) {
                    finishWithError(e);
                }
            }

            @Override
            public void onFailure(Exception bitmapWorkerException) {
                finishWithError(bitmapWorkerException);
            }
        });
    }

    private void writeCrop(Bitmap source, Uri output, Intent intent, int maxX, int maxY) throws IOException {
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float target = ratioX / ratioY;
            if ((float) width / height > target) {
                width = Math.round(height * target);
            } else {
                height = Math.round(width / target);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float scale = Math.min((float) maxX / width, (float) maxY / height);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName == null
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IOException("Cannot write the cropped image to " + output);
            }
        }
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
