/*
 * Sends a user's MFA verification code and area code to LenovoIdServerApi.getCheckCodeMfa on a
 * worker thread, calling the listener's start before the request and passing the returned string
 * to its result afterwards.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;

public class CheckMfaTask extends AsyncTask<String,Void,String> {
    private Context context;
    private final OnTaskStringListener listener;
    private final String username;
    private final String verifyCode;
    private final String areaCode;

    public CheckMfaTask(Context context, String username, String verifyCode,String areaCode, OnTaskStringListener listener) {
        this.context = context;
        this.listener = listener;
        this.username = username;
        this.verifyCode = verifyCode;
        this.areaCode = areaCode;
    }

    @Override
    public void onPreExecute() {
        listener.start();
    }

    @Override
    public String doInBackground(String[] strings) {
        return LenovoIdServerApi.getCheckCodeMfa(context, username, verifyCode, areaCode);
    }

    @Override
    public void onPostExecute(String result) {
        // The context is released before the callback, so the finished task no longer holds it.
        context = null;
        listener.result(result);
    }
}
