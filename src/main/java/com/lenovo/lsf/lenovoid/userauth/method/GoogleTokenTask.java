/*
 * Gets a Google OAuth access token on a background thread for the given account and scope, then
 * passes it to a ThirdSsoLoginTask that signs in with account type "google". onPreExecute shows
 * the shared progress dialog, doInBackground calls fetchToken, and onPostExecute either reuses
 * that same dialog for the login step or dismisses it and records an analytics event when no token
 * came back. Token failures are reported on the UI thread: recoverable auth errors open Google's
 * own recovery UI, while other auth errors and IOExceptions show a toast. The dialog field is
 * nulled on dismissal, so later dismiss calls do nothing.
 */
package com.lenovo.lsf.lenovoid.userauth.method;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;

public class GoogleTokenTask extends AsyncTask<Void, Void, String> {
    /**
     * Scope string in the "oauth2:" form that GoogleAuthUtil.getToken accepts, asking for profile
     * and email access.
     */
    public static final String GOOGLE_SCOPE = "oauth2:profile email";

    public static final String TAG = "G";
    public static final int REQUEST_CODE_PICK_ACCOUNT = 1000;
    /**
     * Request code passed to startActivityForResult in handleException, so the host activity's
     * onActivityResult must check for it to retry after the user fixes the problem.
     */
    public static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;
    public static final int REQUEST_CODE_CONSOLE = 1002;
    /**
     * Passed as the account type to ThirdSsoLoginTask, where the value "google" selects the Google
     * analytics events.
     */
    public static final String ACCOUTN_TYPE = "google";

    private Activity mActivity;
    private String mEmail;
    private String mScope;
    private ProgressDialog progressDialog;
    private ThirdCallBack mLoginCallback;
    private String rid;
    private String appPackageName;
    private String appSign;

    public GoogleTokenTask(Activity activity, ProgressDialog progressDialog, String email, String scope, String rid, String appPackageName, String appSign, ThirdCallBack loginCallback) {
        mActivity = activity;
        this.progressDialog = progressDialog;
        mEmail = email;
        mScope = scope;
        this.rid = rid;
        this.appPackageName = appPackageName;
        this.appSign = appSign;
        mLoginCallback = loginCallback;
    }

	/**
	 * Exceptions from dismiss are printed and swallowed, and the finally block always clears the
	 * field, so this can run from both handleException and onPostExecute without dismissing twice.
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

    /**
     * Only reached from fetchToken on the worker thread, so all UI work is posted with
     * runOnUiThread.
     */
    private void handleException(final Exception e) {
        // Because this call comes from the AsyncTask, we must ensure that the following
        // code instead executes on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();

                // GooglePlayServicesAvailabilityException extends UserRecoverableAuthException, so
                // it must be tested first or the general branch below would catch it.
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Attempt to recover by prompting the user for a valid version.
                    int statusCode = ((GooglePlayServicesAvailabilityException)e)
                            .getConnectionStatusCode();
                    // Uses request code 0 rather than one of the class constants; a null dialog
                    // means there is nothing to show, so it is skipped.
                    Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(mActivity, statusCode, 0);
                    if (dialog != null) {
                        dialog.show();
                    }

                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException)e).getIntent();
                    if (intent != null) {
                        mActivity.startActivityForResult(intent, REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Blocks on the network, so it must not run on the main thread. It returns null after any
     * GoogleAuthException, and IOException is left for doInBackground to report.
     */
    public String fetchToken() throws IOException {
        String token = null;
        try {
            // A UserRecoverableAuthException here leaves token null, so onPostExecute also takes
            // the no-token path once the recovery UI has been started.
            token = GoogleAuthUtil.getToken(mActivity, mEmail, mScope);
        } catch (UserRecoverableAuthException e) {
            // The user can recover from this through UI shown in the activity.
            handleException(e);
        } catch (GoogleAuthException e) {
            // Some other type of unrecoverable exception has occurred.
            e.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, mActivity.getResources().getString(ResourceProxy.getResource(mActivity, "string", "motoid_lsf_third_google_failure_normal")), Toast.LENGTH_LONG).show();
                }
            });
        }

        return token;
    }

    @Override
    public String doInBackground(Void... params) {
        String token = null;
        try {
            token = fetchToken();
        } catch (IOException e) {
            // Network failure: tell the user on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, mActivity.getResources().getString(ResourceProxy.getResource(mActivity, "string", "motoid_lsf_third_google_failure_network")), Toast.LENGTH_LONG).show();
                }
            });
        }
        return token;
    }

    @Override
    public void onPostExecute(String accessToken) {

        // On success the existing dialog is relabelled and handed on rather than dismissed, so
        // ThirdSsoLoginTask.onPreExecute sees a non-null dialog and does not create its own.
        if(accessToken != null){
            DialogUtil.updateLoadingDialog(progressDialog, mActivity.getResources().getString(ResourceProxy.getResource(mActivity, "string", "motoid_lsf_login_common_logining")));

            // Passes an empty appKey and a null idtoken, so ThirdSsoLoginTask takes its
            // access-token login path.
            ThirdSsoLoginTask mThirdSsoLoginTask = new ThirdSsoLoginTask(mActivity, progressDialog, "", appPackageName, rid, appSign, accessToken, null, ACCOUTN_TYPE, mLoginCallback);
            mThirdSsoLoginTask.execute();
        }else{
            // Logged for every null token, whether the cause was a network, auth or recovery case.
            AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_google_f_s=no_token");
            dismissLoadingDialog();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        DialogUtil.showLoadingDialog(mActivity, progressDialog, mActivity.getResources().getString(ResourceProxy.getResource(mActivity, "string", "motoid_lsf_third_google_fetching_token")));
    }

}
