/*
 * Logs out the named account through NormalSingleUserAuthHelper.logout on a worker thread, with
 * its flag set to true, and reports the integer status to the listener, calling start before the
 * work and result after it.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.LogUtil;

public class LogoutTask extends AsyncTask<Void, Void, Integer> {
    private static final String TAG = "LenovoId-SDK";
    private Context context;
    private final String curAccountName;
    private final OnTaskListener listener;
    public LogoutTask(Context context, String curAccountName, OnTaskListener listener) {
        this.context = context;
        this.curAccountName = curAccountName;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        // The listener is used without a null check here and in onPostExecute, so one must be
        // supplied.
        listener.start();
    }

    @Override
    public Integer doInBackground(Void... params) {
        LogUtil.d(TAG, "user choosed logout");
        return NormalSingleUserAuthHelper.logout(context, curAccountName, true);
    }

    @Override
    public void onPostExecute(Integer statusCode) {
        listener.result(statusCode);
    }
}
