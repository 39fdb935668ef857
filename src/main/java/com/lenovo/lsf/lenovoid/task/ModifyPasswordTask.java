/*
 * Changes an account's password on a worker thread by sending the account, verification code and
 * new password to LenovoIdServerApi.modifyPassword with type 2 and an empty last argument. A
 * result of 0 is tracked as a find-password success and reported through successResult; any other
 * code goes to error.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;

public class ModifyPasswordTask extends AsyncTask<Void, Void, Integer>{

    private Context mContext;
    private OnResultCodeListener listener;
    private String account;
    private String verificationCode;
    private String newPassword;
    public ModifyPasswordTask(Context context,String account,String verificationCode, String newPassword,
                              OnResultCodeListener listener){
        this.mContext=context;
        this.account=account;
        this.verificationCode=verificationCode;
        this.newPassword=newPassword;
        this.listener=listener;
    }
    @Override
    public Integer doInBackground(Void... voids) {
        return LenovoIdServerApi.modifyPassword(mContext, account, 2, verificationCode, newPassword, "");
    }

    @Override
    public void onPostExecute(Integer code) {
        // The Integer from doInBackground is unboxed here, so it must not be null.
        int resultCode = code;
        if (resultCode == 0) {
            AnalyticsDataHelper.trackEvent("lenovoid_findPwd", "clk_find_pwd_r_s");
            if (listener != null) {
                listener.successResult();
            }
        } else {
            if (listener != null) {
                listener.error(resultCode);
            }
        }
    }
}
