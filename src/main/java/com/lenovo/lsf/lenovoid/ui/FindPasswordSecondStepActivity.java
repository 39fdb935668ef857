/*
 * Handles the second step of a password reset. The user types a new password twice, and the input
 * passes a chain of pattern rules before a ModifyPasswordTask sends the account name, the captcha
 * and the new password taken from the launching intent. On success a background LoginTask signs in
 * with that password. It first logs out a different signed-in account, and it fetches a ticket and
 * uploads timing metrics when a realm id was given. The outcome goes back to the caller as result
 * code 52 or 53, followed by closeAllActivity. Each task is started only while its field is null,
 * and the field is cleared when the task finishes.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.net.LoginResultInfo;
import com.lenovo.lsf.lenovoid.task.ModifyPasswordTask;
import com.lenovo.lsf.lenovoid.task.OnResultCodeListener;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.AlertDialogOperate;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricItem;
import com.lenovo.lsf.metric.MetricUploadHelper;

public class FindPasswordSecondStepActivity extends NewBaseActivity implements View.OnClickListener {

    private static final String TAG = FindPasswordSecondStepActivity.class.getSimpleName();
    private ImageView img_back;
    private static final int FIND_PASSWORD_REQUEST_CODE = 10003;

    private Context mContext;
    /**
     * Filled by checkInputAndNetwork before any request, then used by ModifyPasswordTask, by the
     * login call and in the success result intent.
     */
    private String password;
    private String verificationCode;
    private String username;
    /**
     * Realm id from the launching intent; when non-empty a ticket is fetched after login, and when
     * empty the slide animation may run.
     */
    private String rid;
    private String appPackageName;
    private String appSign;
    private String mCallAppName;
    private TextInputLayout til_password, til_password_confirm;
    private TextInputEditText et_password, et_password_confirm;
    private TextView btn_next;
    private LoginTask logintask;
    private ModifyPasswordTask modifyPasswordTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(
                ResourceProxy.getResource(mContext, "layout", "motoid_lsf_activity_reset_password_step_2"));
        // The three extras come from the previous reset step; username is later dereferenced in
        // LoginTask, so it must be present.
        Intent intent = getIntent();
        username = intent.getStringExtra("current_account");
        verificationCode = intent.getStringExtra("captcha");
        rid = intent.getStringExtra("realm_id");
        initViews();
    }

    private void initViews() {
        img_back = (ImageView) findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));
        til_password = (TextInputLayout) findViewById(ResourceProxy.getResource(mContext, "id", "til_password"));
        til_password_confirm = (TextInputLayout) findViewById(ResourceProxy.getResource(mContext, "id", "til_password_confirm"));
        et_password = (TextInputEditText) findViewById(ResourceProxy.getResource(mContext, "id", "et_password"));
        et_password_confirm = (TextInputEditText) findViewById(ResourceProxy.getResource(mContext, "id", "et_password_confirm"));
        btn_next = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "btn_next"));

        // Each watcher clears the error on its own field and enables the next button only while
        // both fields hold text, checking its own new text and the other field's current text.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideErrorMessage(til_password);
                // Comparing with "" ignoring case is just an emptiness test on the new text.
                if (!"".equalsIgnoreCase(s.toString()) && !TextUtils.isEmpty(
                        et_password_confirm.getText().toString())) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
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
                if (!"".equalsIgnoreCase(s.toString()) && !TextUtils.isEmpty(
                        et_password.getText().toString())) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        img_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any id is resolved.
        if (isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // View ids are looked up by resource name at runtime, so both branches compare against
        // values from ResourceProxy.
        if (id == ResourceProxy.getResource(mContext, "id", "img_back")) {
            goBack();
        } else if (id == ResourceProxy.getResource(mContext, "id", "btn_next")) {
            if (checkInputAndNetwork()) {
                // Blocks a second reset request while one is pending; both callbacks below reset
                // the field so a later tap can retry.
                if (modifyPasswordTask == null) {
                    showProgressDialog(
                            getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_updating")));
                    
                    // Read back in LoginTask.uploadMetric to measure the seconds from this moment
                    // to a successful login.
                    MetricUploadHelper.setLongValue(mContext, "start_login_time", System.currentTimeMillis());
                    modifyPasswordTask = new ModifyPasswordTask(mContext, username, verificationCode, password,
                            new OnResultCodeListener() {
                                @Override
                                public void error(final int resultCode) {
                                    modifyPasswordTask = null;
                                    dismissProgressDialog();
                                    // Server result codes map to messages: 111 shows only the
                                    // locked-account dialog, 151 shows a toast and then that
                                    // dialog, -203 reports no network, and any unlisted code gets
                                    // the generic error string.
                                    if (resultCode == 103) {
                                        MotoToast.makeText(mContext,
                                                ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_uss_0103"),
                                                Toast.LENGTH_SHORT).show();
                                    } else if (resultCode == 140) {
                                        MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string",
                                                "motoid_lsf_string_wrong_captcha_return"), Toast.LENGTH_SHORT).show();
                                    } else if (resultCode == 111) {
                                        showAccountLocked(String.format("uss-%d", resultCode), username);
                                    } else if (resultCode == 135) {
                                        MotoToast.makeText(mContext,
                                                ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_uss_0135"),
                                                Toast.LENGTH_SHORT).show();
                                    } else if (resultCode == 151) {
                                        MotoToast.makeText(mContext,
                                                ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_uss_0151"),
                                                Toast.LENGTH_SHORT).show();
                                        showAccountLocked(String.format("uss-%d", resultCode), username);
                                    } else if (resultCode == -203) {
                                        MotoToast.makeText(mContext,
                                                ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        MotoToast.makeText(mContext,
                                                ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_login_error20"),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void successResult() {
                                    // Success chains straight into login with the password that
                                    // was just set.
                                    modifyPasswordTask = null;
                                    login();
                                }
                            });
                    modifyPasswordTask.execute();
                }
            }
        }
    }

    /**
     * True only when both fields are equal and non-empty; for example "abc"/"abd" fails, and ""/""
     * fails despite matching.
     */
    private boolean check() {
        String pwd1 = et_password.getText().toString();
        String pwd2 = et_password_confirm.getText().toString();
        if (!pwd1.equals(pwd2)) {
            return false;
        }
        if ("".equals(pwd1) || (pwd1.length() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Runs the network check first, then the first failing validation rule sets its message on the
     * password layout and the method returns false; true is returned only when every rule passes.
     */
    private boolean checkInputAndNetwork() {
        password = et_password.getText().toString();
        if (!NetworkUtil.hasNetwork(this)) {
            AnalyticsDataHelper.trackEvent("lenovoid_login", "clk_login_n_email_no_net", null, 0,
                    null);
            showNetworkErrorDialog();
            return false;
        } else if (!check()) {
            showErrorMessage(
                    ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_erro_password"),
                    et_password);
        } else if (PatternUtil.checkPassword(password, "(^\\s+.*)|(.*\\s+$)")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string",
                    "com_lenovo_lsf_check_password_space_first_last"), et_password);
        } else if (PatternUtil.checkPassword(password, "^.*[^\\x00-\\xff].*$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_special"), et_password);
        } else if (PatternUtil.checkPassword(password,
                "^.*[^a-zA-Z0-9\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-].*$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_special"), et_password);
        } else if (PatternUtil.checkPassword(password,
                "^.*(.)\\1{2,}.*$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_repeat"), et_password);
        } else if (!PatternUtil.checkPassword(password,
                "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]+$)(?![a-z0-9]+$)(?![a-z\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]+$)(?![0-9\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]+$)[a-zA-Z0-9\\s\\{\\}\\[\\]\\(\\)\\|\\/~#?!@$%^`&*\\\\+=\\\\.,<>\"';:_-]{8,20}$")) {
            showErrorMessage(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_check_password_rules"), et_password);
        } else {
            return true;
        }

        return false;
    }

    private void login() {
        // A login already in flight is not started again; onPostExecute clears the field.
        if (logintask == null) {
            logintask = new LoginTask();
            logintask.execute();
        }
    }

    public class LoginTask extends AsyncTask<Void, Void, LoginResultInfo> {
        /**
         * Set in doInBackground and read in onPostExecute; it stays null when login fails or rid
         * is empty.
         */
        private STInfo st = null;

        private LoginTask() {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public LoginResultInfo doInBackground(final Void... arg0) {
            String loginedUsername = NormalSingleUserAuth.getUserName(FindPasswordSecondStepActivity.this);
            // A different non-empty signed-in account, compared ignoring case, is logged out
            // before signing in with the reset account.
            if (!username.equalsIgnoreCase(loginedUsername)
                    && !TextUtils.isEmpty(loginedUsername)) {
                LogUtil.d(TAG, "user use different account find password logout");
                NormalSingleUserAuthHelper.logout(FindPasswordSecondStepActivity.this, loginedUsername, false);
            }
            int action = Utility.getSigninType(username);
            LoginResultInfo loginResultInfo = NormalSingleUserAuthHelper.loginUser(FindPasswordSecondStepActivity.this, username, "", password, action, true, false, rid);
            // The ticket is fetched only after a successful login and only for a non-empty realm
            // id, and metrics are uploaded with it.
            if (!loginResultInfo.errFlag && !TextUtils.isEmpty(rid)) {
                String accountName = NormalSingleUserAuth.getUserName(FindPasswordSecondStepActivity.this);
                st = NormalSingleUserAuth.getStDataInfo(FindPasswordSecondStepActivity.this, rid, accountName, null, true, appPackageName, null);
                uploadMetric(st.getSt());
            }
            return loginResultInfo;
        }

        @Override
        public void onPostExecute(LoginResultInfo loginResultInfo) {
            // Clears the guard used by login() and closes the progress dialog opened in onClick.
            logintask = null;
            dismissProgressDialog();
            Intent intent = new Intent();
            // Success returns code 52 with the account, the password and, if fetched, the ticket
            // fields; failure shows a toast and returns 53 with an empty intent.
            if (!loginResultInfo.errFlag) {
                intent.putExtra("UserName", username);
                intent.putExtra("Password", password);
                if (st != null) {
                    intent.putExtra("st", st.getSt());
                    intent.putExtra("ret", st.isStinfo());
                    intent.putExtra("ttl", st.getStTTL());
                }
                setResult(52, intent);
                closeAllActivity(intent);
                // The slide transition runs only when called by an APK with no realm id and
                // hasLogin() is false.
                if (Utility.isCalledByAPK(FindPasswordSecondStepActivity.this)
                        && TextUtils.isEmpty(rid)) {
                    boolean hasLogin = hasLogin();
                    if (!hasLogin) {
                        overridePendingTransition(ResourceIds.anim.slide_in_left,
                                ResourceIds.anim.slide_out_left);
                    }
                }
            } else {
                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_expired_identity_login_again"), Toast.LENGTH_SHORT).show();
                setResult(53);
                closeAllActivity(intent);
            }
        }
        
        /**
         * Runs only for a non-empty ticket. Both durations divide long millisecond differences by
         * 1000 before conversion to float, so 4500 ms gives 4.0 seconds.
         */
        private void uploadMetric(String stInfo){
		    if (!TextUtils.isEmpty(stInfo)) {
		        // 计算从获取OTP到现在的时长（秒）
		        long obtainOTPEndTime =  System.currentTimeMillis();
		        // Start time stored under this key elsewhere; if it was never stored, the duration
		        // is measured from whatever value the helper returns.
		        long obtainOTPStartTime = MetricUploadHelper.getLongValue(mContext, "get_OTP_time");
		        float obtainOTPDuration = (obtainOTPEndTime - obtainOTPStartTime) / 1000;
		        
		        // 计算从开始修改密码到登录成功的时长（秒）
		        long loginEndTime = System.currentTimeMillis();
		        long loginStartTime = MetricUploadHelper.getLongValue(mContext, "start_login_time");
		        float lgt = (loginEndTime - loginStartTime) / 1000;
		        // The current time in milliseconds is used as the message id for the upload.
		        Long msgid = System.currentTimeMillis();
		        MetricUploadHelper.uploadData(mContext, stInfo, msgid,
		                new MetricItem("ufpf"),
		                new MetricItem("sucoe", (int) obtainOTPDuration),
		                new MetricItem("ntsiia"),
		                new MetricItem("suen", lgt));
		    }
		}
    }

    /**
     * 显示错误信息
     *
     * @param strErrorMessageId 错误消息的ID号
     * @param view              目标edittext控件
     */
    private void showErrorMessage(int strErrorMessageId, View view) {
        // The error is set only when the view is the password field, which every call in this
        // class passes.
        if (view.getId() == ResourceProxy.getResource(mContext, "id", "et_password")) {
            til_password.setError(getString(strErrorMessageId));
        }
    }

    private void showNetworkErrorDialog() {
        String msg = getString(
                ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_net_exception"));
        String btnString = getString(
                ResourceProxy.getResource(mContext, "string", "motoid_lsf_network_error"));
        String flag = "motoid_lsf_network_error";
        int sure = ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_btn_ok");
        // All three callbacks of the dialog only dismiss it, so the user stays on this screen to
        // retry.
        DialogUtil.showLenovoDialog(this, flag, btnString, msg, null, sure, -1, false,
                new AlertDialogOperate() {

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
}
