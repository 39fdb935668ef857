/*
 * Completes an MFA login on a worker thread, returning an empty string on success or the login's
 * result data on failure. On success it also fetches ST info for the realm id and uploads three
 * timing metrics keyed by that ST. The optional listener gets start before the work and the string
 * after it.
 */
package com.lenovo.lsf.lenovoid.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.net.LoginResultInfo;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;

public class MfaLoginTask extends AsyncTask<String,Void,String>{
  private static final String TAG = "MfaLoginTask";
  private Context context;
  private String uName, rid;
  private OnTaskStringListener  listener;

  public MfaLoginTask(Context context, String uName, String rid, OnTaskStringListener  listener){
    this.context=context;
    this.uName=uName;
    this.rid=rid;
    this.listener = listener;
  }

  @Override
  public void onPreExecute() {
    if (listener != null){
      listener.start();
    }
  }

  @Override
  public String doInBackground(String[] strings) {
    // The literal "password" and both booleans are passed to loginUserMFA as they stand; errFlag
    // on the result chooses between the two branches.
    LoginResultInfo loginResultInfo = NormalSingleUserAuthHelper.loginUserMFA(context, uName, "password",true,false,rid);
    String resultData = loginResultInfo.getResultData();
    if (!loginResultInfo.errFlag){
      MetricItem[] metricItems = new MetricItem[3];
      // Both durations are whole seconds since a stored start time: the long difference is divided
      // by 1000 before becoming a float, so 2750 ms gives 2.0.
      float mfaLoginTime = (System.currentTimeMillis() - MetricUploadHelper.getLongValue(context,"get_OTP_time"))/1000;
      float getOTPAndButtonLogin = (System.currentTimeMillis() - MetricUploadHelper.getLongValue(context,"start_login_time"))/1000;
      STInfo mfaStInfo = NormalSingleUserAuthHelper.getStDataInfo(context, rid, loginResultInfo.getUsername(),null,null,null);
      String st = mfaStInfo.getSt();
      long uploadTime = System.currentTimeMillis();
      metricItems[0] = new MetricItem("suen",(int) getOTPAndButtonLogin);
      metricItems[1] = new MetricItem("ntsiia");
      metricItems[2] = new MetricItem("sucoe",(int) mfaLoginTime);
      MetricUploadHelper.uploadData(context,st,uploadTime,metricItems);
      return "";
    }else {
      return resultData;
    }
  }

  @Override
  public void onPostExecute(String resultData) {
    if (listener != null){
      listener.result(resultData);
    }
  }
}
