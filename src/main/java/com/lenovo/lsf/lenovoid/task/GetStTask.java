/*
 * Fetches ST data for a realm id through NormalSingleUserAuth.getStData on a worker thread, with
 * its flag set to true, calling the listener's start before and passing the string to result
 * after.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;

public class GetStTask extends AsyncTask<String,Void,String> {
    private Context context;
    private final String realmid;
    private final OnTaskStringListener listener;

    public GetStTask(Context context, String realmid, OnTaskStringListener listener) {
        this.context = context;
        this.realmid = realmid;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        listener.start();
    }

    @Override
    public String doInBackground(String[] strings) {
        return NormalSingleUserAuth.getStData(context,realmid,true);
    }

    @Override
    public void onPostExecute(String result) {
        // Clearing the context first leaves the finished task without a reference to it.
        context = null;
        listener.result(result);
    }
}
