/*
 * Asks LenovoIdServerApi.isAccountExist on a worker thread whether an account name exists, and
 * reports the integer status to an optional listener, with start called on the main thread before
 * the request and result after it.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;

public class CheckUserInLenovoIdTask  extends AsyncTask<Void, Void, Integer> {
    private Context context;
    private String account_name;
    private OnTaskListener listener;

    public CheckUserInLenovoIdTask(Context context, String account_name,
                                   OnTaskListener listener) {
        this.context = context;
        this.account_name = account_name;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        // With a null listener both callbacks are skipped and only the request runs.
        if (listener != null) {
            listener.start();
        }
    }

    @Override
    public Integer doInBackground(Void... params) {
        return LenovoIdServerApi.isAccountExist(context, account_name);
    }

    @Override
    public void onPostExecute(Integer statusCode) {
        if (listener != null) {
            listener.result(statusCode);
        }
    }
}
