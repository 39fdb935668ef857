/*
 * Requests an SMS verification code on a worker thread by passing the account, type, area code,
 * local and image verification codes and tgt to LenovoIdServerApi.getVerifyCodeSafeV2. The
 * listener hears onPreFetch before the request, then onSuccess or onError, or onCancel if the task
 * is cancelled.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;

public class GetSMSVerifyCodeTask extends AsyncTask<String, Void, String>{
    private Context context;
    private ImageCodeProccessorListener listener;
    private String tgt, account,areaCode;
    /**
     * The two codes are volatile because they are set outside the worker thread, read in
     * doInBackground and cleared in onPostExecute.
     */
    private volatile String localVerifyCode ="",imageVerifyCode="";
    private int type;

    public GetSMSVerifyCodeTask(Context context,
                                ImageCodeProccessorListener listener, String account,
                                int type,String tgt,String areaCode, String localVerifyCode, String imageVerifyCode) {
        this.listener = listener;
        this.context = context;
        this.account = account;
        this.type=type;
        this.tgt=tgt;
        this.areaCode=areaCode;
        this.localVerifyCode=localVerifyCode;
        this.imageVerifyCode=imageVerifyCode;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        listener.onCancel();
    }

    @Override
    public void onPreExecute() {
        listener.onPreFetch();
    }

    @Override
    public String doInBackground(String[] strings) {
        return LenovoIdServerApi.getVerifyCodeSafeV2(context, account,  type, areaCode, localVerifyCode, imageVerifyCode, tgt);
    }

    @Override
    public void onPostExecute(String result) {
        localVerifyCode="";
        imageVerifyCode="";

        // A null result means success; any non-null string, even an empty one, goes to onError as
        // the error code.
        if (result == null) {
            listener.onSuccess();
        } else {
            listener.onError(result);
        }
    }
}
