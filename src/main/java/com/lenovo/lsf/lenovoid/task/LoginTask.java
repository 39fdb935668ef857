/*
 * Signs a user in with a password on a worker thread, records analytics at each stage and returns
 * STInfo to an optional OnLoginListener on the main thread. A failed login ends the task with an
 * STInfo built from the error. After a successful login it either fetches ST info for the realm id
 * and uploads metrics, or, with no realm id, only caches the user name.
 */
package com.lenovo.lsf.lenovoid.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lenovo.lps.reaper.sdk.api.ParamMap;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.LoginResultInfo;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;

public class LoginTask extends AsyncTask<Void, Void, STInfo> {
    private static final String TAG = "LoginTask";
    @SuppressLint("StaticFieldLeak")
    private Context context;
    private String username;
    private String password;
    private String realmid;
    private OnLoginListener loginListener;
    private String appPackageName;
    /**
     * Stays null unless a realm id is set, and doInBackground returns it in both branches, so the
     * listener gets null after a successful login without a realm id.
     */
    private STInfo stinfo=null;
    public LoginTask(Context context, String username, String password,
                     String realmid, String appPackageName,
                     OnLoginListener listener) {
        this.context = context;
        this.username = username;
        this.password = password;
        this.realmid = realmid;
        this.appPackageName = appPackageName;
        this.loginListener = listener;
    }

    @Override
    public STInfo doInBackground(Void... params) {
        long loginStart = System.currentTimeMillis();
        String result;
        String name = "";
        // The sign-in type comes from the form of the user name and is passed to loginUser; the
        // name argument is the empty string set just above.
        int forceSlogin = Utility.getSigninType(username);
        LoginResultInfo loginResult = NormalSingleUserAuthHelper.loginUser(
                context, username, name, password, forceSlogin, true,false, realmid);

        result = loginResult.getResultData();

        //登录失败
        if (Utility.isFailed(result)) {
            // Failure is decided from the result string alone; the event name picks email or phone
            // by Utility.isEmaiName, and the raw result is attached.
            AnalyticsDataHelper.trackEventFail("lenovoid_login",
                    Utility.isEmaiName(username)?"clk_login_n_email_r_f":"clk_login_n_phone_r_f",
                    result);
            // The returned STInfo carries the failure result, so the listener sees the error
            // rather than null.
            return UserAuthHelper.setSTInfo(false, result, null);
        }
        LogUtil.i(TAG, "Login success !");
        // Seconds since the start_login_time stored by MetricUploadHelper; the long difference is
        // divided by 1000 before it becomes a float, so 4999 ms gives 4.0.
        float getOTPAndButtonLogin = (System.currentTimeMillis() - MetricUploadHelper.
                getLongValue(context, "start_login_time"))/1000;
        long loginEnd = System.currentTimeMillis();
        // loginTime covers only the loginUser call, measured from loginStart.
        long loginTime = loginEnd - loginStart;
        LogUtil.d(TAG, "loginTime:" + loginTime);
        AnalyticsDataHelper.trackEvent("lenovoid_login",
                Utility.isEmaiName(username)?"clk_login_n_email_r_s":
                        "clk_login_n_phone_r_s", username);
        // The duration event sends whole seconds, so a loginTime of 3400 ms is sent as 3.
        AnalyticsDataHelper.trackEvent("lenovoid_login",
                Utility.isEmaiName(username)?"clk_login_n_email_s_time":
                        "clk_login_n_phone_s_time", username,
                (int) (loginTime / 1000), new ParamMap());

        // Only with a realm id is ST info requested; without one the user name is stored under
        // DataCache and the still-null stinfo is returned.
        if (!TextUtils.isEmpty(realmid)) {
            // The user name is cached before the ST request, so it is kept even if that request
            // fails.
            DataCache.getInstance().setCommenData(context,"UserName",username);
            //获取ST
            stinfo = NormalSingleUserAuthHelper.getStDataInfo(context, realmid,
                    loginResult.getUsername(), null, appPackageName, null);


            //结果失败
            if (!stinfo.isStinfo()) {
                // On a failed ST request the STInfo is returned as is, skipping the metric upload
                // and the LenovoUser cache write.
                AnalyticsDataHelper.trackEvent("lenovoid_login",
                        Utility.isEmaiName(username)?
                                "clk_login_n_email_s_st_r_f":
                                "clk_login_n_phone_s_st_r_f", username);
                return stinfo;
            }

            // stTime runs from loginStart, so it includes both the login and the ST request.
            long stTime = System.currentTimeMillis() - loginStart;
            LogUtil.d(TAG, "stTime:" + stTime);

            // The upload is keyed by the ST just obtained and sends the ntsiia item plus the suen
            // item holding getOTPAndButtonLogin as an int.
            MetricUploadHelper.uploadData(context,stinfo.getSt(), System.currentTimeMillis(),new MetricItem("ntsiia"),
                    new MetricItem("suen",(int)getOTPAndButtonLogin));

            AnalyticsDataHelper.trackEvent("lenovoid_login",
                    Utility.isEmaiName(username)?
                            "clk_login_n_email_s_st_s_time":
                            "clk_login_n_phone_s_st_s_time", username,
                    (int) (stTime / 1000), new ParamMap());
            AnalyticsDataHelper.trackEvent("lenovoid_login",
                    Utility.isEmaiName(username)?
                            "clk_login_n_email_s_st_r_s":
                            "clk_login_n_phone_s_st_r_s", username);
            // Each branch stores the user name with the account looked up by that name, under
            // LenovoUser here and under DataCache otherwise.
            DataCache.getInstance().setValue(context, "LenovoUser",
                    "UserName", username,
                    UserAuthHelper.getAccountByName(context, username));
        }else {
            DataCache.getInstance().setValue(context, "DataCache",
                    "UserName", username,
                    UserAuthHelper.getAccountByName(context, username));
        }
        return stinfo;
    }

    @Override
    public void onPostExecute(STInfo stinfo) {
        // With no listener set the result is discarded.
        if (loginListener != null) {
            loginListener.onLoginResult(stinfo);
        }
    }

}
