/*
 * Registers an account and logs in with it in one background step, then optionally sets the full
 * name and uploads a chosen portrait. If regLogin fails, the task stores the error text and
 * cancels, so onCancelled forwards registerError to listener.cancel. On success it builds stinfo
 * and uploads timing metrics when rid is set. It then runs the optional updates and publishes
 * progress, so listener.update fires before listener.success receives stinfo.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.net.LoginResultInfo;
import com.lenovo.lsf.lenovoid.net.PortraitResult;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;

public class RegisterAndLoginTask extends AsyncTask<String, Boolean, STInfo> {
    private static final String TAG = "RegisterAndLoginTask";
    private Context context;
    private final OnTaskFullListener listener;
    private String registerError;
    private final String newPassword;
    private final String captcha;
    private final String account;
    private final String areaCode;
    private final String rid;
    /**
     * This is the result given to listener.success; it stays null when registration fails.
     */
    private STInfo stinfo;
    private final String appPackageName;
    private final String firstName;
    private final String lastName;
    private final Bitmap bitmap;

    public RegisterAndLoginTask(Context context, OnTaskFullListener listener,
                                String newPassword, String captcha, String account,
                                String areaCode, String rid, String appPackageName, String firstName, String lastName, Bitmap bitmap) {
        super();
        this.context = context;
        this.listener = listener;
        this.newPassword = newPassword;
        this.captcha = captcha;
        this.account = account;
        this.rid = rid;
        this.areaCode = areaCode;
        this.appPackageName = appPackageName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.bitmap = bitmap;
    }

    @Override
    public STInfo doInBackground(String... params) {
        LoginResultInfo lri = NormalSingleUserAuthHelper.regLogin(context, account,
                captcha, areaCode, null, newPassword);
        if (lri.errFlag) {
            LogUtil.d(TAG, "regist: fail");
            registerError = lri.getResultData();
            // cancel(false) does not interrupt the thread; it makes AsyncTask call onCancelled
            // instead of onPostExecute, and the method still returns the null stinfo.
            cancel(false);
        } else {
            LogUtil.d(TAG, "regist: success");
            String at = lri.getResultData();
            // rid is used as the realm for the ticket request; when it is null, no ticket is
            // fetched and no metrics are uploaded.
            if (rid != null) {
                String username = NormalSingleUserAuth.getUserName(context);
                stinfo = NormalSingleUserAuth.getStDataInfo(context, rid,
                        username, null, true, appPackageName, null);
                if (!stinfo.isStinfo()) {
                    // If no ticket can be obtained for rid, the result is built from the
                    // registration result data through setSTInfo, so the caller still gets a
                    // result.
                    stinfo = UserAuthHelper.setSTInfo(true, at, null);
                }
                //计算从拿到获取OTP到注册完成的时间
                float otep_to_registSuccess = (System
                        .currentTimeMillis() - MetricUploadHelper.getLongValue(context, "get_OTP_time")) / 1000L;
                //计算从登陆页面到注册自动完成登陆的时间
                float login_to_end = (System.currentTimeMillis() - MetricUploadHelper.getLongValue(context, "start_login_time")) / 1000L;
                //注册
                MetricUploadHelper.uploadData(context, stinfo.getSt(), System.currentTimeMillis(),
                        new MetricItem("suca", rid),
                        new MetricItem("ntsuia"),
                        new MetricItem("sucoe", (int) otep_to_registSuccess),
                        new MetricItem("ntsiia"),
                        new MetricItem("suen", login_to_end));

            } else {
                // Without rid, the result comes directly from the registration result data.
                stinfo = UserAuthHelper.setSTInfo(true, at, null);
            }
            // The name is sent only when both parts are non-empty. Its ticket is requested in the
            // configured realm rather than rid, and the server reply is only logged.
            if(!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)){
                String username = NormalSingleUserAuth.getUserName(context);
                STInfo stData = NormalSingleUserAuth.getStDataInfo(context, ConfigManager.getInstance().getRealmId(),
                        username, null, true, appPackageName, null);
                if (stData.isStinfo()) {
                    LogUtil.i(TAG,"Set uki after signup:" + LenovoIdServerApi.setUkiFullname(this.context,ConfigManager.getInstance().getRealmId(), stData.getSt(),firstName,lastName));
                }
            }

            // The chosen image is uploaded with a ticket for the configured realm. It is then
            // saved locally under account whatever error the upload reports, since that error is
            // only logged.
            if(bitmap != null){
                String base64 = Utility.bitmapToBase64(bitmap);
                String username = NormalSingleUserAuth.getUserName(context);
                STInfo stData = NormalSingleUserAuth.getStDataInfo(context, ConfigManager.getInstance().getRealmId(),
                        username, null, true, appPackageName, null);
                // A null encoding skips both the upload and the local save.
                if(base64 != null){
                    PortraitResult portraitResult = LenovoIdServerApi.setPortrait(context, ConfigManager.getInstance().getRealmId(),stData.getSt(), System.currentTimeMillis(), base64);
                    Utility.savePortrait(context, bitmap, account);
                    LogUtil.i(TAG, "set portrait result:" + portraitResult.getError());
                }
            }

            // This is reached only after successful registration, so listener.update runs on the
            // main thread before listener.success.
            publishProgress(true);
        }

        return stinfo;
    }

    @Override
    public void onPostExecute(STInfo result) {
        // Both end callbacks clear context, so the finished task no longer holds the Context.
        context = null;
        listener.success(result);
    }

    @Override
    public void onProgressUpdate(Boolean... values) {
        listener.update();
    }

    @Override
    public void onCancelled() {
        context = null;
        listener.cancel(registerError);
    }

    @Override
    public void onPreExecute() {
        listener.start();
    }

}
