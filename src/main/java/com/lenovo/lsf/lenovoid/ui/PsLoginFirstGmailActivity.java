/*
 * Signs a user in with Google for a given account and exchanges the resulting ID token for a
 * service ticket. onCreate reads the account name, realm id, app package and signature from the
 * launching intent, registers a local login-finished receiver and builds an auto-managed
 * GoogleApiClient. startGoogleApkSignin then opens the sign-in screen for result and shows a
 * loading dialog. On success, handleSignInResult starts ThirdSsoLoginTask with this activity as
 * its ThirdCallBack. finishThirdLoginInfo signs the client out and broadcasts the ticket, which
 * comes back to mLoginFinishedReceiver. That receiver stores an account-manager result and
 * finishes through myFinish, which answers any pending AccountAuthenticatorResponse exactly once.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.userauth.SSOSingleUserAuth;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.method.ThirdCallBack;
import com.lenovo.lsf.lenovoid.userauth.method.ThirdSsoLoginTask;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.lenovoid.utility.Utility;

public class PsLoginFirstGmailActivity extends AppCompatActivity implements
ThirdCallBack,GoogleApiClient.OnConnectionFailedListener {

    /**
     * This is the AccountManager response, present only when the activity is launched through the
     * authenticator path. myFinish answers it once and then clears it, so it can never be answered
     * twice.
     */
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;

    public static final String ACCOUTN_TYPE = "google";

    /**
     * setAccountAuthenticatorResult fills this in. If it is still null when myFinish runs, the
     * pending request is reported as canceled.
     */
    private Bundle mResultBundle = null;

    private static final String TAG = "PsLoginFirstGmailActivity";

    private static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    private Context mContext;
    private ProgressDialog progressDialog;

    private String username;

    private String realmid;
    private String appPackageName;
    private String appSign;
    private GoogleApiClient mGoogleApiClient;

    @SuppressLint({"InlinedApi", "NewApi"})
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);

        LogUtil.d(TAG, "protected void onCreate()");
        if (Utility.isCalledByAPK(this)) {
            // onRequestContinued tells the AccountManager caller that the request is still being
            // worked on, because the sign-in UI takes over from here.
            mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
            if (mAccountAuthenticatorResponse != null) {
                mAccountAuthenticatorResponse.onRequestContinued();
            }
        }


        Intent intent = getIntent();
        Bundle localBundle = intent.getExtras();

        // If the intent has no extras, realmid stays null and the source is not set. The null
        // realm id is still passed on to the login task.
        if (localBundle != null) {
            this.realmid = localBundle.getString("rid");
            String str = localBundle.getString("source");
            DeviceInfoUtil.setSource(str);
        }

        this.appPackageName = intent.getStringExtra("appPackageName");
        this.appSign = intent.getStringExtra("appSign");
        String Accountname = intent.getStringExtra("google_account");

        initLoginFinishedReceiver();
        this.mContext = getApplicationContext();

        // Without an account name nothing can be signed in. myFinish runs with no result bundle,
        // so a pending authenticator request is answered as canceled.
        if (TextUtils.isEmpty(Accountname)) {
            myFinish();
            return;
        }

        // The options ask for the account id, profile and email, and pin the account name so the
        // sign-in flow targets that account.
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestId();
        gsoBuilder.requestProfile();
        gsoBuilder.requestEmail();
        gsoBuilder.setAccountName(Accountname);
        GoogleSignInOptions gso = gsoBuilder.build();

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle and sends unresolved connection errors to onConnectionFailed.
        builder.enableAutoManage(this, this);
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);

        mGoogleApiClient = builder.build();

        startGoogleSignIn();
    }

    private boolean hasLogin() {
        boolean bool = !TextUtils.isEmpty(Utility.isCalledByAPK(this) ? SSOSingleUserAuth.getUserName(this) : NormalSingleUserAuth.getUserName(this));
        return bool;
    }

    private void startGoogleSignIn() {
        AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_google");
        // The sign-in screen is launched only when the Play Services check passes.
        if (DeviceInfoUtil.checkGooglePlayServices(this)) {
            startGoogleApkSignin();
        }
    }

    /**
     * Uses the same dismissal rules as the base screen: success and the two runtime exceptions
     * clear the field, while a NullPointerException leaves it set.
     */
    private void closeProgressDlg() {
        try {
            if (null != this.progressDialog) {
                this.progressDialog.dismiss();
            }

        } catch (IllegalArgumentException e) {
            LogUtil.d(TAG, e.toString());
            this.progressDialog = null;
            return;
        } catch (AndroidRuntimeException e) {
            LogUtil.d(TAG, e.toString());
            this.progressDialog = null;
            return;
        } catch (NullPointerException e) {
            LogUtil.d(TAG, e.toString());
            return;
        }
        this.progressDialog = null;
    }

    public void closeAllActivity(Intent paramIntent) {
        String string = getPackageName();
        if (string != null) {
            paramIntent.setPackage(string);
        }

        paramIntent.setAction("MOTOID_LOGIN_FINISHED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(paramIntent);
    }

    /**
     * When stInfo carries a ticket, "st" holds the ticket and "ttl" its lifetime. Otherwise "st"
     * holds the error code and "ttl" is null. Either way the intent goes out with the
     * login-finished action.
     */
    public void finishLoginInfo(boolean bRet, STInfo stInfo) {
        String str1;
        String str2;
        if (stInfo.isStinfo()) {
            str1 = stInfo.getSt();
            str2 = stInfo.getStTTL();
        } else {
            str1 = stInfo.getErrorCode();
            str2 = null;
        }

        Intent paramIntent = new Intent();
        paramIntent.putExtra("st", str1);
        paramIntent.putExtra("ttl", str2);
        paramIntent.putExtra("name", this.username);
        paramIntent.putExtra("ret", bRet);
        closeAllActivity(paramIntent);
    }

    @Override
    public void finishThirdLoginInfo(boolean bRet, String name, STInfo stInfo) {

        // Access is revoked and the user signed out before the result is reported, but only while
        // the client is connected. The empty callback means the outcome of the sign-out is
        // ignored.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient);
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>()
                    {
                        @Override
                        public void onResult(@NonNull Status status) {
                        }
                    });
        }

        // username has to be set before finishLoginInfo runs, because that method copies it into
        // the broadcast's "name" extra.
        this.username = name;
        finishLoginInfo(bRet, stInfo);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // A null result returns here, leaving the dialog open and the activity running.
        if (result == null) {
            return;
        }
        LogUtil.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            Status status = result.getStatus();
            status.isSuccess();
            LogUtil.d(TAG, "STATUS MSG: " + status);

            String id_token = acct.getIdToken();

            // The loading dialog is kept open and its text changed, because the same dialog is
            // handed to the login task below.
            DialogUtil.updateLoadingDialog(
                    PsLoginFirstGmailActivity.this.progressDialog,
                    getResources().getString(
                            ResourceProxy.getResource(PsLoginFirstGmailActivity.this,
                                    "string", "motoid_lsf_login_common_logining")));

            // The task receives this activity as both context and ThirdCallBack, plus the package
            // name, realm id and signature from the launching intent, null in the seventh
            // argument, the ID token and the account type "google".
            new ThirdSsoLoginTask(this, this.progressDialog, GOOGLE_CLIENT_ID, appPackageName,
                    realmid, appSign, null, id_token,
                    PsLoginFirstGmailActivity.ACCOUTN_TYPE, this).execute();

        } else {
            closeProgressDlg();

            Status status = result.getStatus();
            status.isSuccess();
            LogUtil.d(TAG, "STATUS MSG: " + status);

            String string = getResources().getString(
                    ResourceProxy.getResource(PsLoginFirstGmailActivity.this,
                            "string", "motoid_lsf_third_google_failure_normal"));
            // After a failed sign-in, the dialog is closed, a message is shown, and myFinish
            // reports cancel because no result bundle was set.
            MotoToast.makeText(this,string, 1).show();
            myFinish();
        }
    }

    /**
     * onActivityResult uses this request code to recognise the result coming back from the sign-in
     * screen.
     */
    private static final int RC_SIGN_IN = 1002;

    public void startGoogleApkSignin() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // The sign-in screen is started first and the loading dialog is shown over this activity
        // afterwards. The dialog is created only once and reused on later calls.
        startActivityForResult(signInIntent, RC_SIGN_IN);
        if (this.progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }

        DialogUtil.showLoadingDialog(this.getBaseContext(), progressDialog, getString(ResourceProxy.getResource(mContext,
                "string", "motoid_lsf_login_common_logining")));
    }

    /**
     * This runs in onCreate before the account-name check, so onDestroy always has a registered
     * receiver to remove, even on the early-exit path.
     */
    public void initLoginFinishedReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("MOTOID_LOGIN_FINISHED");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                this.mLoginFinishedReceiver, localIntentFilter);
    }

    public BroadcastReceiver mLoginFinishedReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent) {
            String str1 = paramAnonymousIntent.getStringExtra("st");
            String str2 = paramAnonymousIntent.getStringExtra("ttl");
            // "ret" defaults to false when it is missing, so a broadcast without it is treated as
            // a failed login.
            boolean bool = paramAnonymousIntent.getBooleanExtra("ret", false);
            // UserAuthHelper.setSTInfo turns the broadcast's ret, st and ttl back into an STInfo,
            // which myFinishLoginInfo then uses to build the account-manager result.
            myFinishLoginInfo(bool, UserAuthHelper.setSTInfo(bool, str1, str2));
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. myFinish is also needed so that a
        // pending authenticator request gets answered.
        super.onBackPressed();
        myFinish();
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "protected void onDestroy()");
        if (this.mLoginFinishedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mLoginFinishedReceiver);
            // The field is cleared after unregistering, so the block cannot run a second time.
            this.mLoginFinishedReceiver = null;
        }

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient);
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>()
                    {
                        @Override
                        public void onResult(@NonNull Status status) {
                        }
                    });
        }

        super.onDestroy();
    }

    /**
     * Sends the stored result bundle to the pending response, or ERROR_CODE_CANCELED with
     * "canceled" if no bundle was stored. The response is then cleared and super.finish closes the
     * activity.
     */
    public void myFinish() {
        if (Utility.isCalledByAPK(this)) {
            if (mAccountAuthenticatorResponse != null) {

                if (mResultBundle != null) {
                    mAccountAuthenticatorResponse.onResult(mResultBundle);
                } else {
                    mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
                }

                mAccountAuthenticatorResponse = null;
            }
        }
        super.finish();
    }


    /**
     * Example: with bRet false, the intent has no extras and getExtras returns null, so
     * mResultBundle stays null and myFinish reports a cancel. With bRet true, the bundle holds the
     * account name, account type and the ticket as the auth token.
     */
    public void myFinishLoginInfo(boolean bRet, STInfo stInfo) {
        if (Utility.isCalledByAPK(this)) {
            // The name is always read from the normal auth store here, even though hasLogin
            // chooses between two stores.
            String name = NormalSingleUserAuth.getUserName(this);
            Intent intent = new Intent();
            if (bRet) {
                Account account = UserAuthHelper.getAccountByName(this, name);
                // The name of the matching device account is used when one exists; otherwise the
                // raw stored name is used.
                intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account != null ? account.name : name);
                intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, Utility.getAccountType(this));
                intent.putExtra(AccountManager.KEY_AUTHTOKEN, stInfo.getSt());
                this.setAccountAuthenticatorResult(intent.getExtras());
                this.setResult(RESULT_OK, intent);
            } else {
                this.setAccountAuthenticatorResult(intent.getExtras());
                this.setResult(RESULT_CANCELED, intent);
            }
        } else {
            // When not called through the authenticator path, no result is set and the activity
            // simply finishes.
            LogUtil.e(TAG, "get st error!!!!");
        }
        myFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "protected void onResume()");
        // If someone is already logged in, the activity closes with plain finish rather than
        // myFinish, so a pending authenticator request is not answered on this path.
        if (hasLogin()) {
            this.finish();
        }
    }

    /**
     * Set the result that is to be sent as the result of the request that caused this
     * Activity to be launched. If result is null or this method is never called then
     * the request will be canceled.
     *
     * @param result this is returned as the result of the AbstractAccountAuthenticator request
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        mResultBundle = result;
    }


    @Override
    public void startAccountUserBindingActivity(Intent paramIntent) {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient);
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    new ResultCallback<Status>()
                    {
                        @Override
                        public void onResult(@NonNull Status status) {
                        }
                    });
        }


        LogUtil.i("G", "user binding start.");
        startActivity(paramIntent);
    }
    @Override
    public void onConnectionFailed( ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
    }

}
