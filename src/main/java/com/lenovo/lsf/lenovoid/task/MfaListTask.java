/*
 * Fetches an MFAList through LenovoIdServerApi.queryMFAList on a worker thread and delivers it to
 * an optional listener, whose start is called on the main thread before the query.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.net.MFAList;
import com.lenovo.lsf.lenovoid.utility.LogUtil;

public class MfaListTask extends AsyncTask<Void,Void,MFAList>{
    private static final String TAG = "MfaListTask";
    private Context context;
    private final OnMfaListListener onMfaListListener;

    public MfaListTask(Context context, OnMfaListListener onMfaListListener) {
        this.context = context;
        this.onMfaListListener = onMfaListListener;
    }

    @Override
    public void onPreExecute() {
        if (onMfaListListener != null) {
            onMfaListListener.start();
        }

    }

    @Override
    public MFAList doInBackground(Void... voids) {
        LogUtil.d(TAG, "get mfa list");
        return LenovoIdServerApi.queryMFAList(context);
    }

    @Override
    public void onPostExecute(MFAList mfaList) {
        // The context is released once the query is done; the listener is still notified, and a
        // null list is passed on unchanged.
        context = null;
        if (onMfaListListener != null)
        onMfaListListener.result(mfaList);
    }
}
