/*
 * Uploads a bitmap as a new portrait on a worker thread: it reads the realm id from ConfigManager,
 * gets ST data for it, encodes the first bitmap to Base64 and calls LenovoIdServerApi.setPortrait
 * with the current time. On the main thread, a result with an empty error goes to resultSuccess;
 * otherwise an error string is built and passed to error.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.net.PortraitResult;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.ErrorManager;
import com.lenovo.lsf.lenovoid.utility.Utility;

public class PortraitSetTask extends AsyncTask<Bitmap, Void, PortraitResult> {
    private Context context;
    private OnPortraitSetListener onPortraitSetListener;

    public PortraitSetTask(Context context, OnPortraitSetListener onPortraitSetListener) {
        this.context = context;
        this.onPortraitSetListener = onPortraitSetListener;
    }

    @Override
    public void onPreExecute() {
        if (onPortraitSetListener != null) {
            onPortraitSetListener.start();
        }
    }

    @Override
    public PortraitResult doInBackground(Bitmap... bitmaps) {
        String realmid = ConfigManager.getInstance().getRealmId();
        String st = NormalSingleUserAuth.getStData(context, realmid, true);
        String base64 = Utility.bitmapToBase64(bitmaps[0]);
        // If encoding yields null, the upload is skipped and null is returned, which onPostExecute
        // reports as a network exception.
        if (base64 != null) {
            return LenovoIdServerApi.setPortrait(context, realmid, st, System.currentTimeMillis(), base64);
        }
        return null;
    }

    @Override
    public void onPostExecute(PortraitResult portraitResult) {
        // Success needs a non-null result whose getError is null or empty; TextUtils.isEmpty
        // accepts both.
        if (portraitResult != null && TextUtils.isEmpty(portraitResult.getError())) {
            if (onPortraitSetListener != null) {
                onPortraitSetListener.resultSuccess(portraitResult);
            }
        } else {
            String errorString;
            // An error code from the result becomes display text through ErrorManager; a null
            // result has no code, so the network-exception string resource is used.
            if (portraitResult != null) {
                errorString = ErrorManager.getInstance().getErrorString(context, portraitResult.getError());
            } else {
                errorString = context.getString(ResourceIds.string.com_lenovo_lsf_error_net_exception);
            }
            if (onPortraitSetListener != null) {
                onPortraitSetListener.error(errorString);
            }
        }
    }
}
