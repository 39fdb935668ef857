/*
 * Loads the image at the first given Uri and compresses it with Utility.compressBitmapFromPath to
 * a 200 by 200 target on a worker thread, then hands the bitmap to an optional listener.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.utility.Utility;

import java.io.FileNotFoundException;

/**
 * 压缩头像
 */
public class PortraitScaleTask extends AsyncTask<Uri, Void, Bitmap> {
    private Context context;
    private OnPortraitListener listener;

    public PortraitScaleTask(Context context, OnPortraitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Bitmap doInBackground(Uri... uris) {
        // A missing file is only logged; null is then returned and passed to result, because the
        // listener's error callback is not called here.
        try {
            return Utility.compressBitmapFromPath(context, uris[0], 200, 200);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            listener.result(bitmap);
        }
    }
}
