/*
 * Loads the current account's portrait off the main thread and reports it to an optional listener.
 * The background step gets a ticket for the configured realm and asks the server for the portrait
 * URL and version. If the stored version matches, it reuses the saved image; otherwise it
 * downloads and saves the image. onPostExecute passes a non-null bitmap to result and otherwise
 * passes errorString to error.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.net.PortraitResult;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.PreferencesHelper;
import com.lenovo.lsf.lenovoid.utility.Utility;

public class PortraitTask extends AsyncTask<Void, Void, Bitmap> {
    private Context context;
    private String curAccountName;
    private OnPortraitListener mPortraitListener;
    private String errorString;
    public PortraitTask(Context context, String curAccountName,
            OnPortraitListener listener) {
        this.context = context;
        this.curAccountName = curAccountName;
        this.mPortraitListener = listener;
    }

    @Override
    public void onPreExecute() {
        if (mPortraitListener != null) {
            mPortraitListener.start();
        }
    }

    @Override
    public Bitmap doInBackground(Void... params) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        String realmID = ConfigManager.getInstance().getRealmId();
        STInfo stInfo = NormalSingleUserAuth
                .getStDataInfo(context, realmID, true);
        Bitmap bm = null;
        // Without a valid ticket the server cannot be queried, so the task stops and reports the
        // ticket's error code.
        if (!stInfo.isStinfo()) {
            errorString = stInfo.getErrorCode();
            return null;
        }
        PortraitResult portraitResult = LenovoIdServerApi.getPortraitUrl(
                context, realmID, stInfo.getSt());
        if (TextUtils.isEmpty(portraitResult.getError())) {
            // The versions are compared ignoring case; if the saved file is missing, control falls
            // through to the download.
            if (preferencesHelper.getString("protrait_version", "")
                    .equalsIgnoreCase(portraitResult.getVersion())) {
                Bitmap portrait = Utility.getPortrait(context, curAccountName);
                if (portrait != null) {
                    return portrait;
                }
            }
            String url = portraitResult.getUrl();
            if (!TextUtils.isEmpty(url)) {
                bm = Utility.getImage(url);
                if (bm != null) {
                    Utility.savePortrait(context, bm, curAccountName);
                    // The version is stored only after a successful download, so a failed download
                    // leaves the old version and the next run downloads again.
                    preferencesHelper.put("protrait_version",
                            portraitResult.getVersion());
                }
            }else{
                // An empty URL means there is no portrait to show, so the local copy is removed
                // and null is returned.
                Utility.removePortrait(context, curAccountName);
            }
        } else {
            // On a server error the saved image is still returned if present, and the listener
            // then gets it through result rather than error.
            bm = Utility.getPortrait(context, curAccountName);
            errorString = portraitResult.getError();
        }
        return bm;
    }

    @Override
    public void onPostExecute(Bitmap result) {
        if (mPortraitListener != null) {
            if(result == null ) {
                mPortraitListener.error(errorString);
            }else{
                mPortraitListener.result(result);
            }
        }
    }
}
