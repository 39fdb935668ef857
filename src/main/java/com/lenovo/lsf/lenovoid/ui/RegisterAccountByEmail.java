/*
 * Runs the email sign-up screen of an account flow, with Google sign-in and a web-based
 * third-party login as alternatives, and reports the outcome to whoever started it. The email path
 * checks the three fields in checkInputAndNetwork, asks CheckUserInLenovoIdTask whether the
 * address can be registered, and passes username and password on to the next step activity. The
 * Google path goes through the system account chooser and GoogleTokenTask, or through a browser or
 * WebView whose redirect comes back in onNewIntent. Child activity results, the local broadcast
 * and third-party callbacks all end in myFinishLoginInfo, which notifies the static callback, sets
 * the activity result and finishes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.ServerInfo;
import com.lenovo.lsf.lenovoid.task.CheckUserInLenovoIdTask;
import com.lenovo.lsf.lenovoid.task.OnTaskListener;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.method.GoogleTokenTask;
import com.lenovo.lsf.lenovoid.userauth.method.ThirdCallBack;
import com.lenovo.lsf.lenovoid.userauth.method.ThirdSsoLoginTask;
import com.lenovo.lsf.lenovoid.utility.AlertDialogOperate;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Acts as its own click handler for every tappable view and as the ThirdCallBack passed to
 * GoogleTokenTask and ThirdSsoLoginTask, so third-party results come back through
 * finishThirdLoginInfo.
 */
public class RegisterAccountByEmail extends NewBaseActivity implements View.OnClickListener, ThirdCallBack {
    private static final String TAG = RegisterAccountByEmail.class.getSimpleName();
    /**
     * Static, so it is shared by all instances and must be set through setCallback before the
     * screen starts; it is cleared after its first onFinished call so the caller hears only one
     * outcome.
     */
    private static OnSTInfoListener callbackinfo;
    /**
     * Present only when an authenticator caller passed one in; finish or Myfinish answers it
     * exactly once and then nulls it.
     */
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse = null;
    /**
     * Stays null until myFinishLoginInfo stores a bundle; finishing with it null reports a cancel
     * to the authenticator response.
     */
    private Bundle mResultBundle = null;
    private ImageView img_back;
    private TextInputLayout til_account;
    private TextInputLayout til_password;
    private TextInputLayout til_password_confirm;
    private TextInputEditText et_account;
    private TextInputEditText et_password;
    private TextInputEditText et_password_confirm;
    private TextView btn_next;
    private RelativeLayout re_login_third_google;
    private Context mContext;
    private CheckUserInLenovoIdTask checkUserInLenovoIdTask;
    private TextView tv_privacy_policy;
    /**
     * password and username are filled by checkInputAndNetwork on each Next tap; username is
     * replaced by the account name in finishThirdLoginInfo.
     */
    private String password;
    private String username;
    /**
     * Request codes told apart in onActivityResult; only ACCOUNT_SIGN_IN, 1000 and 1001 are acted
     * on there, and only with RESULT_OK.
     */
    private static final int CREATE_ACCOUNT_VERIFY_CODE_REQUEST_CODE = 10002;
    private static final int ACCOUNT_SIGN_IN = 10003;
    private TextView tv_password_tip;
    private TextView tv_sign_in;
    private String appPackageName;
    private String rid;
    private String appSign;
    private RelativeLayout rel_years_old_restriction;
    private CheckBox cb_years_old_restriction;
    /**
     * Set from the intent extra; decides whether the "sign in" link opens the sign-in screen for a
     * result or simply goes back.
     */
    private boolean call_from_signup_api;
    private String thirdLoginType;
    private static final int REQUEST_THIRDLOGIN_CODE_SIGNUP = 50;
    private volatile boolean onNewIntentCalled = false;
    /**
     * Raised when a web login starts and lowered when its redirect is handled, so onNewIntent
     * processes at most one redirect per started login.
     */
    private boolean thirdWebLoginPending = false;


    /**
     * Must be called before this activity is launched, since the value is static and read in
     * onBackPressed and myFinishLoginInfo.
     */
    public static void setCallback(OnSTInfoListener mInfo) {
        callbackinfo = mInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an authenticator response arrived with the intent, onRequestContinued tells the
        // account manager the request is still being handled while this UI is up.
        if (Utility.isCalledByAPK(this)) {
            AccountAuthenticatorResponse accountAuthenticatorResponse = getIntent().getParcelableExtra("accountAuthenticatorResponse");
            this.mAccountAuthenticatorResponse = accountAuthenticatorResponse;
            if (accountAuthenticatorResponse != null) {
                accountAuthenticatorResponse.onRequestContinued();
            }
        }
        mContext = this;
        setContentView(ResourceProxy.getResource(this, "layout", "motoid_lsf_activity_regist_email"));
        appPackageName = getIntent().getStringExtra("package_name");
        rid = getIntent().getStringExtra("realm_id");
        // The realm id may arrive under either key; "realm_id" wins and "rid" is only read when
        // the first is missing or empty.
        if (TextUtils.isEmpty(rid)) {
            rid = getIntent().getStringExtra("rid");
        }
        call_from_signup_api = getIntent().getBooleanExtra("call_from_signup_api", false);
        initViews();
        // Registered here and unregistered in onDestroy, so a login finished elsewhere can
        // complete this screen while it exists.
        initLoginFinishedReceiver();

    }

    private void initViews() {
        img_back = findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));
        til_account = findViewById(ResourceProxy.getResource(mContext, "id", "til_account"));
        til_password = findViewById(ResourceProxy.getResource(mContext, "id", "til_password"));
        til_password_confirm = findViewById(ResourceProxy.getResource(mContext, "id", "til_password_confirm"));

        et_account = findViewById(ResourceProxy.getResource(mContext, "id", "et_account"));
        et_password = findViewById(ResourceProxy.getResource(mContext, "id", "et_password"));
        et_password_confirm = findViewById(ResourceProxy.getResource(mContext, "id", "et_password_confirm"));
        tv_password_tip = findViewById(ResourceProxy.getResource(mContext, "id", "tv_password_tip"));

        cb_years_old_restriction = findViewById(ResourceProxy.getResource(mContext, "id", "cb_years_old_restriction"));
        btn_next = findViewById(ResourceProxy.getResource(mContext, "id", "btn_next"));
        tv_privacy_policy = findViewById(ResourceProxy.getResource(mContext, "id", "tv_privacy_policy"));
        re_login_third_google = findViewById(ResourceProxy.getResource(mContext, "id", "re_login_third_google"));
        tv_sign_in = findViewById(ResourceProxy.getResource(mContext, "id", "tv_sign_in"));
        rel_years_old_restriction = findViewById(ResourceProxy.getResource(mContext, "id", "rel_years_old_restriction"));

        // LinkMovementMethod is required for the ClickableSpan in the text to receive taps.
        tv_sign_in.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sign_in.setText(getClickableSpan());

        img_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        re_login_third_google.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
        rel_years_old_restriction.setOnClickListener(this);

        // The three watchers share one rule: Next is enabled only when account, password and
        // confirmation are all non-empty, checked on raw text without trimming, and each watcher
        // clears the error on its own field as soon as it is edited.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideErrorMessage(til_account);

                if ("".equalsIgnoreCase(s.toString()) ||
                        TextUtils.isEmpty(et_password.getText().toString()) ||
                        TextUtils.isEmpty(et_password_confirm.getText().toString())) {
                    btn_next.setEnabled(false);
                } else {
                    btn_next.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideErrorMessage(til_password);

                if ("".equalsIgnoreCase(s.toString()) ||
                        TextUtils.isEmpty(et_account.getText().toString()) ||
                        TextUtils.isEmpty(et_password_confirm.getText().toString())) {
                    btn_next.setEnabled(false);
                } else {
                    btn_next.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password_confirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideErrorMessage(til_password_confirm);

                if ("".equalsIgnoreCase(s.toString()) ||
                        TextUtils.isEmpty(et_account.getText().toString()) ||
                        TextUtils.isEmpty(et_password.getText().toString())) {
                    btn_next.setEnabled(false);
                } else {
                    btn_next.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * The clickable range starts at the first string's length and runs to the end, so it covers
     * the joining space and the second string; with a first string of 10 characters the span
     * covers 10 to the full length.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When opened by the sign-up API there is no previous sign-in screen to return to,
                // so a new one is started for a result; otherwise goBack is used.
                if (call_from_signup_api) {
                    showSignin();
                } else {
                    goBack();
                }

            }
        };

        String text = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_already_have_account"));
        String text2 = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_sign_in"));
        SpannableString spanableInfo = new SpannableString(text + " " + text2);

        int start = text.length();
        int end = spanableInfo.length();
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // Colours the link text and drops the default underline that ClickableSpan would
                // draw.
                textPaint.setColor(getResources().getColor(ResourceIds.color.moto_lsf_text_button_color));
                textPaint.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }


    @Override
    public void onClick(View v) {
        // Drops taps that follow the previous one too closely, so one tap cannot start two tasks
        // or activities.
        if (isFastDoubleClick()) {
            return;
        }
        if (v.getId() == ResourceProxy.getResource(mContext, "id", "img_back")) {
            onBackPressed();
        } else if (v.getId() == ResourceProxy.getResource(mContext, "id", "rel_years_old_restriction")) {
            cb_years_old_restriction.setChecked(!cb_years_old_restriction.isChecked());
        } else if (v.getId() == ResourceProxy.getResource(mContext, "id", "btn_next")) {
            // checkInputAndNetwork also fills username and password, which the task and the next
            // activity read.
            if (checkInputAndNetwork()) {
                // A new task is built only when none is pending; the result callback clears the
                // reference so the next tap builds a fresh one.
                if (checkUserInLenovoIdTask == null) {
                    checkUserInLenovoIdTask = new CheckUserInLenovoIdTask(mContext, username, new OnTaskListener() {
                        @Override
                        public void start() {
                            showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_creating_account_text")));
                        }

                        @Override
                        public void result(Integer result) {
                            checkUserInLenovoIdTask = null;
                            dismissProgressDialog();

                            // Only 103 moves on to the next step, carrying credentials, realm,
                            // package and the authenticator response; 0, 100 and -203 show their
                            // own messages, and any other code shows a generic error.
                            if (result == 103) {
                                Intent intent = new Intent(RegisterAccountByEmail.this, RegisterAccountByEmailFirstStepActivity.class);
                                intent.putExtra("username", username);
                                intent.putExtra("password", password);
                                intent.putExtra("realm_id", rid);
                                intent.putExtra("package_name", appPackageName);
                                intent.putExtra("accountAuthenticatorResponse", mAccountAuthenticatorResponse);
                                startActivityForResult(intent, CREATE_ACCOUNT_VERIFY_CODE_REQUEST_CODE);
                            } else if (result == 0) {
                                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_account_already_exists"), 0).show();
                            } else if (result == 100) {
                                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_wrong_email"), 0).show();
                            } else if (result == -203) {
                                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
                            } else {
                                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_login_error20"), 0).show();
                            }

                        }
                    });
                }
                checkUserInLenovoIdTask.execute();
            }
        } else if (v.getId() == ResourceProxy.getResource(mContext, "id", "re_login_third_google")) {
            // The age checkbox gates Google sign-in as well as the email path.
            if (!cb_years_old_restriction.isChecked()) {
                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_need_years_old"), 0).show();
                return;
            }
            if (NetworkUtil.hasNetwork(this)) {
                startGoogleSignIn();
            } else {
                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
            }
        } else if (v.getId() == ResourceProxy.getResource(mContext, "id", "tv_privacy_policy")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            DeviceInfoUtil.getLanguage(mContext);
            intent.putExtra("url", "https://help.example/hc/apps/settings/index.php?type=privacy");
            startActivity(intent);


        }
    }

    @Override
    public void startAccountUserBindingActivity(Intent intent) {

    }

    /**
     * Stores the third-party account name first, because myFinishLoginInfo looks the account up by
     * username.
     */
    @Override
    public void finishThirdLoginInfo(boolean result, String account_name, STInfo sTInfo) {
        username = account_name;
        myFinishLoginInfo(result, sTInfo);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time: network, empty or malformed email, mismatched or empty passwords, then the password
     * rules, and the age checkbox last.
     */
    private boolean checkInputAndNetwork() {
        password = et_password.getText().toString();
        username = et_account.getText().toString().trim();
        if (!NetworkUtil.hasNetwork(this)) {
            AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_n_email_no_net", null, 0, null);
            showNetworkErrorDialog();
            return false;
        }

        if (username.length() == 0) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_empty_email"), et_account);
            return false;
        }

        if (!PatternUtil.checkEmail(username)) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_wrong_email"), et_account);
            return false;
        }

        if (!check()) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_erro_password"), et_password);
            return false;
        }

        // Rejects a password that starts or ends with whitespace, such as " abcDEF12".
        if (PatternUtil.checkPassword(password, "(^\\s+.*)|(.*\\s+$)")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_space_first_last"), et_password);
            return false;
        }
        // Rejects any character above 0xFF, before the narrower allowed-character check below.
        if (PatternUtil.checkPassword(password, "^.*[^\\x00-\\xff].*$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_special"), et_password);
            return false;
        }
        // Rejects any character outside letters, digits, whitespace and the listed symbols.
        if (PatternUtil.checkPassword(password,
                "^.*[^a-zA-Z0-9\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-].*$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_special"), et_password);
            return false;
        }
        // Rejects the same character three or more times in a row: "aaB1!xyz" passes, "aaaB1!xy"
        // fails.
        if (PatternUtil.checkPassword(password, "^.*(.)\\1{2,}.*$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_repeat"), et_password);
            return false;
        }
        // Needs 8 to 20 allowed characters, and the lookaheads reject any password built from only
        // two (or one) of the four groups upper case, lower case, digits, and symbols or
        // whitespace. "abcd1234" fails as lower case plus digits, while "abc!1234" passes with
        // three groups.
        if (!PatternUtil.checkPassword(password,
                "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]+$)(?![a-z0-9]+$)(?![a-z\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]+$)(?![0-9\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]+$)[a-zA-Z0-9\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]{8,20}$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_rules"), et_password);
            return false;
        }

        if (!cb_years_old_restriction.isChecked()) {
            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_need_years_old"), 0).show();
            return false;
        }
        return true;
    }

    /**
     * False when the two entries differ or the password is empty; both checks compare raw text, so
     * a trailing space in only one field counts as a mismatch.
     */
    private boolean check() {
        String passWord = et_password.getText().toString();
        String confirmPw = et_password_confirm.getText().toString();
        if (!passWord.equals(confirmPw) || "".equals(passWord) || 0 == passWord.length()) {
            return false;
        }
        return true;
    }

    /**
     * Only the account and password fields map to a layout error; any other view is silently
     * ignored.
     */
    private void showErrorMessage(int errorMsg, View view) {
        if (view.getId() == ResourceProxy.getResource(this, "id", "et_account")) {
            til_account.setError(getString(errorMsg));
        } else if (view.getId() == ResourceProxy.getResource(this, "id", "et_password")) {
            til_password.setError(getString(errorMsg));
        }
    }

    private void showNetworkErrorDialog() {
        String netErrorMsg = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"));
        String title = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_network_error"));
        int buttonName = ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_btn_ok");
        // All three dialog callbacks only dismiss it, so this dialog is purely informational.
        DialogUtil.showLenovoDialog(this, "motoid_lsf_network_error", title, netErrorMsg, null, buttonName, -1, false, new AlertDialogOperate() {
            @Override
            public void operate() {
                DialogUtil.dismiss();
            }

            @Override
            public void cancel() {
                DialogUtil.dismiss();
            }

            @Override
            public void physicalclose() {
                DialogUtil.dismiss();
            }
        });
    }

    /**
     * Carries the typed email so the sign-in screen can prefill it; its outcome returns as
     * ACCOUNT_SIGN_IN in onActivityResult.
     */
    private void showSignin() {
        Intent intent = new Intent(this, PsLoginActivity.class);
        intent.putExtra("username", et_account.getText().toString().trim());
        intent.putExtra("called_from_signup", true);
        intent.putExtra("rid", rid);
        intent.putExtra("package_name", appPackageName);
        startActivityForResult(intent, ACCOUNT_SIGN_IN);
    }


    @Override
    public void onBackPressed() {
        // Reports the back press to the caller as a failed STInfo with an error code, then clears
        // the callback so no second outcome is sent.
        if (callbackinfo != null) {
            STInfo info = new STInfo();
            info.setStinfo(false);
            info.setErrorCode("USS-C0001");
            callbackinfo.onFinished(info);
            callbackinfo = null;
        }
        super.onBackPressed();
    }

    /**
     * True only when the package is found and enabled; any lookup failure, including a missing
     * package, gives false.
     */
    public boolean isChromeInstalled() {
        try {
            ApplicationInfo info = getPackageManager().getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES).applicationInfo;
            return info.enabled;
        } catch (Exception e) {
            return false;
        }
    }


    private void startGoogleSignIn() {
        thirdLoginType = "google";
        // With Play services present the system account chooser is used; otherwise the login falls
        // back to the web flow.
        boolean isGoogleApkService = DeviceInfoUtil.checkGooglePlayServices(this);
        if (isGoogleApkService) {
            startGoogleApkSignin();
        } else {
            startThirdWebLogin("google");
        }

    }

    public void startGoogleApkSignin() {
        // Limits the chooser to the "com.google" account type; the pick returns as request code
        // 1000.
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
        startActivityForResult(intent, 1000);
        Log.i(TAG, "startGoogleApkSignin");
    }

    /**
     * Builds the third-party OAuth URL from the queried server base plus a fixed path, adding
     * name, redirect scheme, device id and source as query parameters.
     */
    private void startThirdWebLogin(final String name) {
        this.thirdLoginType = name;
        thirdWebLoginPending = true;
        String ussServerUrl = ServerInfo.queryServerUrl(this, "uss");
        String ussUrl = ussServerUrl + "glbwebauthnv6/phone/sdk/thirdOauth?";
        String deviceId = DeviceInfoUtil.getDeviceId(this);

        StringBuilder builder = new StringBuilder(ussUrl);
        builder.append("thirdname=").append(name).append("&")
                .append("redirect=").append(getSchame(this)).append("&")
                .append("deviceid=").append(deviceId).append("&")
                .append("source=").append(DeviceInfoUtil.getSource(this));

        String finalUrl = builder.toString();

        // A custom tab is pinned to the Chrome package when it is usable; otherwise the in-app
        // WebView activity is started for a result.
        if (isChromeInstalled()) {
            doCustomTabsLogin(finalUrl);
        } else {
            doWebviewLogin(finalUrl, name);
        }
    }

    private void doWebviewLogin(String url, String thirdLoginType) {
        Intent intent = new Intent(this, ThirdLoginWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("thirdname", thirdLoginType);
        startActivityForResult(intent, REQUEST_THIRDLOGIN_CODE_SIGNUP);
    }

    private void doCustomTabsLogin(String finalUrl) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, ResourceIds.color.moto_lsf_page_background_color))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, ResourceIds.color.moto_lsf_page_background_color))
                .build());
        builder.setStartAnimations(this, ResourceIds.anim.slide_in_right, ResourceIds.anim.slide_out_left)
                .setExitAnimations(this, ResourceIds.anim.slide_in_left, ResourceIds.anim.slide_out_right);
        CustomTabsIntent customTabsIntent = builder.build();
        // Pinning the package keeps the tab in Chrome instead of letting another browser handle
        // the intent.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse(finalUrl));
    }

    /**
     * The same string is sent as the redirect target and matched in onNewIntent and
     * afterThirdWebLogin, so all three must stay in step.
     */
    private String getSchame(Context mContext) {
        return mContext.getPackageName() + ".openapp.lenovoid.signup";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK, such as a cancelled chooser, are only passed on to the
        // superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ACCOUNT_SIGN_IN) {
                // The sign-in screen returns its outcome as "ret", "st" and "ttl" extras, which
                // are turned into an STInfo and finish this screen the same way.
                boolean ret = intent.getBooleanExtra("ret", false);
                String st = intent.getStringExtra("st");
                String ttl = intent.getStringExtra("ttl");
                STInfo sTInfo = UserAuthHelper.setSTInfo(ret, st, ttl);
                myFinishLoginInfo(ret, sTInfo);
            } else if (requestCode == 1000) {
                String value = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Log.i("G", value + " was chosen");
                // The dialog is created lazily and shared with the token task, which shows
                // progress in it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }

                // Asks for a profile and email OAuth token for the chosen account; the outcome
                // comes back through this activity as ThirdCallBack.
                new GoogleTokenTask(this, progressDialog,
                        value, "oauth2:profile email",
                        rid, appPackageName, appSign, this).execute();
            } else if (requestCode == 1001) {
                String value = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Log.d("G", value + " was granted");
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }

                new GoogleTokenTask(this, progressDialog,
                        value, "oauth2:profile email",
                        rid, appPackageName, appSign, this).execute();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // onNewIntentCalled is set on every new intent, whatever its data.
        onNewIntentCalled = true;

        if (intent != null) {
            String data = intent.getDataString();
            // Only a redirect that starts with this app's scheme while a web login is pending is
            // handled; the flag is cleared first so a repeated intent is ignored.
            if (data != null && data.startsWith(getSchame(this)) && thirdWebLoginPending) {
                thirdWebLoginPending = false;
                afterThirdWebLogin(data, thirdLoginType);
            }
        }


        super.onNewIntent(intent);
    }

    private void afterThirdWebLogin(String data, String thirdName) {
        String schame = getSchame(this);

        int i = data.indexOf(schame);
        String temp = data.substring(i + schame.length() + "://".length());
        LogUtil.i(TAG, "data:   " + temp);
        try {
            String decode = URLDecoder.decode(temp, "UTF-8");
            HashMap<String, String> stringStringHashMap = parseCallBackData(decode);
            stringStringHashMap.put("third_login_accountType", thirdName);
            // An "errors" value takes priority over "code"; a missing code or "200" counts as
            // success.
            String errorsCode = stringStringHashMap.get("errors");
            if (errorsCode == null) {
                errorsCode = stringStringHashMap.get("code");
            }
            if (errorsCode == null || "200".equalsIgnoreCase(errorsCode)) {
                String isbd = stringStringHashMap.get("isbd");
                // "0" logs in directly with the app key and access token through
                // ThirdSsoLoginTask; "1" saves the returned login locally; any other value does
                // nothing.
                if ("0".equals(isbd)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(this);
                        DialogUtil.showLoadingDialog(getBaseContext(), progressDialog, getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_login_common_logining")));

                    } else {
                        progressDialog.show();
                    }
                    String appKey = stringStringHashMap.get("appkey");
                    String accessCode = stringStringHashMap.get("accesstoken");

                    new ThirdSsoLoginTask(this, progressDialog, appKey, appPackageName, rid, appSign, accessCode, null, thirdName, this)
                            .execute();


                } else {
                    if ("1".equals(isbd)) {
                        startThirdLoginProcess(stringStringHashMap);
                    }
                }

            } else {
                // Matches by substring, so any code containing "191" or "193" gets its own
                // message; everything else falls back to the no-network text.
                if (errorsCode.contains("191")) {
                    MotoToast.makeText(mContext, ResourceProxy.getResource(this, "string", "motoid_lsf_error_uss_0191"), 0).show();
                } else if (errorsCode.contains("193")) {
                    MotoToast.makeText(mContext, ResourceProxy.getResource(this, "string", "motoid_lsf_error_uss_0193"), 0).show();
                } else {
                    MotoToast.makeText(mContext, ResourceProxy.getResource(this, "string", "motoid_lsf_no_network"), 0).show();
                }

            }

        } catch (UnsupportedEncodingException e) {
            Log.i(TAG, e.toString());
        }
    }


    /**
     * Splits on "&" and then "="; a pair without a value is skipped, a repeated key keeps its last
     * value, keys are trimmed but values are not, and a value that itself contains "=" keeps only
     * the part before it.
     */
    private HashMap<String, String> parseCallBackData(String temp) {
        HashMap<String, String> hashMap = new HashMap<>();
        String[] temp1 = temp.split("&");
        for (int i = 0; i < temp1.length; i++) {
            String[] entry = temp1[i].split("=");
            if (entry.length > 1) {
                hashMap.put(entry[0].trim(), entry[1]);
            }
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending address check and drops the reference when the screen is destroyed.
        if (checkUserInLenovoIdTask != null) {
            checkUserInLenovoIdTask.cancel(true);
            checkUserInLenovoIdTask = null;
        }

        // Unregisters the receiver registered in onCreate and nulls it so this cannot run twice.
        if (mLoginFinishedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLoginFinishedReceiver);
            mLoginFinishedReceiver = null;
        }

        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    private void startThirdLoginProcess(final HashMap<String, String> result) {
        // A new dialog is created and shown, or an existing one gets the logging-in text and is
        // shown again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            DialogUtil.showLoadingDialog(getBaseContext(), progressDialog, getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_login_common_logining")));

        } else {
            DialogUtil.updateLoadingDialog(progressDialog, getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_login_common_logining")));
            progressDialog.show();
        }

        // With a realm id, the saved login is also exchanged for an STInfo in the background and
        // the result decides success; without one, the login is saved and success is reported with
        // an empty STInfo.
        if (rid != null) {
            new AsyncTask<String, Void, STInfo>() {
                @Override
                public STInfo doInBackground(String... rid) {
                    String rid2 = rid[0];
                    String usrName = result.get("un");
                    // In the background, adds the account to the account manager with the returned
                    // user id, name, token and ttl, saves the login info and caches the user name,
                    // all before requesting the STInfo.
                    NormalSingleUserAuthHelper.addAccountToAccountManager(RegisterAccountByEmail.this, RegisterAccountByEmail.this.rid, result.get("userid"), usrName, null, result.get("lpsutgt"), result.get("ttl"));
                    int signinThirdType = Utility.getSigninThirdType(result.get("name"));
                    NormalSingleUserAuthHelper.saveLoginInfo(RegisterAccountByEmail.this, usrName, result.get("lpsutgt"), result.get("ttl"), result.get("userid"), signinThirdType, true);
                    DataCache.getInstance().setCommenData(RegisterAccountByEmail.this, "UserName", usrName);
                    return NormalSingleUserAuthHelper.getStDataInfo(RegisterAccountByEmail.this, rid2, usrName, null, appPackageName, appSign);
                }

                @Override
                public void onPostExecute(STInfo sTInfo) {
                    DialogUtil.dismiss(progressDialog);
                    dismissProgressDialog();

                    String usrName = result.get("un");
                    // Uploads metric items only on a successful STInfo, timestamped with the
                    // current time, before completing the login.
                    if (sTInfo.isStinfo()) {
                        MetricItem ntsuia = new MetricItem("ntsuia");
                        MetricItem suca = new MetricItem("suca", RegisterAccountByEmail.this.rid);
                        MetricUploadHelper.uploadData(mContext, sTInfo.getSt(), System.currentTimeMillis(), ntsuia, suca);
                        RegisterAccountByEmail.this.finishThirdLoginInfo(true, usrName, sTInfo);
                    } else {
                        RegisterAccountByEmail.this.finishThirdLoginInfo(false, usrName, sTInfo);
                    }
                }
            }.execute(rid);


        } else {
            new AsyncTask<String, Void, STInfo>() {
                @Override
                public STInfo doInBackground(String... params) {
                    String usrName = result.get("un");
                    NormalSingleUserAuthHelper.addAccountToAccountManager(RegisterAccountByEmail.this, RegisterAccountByEmail.this.rid, result.get("userid"), usrName, null, result.get("lpsutgt"), result.get("ttl"));
                    int signinThirdType = Utility.getSigninThirdType(result.get("name"));
                    NormalSingleUserAuthHelper.saveLoginInfo(RegisterAccountByEmail.this, usrName, result.get("lpsutgt"), result.get("ttl"), result.get("userid"), signinThirdType, true);
                    DataCache.getInstance().setCommenData(RegisterAccountByEmail.this, "UserName", usrName);
                    return null;
                }

                @Override
                public void onPostExecute(STInfo sTInfo) {
                    DialogUtil.dismiss(progressDialog);
                    dismissProgressDialog();
                    String usrName = result.get("un");
                    // No STInfo is fetched on this path, so an empty one is passed; finish is
                    // called again after myFinishLoginInfo has already finished the screen.
                    RegisterAccountByEmail.this.finishThirdLoginInfo(true, usrName, new STInfo());
                    RegisterAccountByEmail.this.finish();
                }
            }.execute();
        }

    }


    @Override
    public void finish() {
        // Only authenticator callers get an answer: the stored bundle when a result was set,
        // otherwise a cancel error. The response is nulled so a second finish does not answer
        // again.
        if (Utility.isCalledByAPK(this)) {
            if (mAccountAuthenticatorResponse != null) {
                if (mResultBundle != null) {//when mResultBundle != null, it means addaccount is done,it also means mAccountAuthenticatorResponse.onResult(bundle) is called;else means user canceled
                    mAccountAuthenticatorResponse.onResult(mResultBundle);
                } else {
                    mAccountAuthenticatorResponse.onError(
                            AccountManager.ERROR_CODE_CANCELED, "canceled");
                }
                mAccountAuthenticatorResponse = null;
            }
        }
        super.finish();
    }


    /**
     * Same authenticator handling as finish, followed by the superclass finish directly;
     * myFinishLoginInfo ends through this method.
     */
    public void Myfinish() {
        if (Utility.isCalledByAPK(this)) {
            if (mAccountAuthenticatorResponse != null) {
                if (mResultBundle != null) {//when mResultBundle != null, it means addaccount is done,it also means mAccountAuthenticatorResponse.onResult(bundle) is called;else means user canceled
                    mAccountAuthenticatorResponse.onResult(mResultBundle);
                } else {
                    mAccountAuthenticatorResponse.onError(
                            AccountManager.ERROR_CODE_CANCELED, "canceled");
                }
                mAccountAuthenticatorResponse = null;
            }
        }
        super.finish();
    }


    /**
     * Common end point for every login outcome. It notifies and clears the static callback, then
     * builds the result for the caller and the authenticator response, and finishes.
     */
    public void myFinishLoginInfo(boolean ret, STInfo stinfo) {

        if (callbackinfo != null) {
            callbackinfo.onFinished(stinfo);
            callbackinfo = null;

        }

        Intent result = new Intent();
        if (ret) {
            // Prefers the name of a matching stored account and falls back to the raw username
            // when none is found.
            final Account account = UserAuthHelper.getAccountByName(this, username);
            if (account != null) {
                result.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
            } else {
                result.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
            }

            result.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.motorola.account");
            result.putExtra(AccountManager.KEY_AUTHTOKEN, stinfo.getSt());
            result.putExtra("authtoken_ttl", stinfo.getStTTL());
            setAccountAuthenticatorResult_mine(result.getExtras());
            setResult(Activity.RESULT_OK, result);
        } else {
            // The failure intent has no extras, so getExtras returns null and mResultBundle stays
            // null, which makes Myfinish report a cancel to the authenticator response.
            setAccountAuthenticatorResult_mine(result.getExtras());
            setResult(Activity.RESULT_CANCELED, result);
        }
        Myfinish();
    }

    private void setAccountAuthenticatorResult_mine(Bundle result) {
        mResultBundle = result;
    }

    /**
     * Completes this screen when a local "MOTOID_LOGIN_FINISHED" broadcast arrives, reading the
     * same "st", "ttl" and "ret" extras as the sign-in result.
     */
    public BroadcastReceiver mLoginFinishedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String st = intent.getStringExtra("st");
            String ttl = intent.getStringExtra("ttl");
            boolean ret = intent.getBooleanExtra("ret", false);
            STInfo sti = UserAuthHelper.setSTInfo(ret, st, ttl);
            myFinishLoginInfo(ret, sti);
        }
    };


    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach the
     * receiver.
     */
    public void initLoginFinishedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MOTOID_LOGIN_FINISHED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mLoginFinishedReceiver, filter);
    }
}
