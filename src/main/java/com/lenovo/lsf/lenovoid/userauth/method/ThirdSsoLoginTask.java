/*
 * Exchanges a third-party credential for a Lenovo ID login on a background thread and reports the
 * outcome through ThirdCallBack. doInBackground uses thirdSsoLoginIdToken when an id token is
 * given and thirdSsoLogin with the access token otherwise, and when rid is non-empty it also
 * fetches STInfo for the returned username. onPostExecute dismisses the dialog and then treats a
 * result beginning with "USS" as a server error: known codes map to toasts, and USS-0213 or
 * USS-0214 also start account binding through the callback. Any other result logs analytics,
 * caches the username, calls finishThirdLoginInfo and uploads a login-duration metric.
 */
package com.lenovo.lsf.lenovoid.userauth.method;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.LoginResultInfo;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;

public class ThirdSsoLoginTask extends AsyncTask<Void, Void, LoginResultInfo> {
	private static final String TAG = "ThirdSsoLoginTask";
	private String appKey = null;
    private String appPackageName = null;
    private String appSign = null;
    private String rid = null;
	private String accessToken = null;
	private String idtoken = null;
	private String accountType = null;

	private Context context;
	private ThirdCallBack mCallback;
	private ProgressDialog progressDialog;

	/**
	 * Starts as a fresh STInfo so onPostExecute always has an object, even when rid is empty and
	 * getStDataInfo never runs.
	 */
	private STInfo stinfo = new STInfo();

	@Override
	public LoginResultInfo doInBackground(Void... params) {
		LoginResultInfo loginResultInfo = null;
		// A non-empty idtoken takes priority, and a null or empty one falls back to accessToken.
		if (TextUtils.isEmpty(idtoken)) {
			loginResultInfo = NormalSingleUserAuthHelper.thirdSsoLogin(
					context, accessToken, appKey, accountType);
		} else {
			loginResultInfo = NormalSingleUserAuthHelper.thirdSsoLoginIdToken(
					context, idtoken, appKey, accountType);

		}

		// ST data is only requested when a rid was supplied and the login returned a result;
		// otherwise stinfo keeps its default.
		if (!TextUtils.isEmpty(rid) && loginResultInfo != null) {
			stinfo = NormalSingleUserAuthHelper.getStDataInfo(context, rid,
                    loginResultInfo.getUsername(), null, appPackageName, appSign);
        }

		return loginResultInfo;
	}

	@Override
	public void onPostExecute(LoginResultInfo loginResultInfo) {
		dismissLoadingDialog();
		String resultData = loginResultInfo.getResultData();
		String lenovoId = loginResultInfo.getUsername();

		// Case-insensitive check of the first three characters: "USS-0111" takes the error branch,
		// while any other value, including a null resultData, is treated as success.
		if (resultData != null && resultData.substring(0, 3).equalsIgnoreCase("USS")) {
			LogUtil.e(TAG, "thirdSsoLogin ret data = " + resultData);
			if (resultData.equalsIgnoreCase("USS-0111")) {
				String errorMeaageStr = context
						.getResources().getString(ResourceProxy.getResource(context,
								"string", "motoid_lsf_error_uss_0111"));
				showErrorMessage(errorMeaageStr);
			} else if (resultData
					.equalsIgnoreCase("USS-0105")) {
				String errorMeaageStr = context
						.getResources().getString(ResourceProxy.getResource(context,
								"string", "motoid_lsf_error_uss_0105"));
				showErrorMessage(errorMeaageStr);
			} else if (resultData
					.equalsIgnoreCase("USS-0135")) {
				String errorMeaageStr = context
						.getResources().getString(ResourceProxy.getResource(context,
								"string", "motoid_lsf_error_uss_0135"));
				showErrorMessage(errorMeaageStr);
			} else if (resultData
					.equalsIgnoreCase("USS-0210")) {
				String errorMeaageStr = context
						.getResources().getString(ResourceProxy.getResource(context,
								"string", "motoid_lsf_error_uss_0210"));
				showErrorMessage(errorMeaageStr);
			} else if (resultData
					.equalsIgnoreCase("USS-0230")) {
				String errorMeaageStr = context
						.getResources().getString(ResourceProxy.getResource(context,
								"string", "motoid_lsf_error_uss_0230"));
				showErrorMessage(errorMeaageStr);
			} else if (resultData
					.equalsIgnoreCase("USS-0214")
					|| resultData
							.equalsIgnoreCase("USS-0213") ) {
				String errorMeaageStr = context
						.getResources().getString(ResourceProxy.getResource(context,
								"string", "motoid_lsf_error_uss_0214"));
				showErrorMessage(errorMeaageStr);

				// Carries the credential and profile data the binding activity needs to link the
				// third-party account to a Lenovo ID.
				Intent mIntent = new Intent();
				mIntent.putExtra("accesstoken", accessToken);
				mIntent.putExtra("email", loginResultInfo.getUsername());
				// "existed" is "1" when the server returned a username for this account, and "0"
				// otherwise.
				String bindExisted = "0";
				if (loginResultInfo.getUsername() != null)
				{
					bindExisted = "1";
				}
				else {
					bindExisted = "0";
				}
				mIntent.putExtra("existed", bindExisted);
				mIntent.putExtra("name", accountType);
				mIntent.putExtra("screenname", loginResultInfo.getScreenName());
				mIntent.putExtra("profileimageurl", loginResultInfo.getProfileUrl());
				mIntent.putExtra("appkey", appKey);
				mIntent.putExtra("sso", true);
				mIntent.putExtra("rid", rid);
				mIntent.putExtra("appPackageName", appPackageName);
				mIntent.putExtra("appSign", appSign);
				mCallback.startAccountUserBindingActivity(mIntent);
			}else {
				String errorMeaageStr = context
						.getResources().getString(ResourceProxy.getResource(context,
								"string", "motoid_lsf_lenovouser_login_error23"));
				showErrorMessage(errorMeaageStr);
			}
		}else{
			long end = System.currentTimeMillis();
            // Whole seconds since the stored start time, truncated by integer division; for
            // example, 125900 ms elapsed gives 125.
            long during = (end - MetricUploadHelper.getLongValue(context,
				"start_third_login_time")) / 1000;
			// With a rid, success depends on whether the ST fetch produced valid info; on failure
			// the callback still runs, but with false, and no analytics event or username caching
			// happens.
			if (TextUtils.isEmpty(rid) == false) {
				if (stinfo.isStinfo()) {
					if ("google".equals(accountType)) {
						AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_google_r_s");
					} else {
						AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_facebook_r_s");
					}
					DataCache.getInstance().setValue(context, "DataCache", "UserName", loginResultInfo.getUsername(), null);

					mCallback.finishThirdLoginInfo(true, lenovoId, stinfo);
				} else {
					mCallback.finishThirdLoginInfo(false, lenovoId, stinfo);
				}
			} else {
				// Any account type other than "google" is logged as a Facebook login.
				if ("google".equals(accountType)) {
					AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_google_r_s");
				} else {
					AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_facebook_r_s");
				}
				DataCache.getInstance().setValue(context, "DataCache", "UserName", loginResultInfo.getUsername(), null);
				// No ST was fetched without a rid, so stinfo is marked valid by hand before being
				// reported as a successful login.
				stinfo.setStinfo(true);
				mCallback.finishThirdLoginInfo(true, lenovoId, stinfo);
			}
			
			// Runs after both the rid and no-rid paths, including when finishThirdLoginInfo
			// reported false.
			MetricUploadHelper.uploadData(context, stinfo.getSt(),
					System.currentTimeMillis(), new MetricItem("suen",
							(int) during), new MetricItem("ntsiia"));
		}

	}

	/**
	 * Pass a null or empty idtoken to log in with accessToken; appKey and accountType go to either
	 * login call unchanged.
	 */
	public ThirdSsoLoginTask(Context context, ProgressDialog progressDialog,
			String appKey, String appPackageName, String rid, String appSign,
			String accessToken, String idtoken, String accountType,
			ThirdCallBack mCallback) {
		this.context = context;
		this.progressDialog = progressDialog;
		this.appKey = appKey;
        this.appPackageName = appPackageName;
        this.rid = rid;
        this.appSign = appSign;
		this.accessToken = accessToken;
		this.idtoken = idtoken;
		this.accountType = accountType;
		this.mCallback = mCallback;
	}

	/**
	 * The finally block clears the field even if dismiss throws, so later calls do nothing.
	 */
	private void dismissLoadingDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				progressDialog = null;
			}
		}
	}

	private void showErrorMessage(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPreExecute() {
		// A dialog is only created here when the caller supplied none; a supplied one is assumed
		// to be showing already.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			DialogUtil.showLoadingDialog(context, progressDialog, context
					.getResources().getString(ResourceProxy.getResource(context,
							"string", "motoid_lsf_login_common_logining")));
		}
	}
}
