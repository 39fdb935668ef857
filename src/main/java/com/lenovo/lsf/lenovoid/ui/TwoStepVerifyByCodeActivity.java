/*
 * Runs the second login step, in which a one-time code is sent to the account named in the
 * launching Intent and the code the user types is checked before the login completes. onCreate
 * requests the code at once, and a Timer plus MyHandler drive a resend countdown on the UI thread.
 * If the server demands a picture code, a dialog collects it and the send is repeated. Verify runs
 * CheckMfaTask and then MfaLoginTask; on success, afterLogin stores the user name, may fetch an
 * ST, and finishLogin returns the outcome to the caller.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.task.CheckMfaTask;
import com.lenovo.lsf.lenovoid.task.ImageVerifyCodeListener;
import com.lenovo.lsf.lenovoid.task.MfaLoginTask;
import com.lenovo.lsf.lenovoid.task.OnTaskStringListener;
import com.lenovo.lsf.lenovoid.task.VerifyCodeTask;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper;
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.MFAData;
import com.lenovo.lsf.lenovoid.utility.NetworkUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.metric.MetricUploadHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each request has a task field that is non-null only while that request is in flight. Each
 * starter method checks the field so repeated taps never run two copies, and each completion
 * handler clears it so the next request can start.
 */
public class TwoStepVerifyByCodeActivity extends NewBaseActivity implements View.OnClickListener {
    private static final String TAG = "TwoStepVerifyByCodeActivity";
    private Context mContext;
    /**
     * When non-empty, afterLogin fetches an ST for the calling app before finishing. When null or
     * empty, the login finishes without one.
     */
    private String rid = null;
    private String appPackageName;
    private String appSign;
    private String username;
    private ImageView img_back;
    private TextInputLayout til_code;
    private TextInputEditText et_verification_code;
    private TextView tv_current_account;
    private TextView btn_verify;
    private CheckMfaTask checkMfaTask;
    private MfaLoginTask mfaLoginTask;
    private TextView tv_two_step_verify_code;
    private TextView tv_resend_code;
    private String mCallAppName = null;
    private boolean call_from_signup_api;
    private MfaVerifyCodeTask mfaVerifyCodeTask;
    private Timer timer;
    private CountTask countTask;
    /**
     * Seconds left in the resend countdown, where 0 means none is pending. CountTask reads it on
     * the timer thread and processMessage decrements it on the UI thread.
     */
    private int count = 0;
    /**
     * True once a send attempt has ended or the countdown has run out. While false, the resend
     * link ignores clicks and is drawn in the disabled colour.
     */
    private boolean countFinishFlag;
    private MyHandler handler = null;
    String localVerifyCode; // 与图形验证码一同返回的标识
    String imageVerifyCode; // 用户输入的图形验证码
    private VerifyCodeTask verifyCodeTask;
    private ImageView iv_imag_virfycode;
    private MfaVerifyImgCodeTask mfaVerifyImgCodeTask;
    private AlertDialog imgCodeDlg;
    private TextView tv_dialog_error;

    /**
     * Holds the activity only weakly, so queued countdown messages do not keep a finished activity
     * alive. Messages that arrive after it is collected are dropped. It is built in onCreate on
     * the main thread, so processMessage runs there.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<TwoStepVerifyByCodeActivity> mActivity;

        public MyHandler(TwoStepVerifyByCodeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            TwoStepVerifyByCodeActivity activity =mActivity.get();
            if (activity == null) return;
            activity.processMessage(msg);
        }
    }

    /**
     * what 0 is one countdown tick and any other value means the countdown has ended. CountTask
     * posts ticks and stopCount posts the end.
     */
    private void processMessage(Message msg) {
        if (msg.what == 0) {
            count--;
            countFinishFlag = false;
            // With count at 60, the first tick lowers it to 59 and shows 59 through the countdown
            // format string.
            tv_resend_code.setText(String.format(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_count_down_tip_text"), count)));
        } else {
            countFinishFlag = true;
            tv_resend_code.setVisibility(View.VISIBLE);
            setResendText();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, because every resource lookup below goes through mContext.
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(ResourceProxy.getResource(mContext, "layout", "motoid_lsf_activity_two_step_verify"));
        Intent intent = getIntent();
        rid = intent.getStringExtra("rid");
        mCallAppName = intent.getStringExtra("CallPackageName");
        appPackageName = intent.getStringExtra("appPackageName");
        appSign = intent.getStringExtra("appSign");
        call_from_signup_api = intent.getBooleanExtra("call_from_signup_api", false);

        username = intent.getStringExtra("current_account");

        handler = new MyHandler(this);

        // An already logged-in user needs no second step, so the activity closes before any view
        // or request is set up.
        if (hasLogin()){
            finish();
            return;
        }

        initViews();
        // The code is requested again on every creation, including after a configuration change.
        // If a retained Bundle carries a nonzero count, the countdown restarts from that value.
        // While that timer exists, startCount ignores the 60-second restart that a successful send
        // would ask for.
        getVerifyCode();
        final Bundle data = (Bundle) getLastCustomNonConfigurationInstance();
        if (data !=null) {
            int count = data.getInt("count");
            LogUtil.e(TAG, "count:" + count);
            if (count != 0) {
                this.count = count;
                startCount(count);
            }
        }
    }

    private void initViews() {
        img_back = findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));
        btn_verify =  findViewById(ResourceProxy.getResource(mContext, "id", "btn_verify"));
        til_code = findViewById(ResourceProxy.getResource(mContext, "id", "til_code"));
        tv_two_step_verify_code = findViewById(ResourceProxy.getResource(mContext, "id", "tv_two_step_verify_code"));
        tv_resend_code = findViewById(ResourceProxy.getResource(mContext, "id", "tv_resend_code"));
        et_verification_code = findViewById(ResourceProxy.getResource(mContext, "id", "et_verification_code"));
        tv_current_account = findViewById(ResourceProxy.getResource(mContext, "id", "tv_current_account"));
        if (!TextUtils.isEmpty(username)) {
            tv_current_account.setText(username);
            tv_two_step_verify_code.setText(String.format(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_two_step_verify_code_send_account"), username)));
        }

        // Verify stays disabled while the field is empty, and any earlier error on the field is
        // cleared as soon as the text changes.
        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideErrorMessage(til_code);
                if (!"".equalsIgnoreCase(s.toString())) {
                    btn_verify.setEnabled(true);
                } else {
                    btn_verify.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        img_back.setOnClickListener(this);
        btn_verify.setOnClickListener(this);
    }

    /**
     * The send time is written to metrics under get_OTP_time before the request starts. A send
     * already in flight makes later calls do nothing.
     */
    private void getVerifyCode() {
        if (mfaVerifyCodeTask == null) {
            MetricUploadHelper.setLongValue(mContext,"get_OTP_time", System.currentTimeMillis());
            mfaVerifyCodeTask = new MfaVerifyCodeTask();
            mfaVerifyCodeTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        // View ids come from ResourceProxy at runtime, so they are matched with if/else rather
        // than a switch.
        if (isFastDoubleClick()) return;
        int viewId = v.getId();
        if (viewId == ResourceProxy.getResource(mContext, "id", "img_back")) {
            goBack();
        } else if (viewId == ResourceProxy.getResource(mContext, "id", "btn_verify")) {
            // Network and format checks run locally first, so CheckMfaTask is only started for a
            // code that PatternUtil.checkCode accepts.
            if (!NetworkUtil.hasNetwork(this)){
                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
                return;
            }
            String verify_code = et_verification_code.getText().toString().trim();
            if (!PatternUtil.checkCode(verify_code)) {
                til_code.setError(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_captcha_pattern")));
                et_verification_code.requestFocus();
                return;
            }
            checkMfa();
        }
    }
    /**
     * Sends the typed code and account name to CheckMfaTask. A null errorCode means the code was
     * accepted, and the login task follows directly.
     */
    private void checkMfa() {
        if (checkMfaTask == null) {
            String verify_code = et_verification_code.getText().toString().trim();
            checkMfaTask = new CheckMfaTask(mContext, username, verify_code, "", new OnTaskStringListener() {
                @Override
                public void start() {
                    // This progress dialog stays open after success and through MfaLoginTask; it
                    // is dismissed only in that task's result or in the error branch here.
                    showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_verifying")));
                }

                @Override
                public void result(String errorCode) {
                    // Cleared first so the user can retry after any error.
                    checkMfaTask = null;
                    if (errorCode != null) {
                        dismissProgressDialog();
                        if("USS-0140".equalsIgnoreCase(errorCode)){
                            til_code.setError(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_uss_0140")));
                        } else if("USS-0124".equalsIgnoreCase(errorCode)) {
                            // This error closes the screen instead of allowing a retry, and the
                            // caller gets no result set here.
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_expired_identity_login_again"), 0).show();
                            finish();
                        }  else{
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
                        }
                        return;
                    }
                    // The dialog is left showing, so the user sees one progress indicator across
                    // both requests.
                    startLoginProcess();
                }
            });
            checkMfaTask.execute();
        }
    }

    /**
     * Completes the MFA login for username and rid. An empty errorCode leads to afterLogin. Codes
     * starting with USS map to specific messages, and all other codes are matched on their part
     * before the first underscore.
     */
    private void startLoginProcess() {
        if (mfaLoginTask == null) {
            mfaLoginTask = new MfaLoginTask(mContext, username, rid, new OnTaskStringListener() {

                // Left empty because the progress dialog from checkMfa is still showing.
                @Override
                public void start() {
                }

                @Override
                public void result(String errorCode) {
                    dismissProgressDialog();
                    mfaLoginTask = null;
                    if (TextUtils.isEmpty(errorCode)) {
                        afterLogin();
                        return;
                    }

                    // USS错误码处理
                    if (errorCode.substring(0, 3).equalsIgnoreCase("USS")) {
                        if (errorCode.equalsIgnoreCase("USS-0100")) {
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_login_error4"), 0).show();
                        } else if (errorCode.equalsIgnoreCase("USS-0101")) {
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_login_error2"), 0).show();
                        } else if (errorCode.equalsIgnoreCase("USS-0103")) {
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_uss_0103"), 0).show();
                        } else if (errorCode.equalsIgnoreCase("USS-0151")) {
                            // The locked-account case gets showAccountLocked instead of a toast,
                            // and that method is given the code and user name.
                            showAccountLocked(errorCode, username);
                        } else if (errorCode.equalsIgnoreCase("USS-0111")) {
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_login_error6"), 0).show();
                        } else if (errorCode.equalsIgnoreCase("USS-0110")) {
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
                        } else if (errorCode.equalsIgnoreCase("USS-0x0205")) {
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_login_error20"), 0).show();
                        } else {
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_net_exception"), 0).show();
                        }
                        return;
                    }

                    // 取"_"分隔的错误码第一段
                    String mcode = errorCode.split("_")[0];
                    // For example, 110004_x splits to 110004 and puts the matching error on the
                    // code field. An unlisted code is logged and shown as a network exception.
                    switch (mcode) {
                        case "110002": // 验证码

                            til_code.setError(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_captcha_pattern")));
                            break;
                        case "110004":
                            til_code.setError(getString(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_string_errortip_110004")));
                            break;
                        default:
                            LogUtil.e(TAG, "data:" + errorCode);
                            MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_net_exception"), 0).show();
                            break;

                    }
                }
            });
            mfaLoginTask.execute();
        }
    }

    /**
     * MFAData is cleared before either branch runs. With a rid, the ST request runs on a new
     * thread and its result is handed back through runOnUiThread, because the views and finish
     * must be used on the UI thread.
     */
    private void afterLogin(){

        MFAData.getInstance().clean();

        if (!TextUtils.isEmpty(rid)) {
            DataCache.getInstance().setCommenData(mContext, "UserName", username);
            new Thread(new Runnable() {

                @Override
                public void run() {

                    final STInfo st = NormalSingleUserAuthHelper.getStDataInfo(
                            mContext, rid, username, mCallAppName, appPackageName, appSign);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only an ST error code starting with USS counts as failure. Any other
                            // outcome, including a non-USS error code, stores the user under
                            // LenovoUser and reports success with whatever st and ttl came back.
                            if (!TextUtils.isEmpty(st.getErrorCode())
                                    && st.getErrorCode().substring(0, 3).equalsIgnoreCase("USS")) {
                                LogUtil.e(TAG, "st failed:" + st);
                                finishLogin(false, st.getSt(), st.getStTTL());
                            } else {
                                DataCache.getInstance().setValue(mContext, "LenovoUser", "UserName",
                                        username, UserAuthHelper.getAccountByName(mContext, username));
                                finishLogin(true, st.getSt(), st.getStTTL());
                            }
                        }
                    });
                }
            }).start();
        }
        else
        {
            // Without a rid, the name is stored under DataCache and success is reported with null
            // st and ttl.
            DataCache.getInstance().setValue(mContext, "DataCache", "UserName",
                    username, UserAuthHelper.getAccountByName(mContext, username));
            finishLogin(true, null, null);
        }
    }

    /**
     * The result code is always RESULT_OK. The caller learns the outcome only from the ret extra,
     * next to st, ttl and the user name.
     */
    public void finishLogin(boolean isSuccess, String st, String stTTL) {
        Intent intent = new Intent();
        intent.putExtra("ret", isSuccess);
        intent.putExtra("st", st);
        intent.putExtra("ttl", stTTL);
        intent.putExtra("name", username);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the resend text as the prompt, a space, and the resend label, with only the part
     * after the prompt clickable. Clicks go through the same double-click guard and are ignored
     * until countFinishFlag is true.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFastDoubleClick()){
                    return;
                }
                if(countFinishFlag){
                    getVerifyCode();
                }else{
                    LogUtil.e("can't click the button");
                }
            }
        };
        String no_get_verify_code = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_get_code"));
        String resend_verify_code = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_resend_verify_code"));
        SpannableString spannableString = new SpannableString(no_get_verify_code + " " + resend_verify_code);
        // The span begins at the prompt's length, so it covers the space and the label. For
        // example, a 10-character prompt and a 6-character label make a 17-character string with
        // the span over indices 10 to 17.
        int startIndex = no_get_verify_code.length();
        int endIndex = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                l.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The colour is read from the flag each time the span is drawn, and the underline
                // is always removed.
                if (countFinishFlag) {
                    ds.setColor(getResources().getColor(ResourceIds.color.moto_lsf_text_button_color));
                } else {
                    ds.setColor(getResources().getColor(ResourceIds.color.moto_lsf_text_button_disenable_color));
                }
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The link movement method is what lets a ClickableSpan in a TextView receive taps. Without it
     * the resend label would show but never respond.
     */
    private void setResendText() {
        tv_resend_code.setMovementMethod(LinkMovementMethod.getInstance());
        tv_resend_code.setText(getClickableSpan());
    }

    /**
     * Requests a new one-time code for username. On the first request both picture-code fields are
     * null. The result is null on success or an error code string.
     */
    public class MfaVerifyCodeTask extends AsyncTask<String, Void, String> {
        private MfaVerifyCodeTask() {
        }

        @Override
        public void onPreExecute() {
            showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_getting_verify_code")));
        }

        @Override
        public String doInBackground(String... params) {

            return LenovoIdServerApi.getVerifyCodeSafeV2(getBaseContext(), username,
                    16, "",
                    localVerifyCode, imageVerifyCode,"");
        }

        @Override
        public void onPostExecute(String errorCode) {
            dismissProgressDialog();
            // The task field and both picture-code fields are cleared after every attempt, so a
            // used picture code is never sent again and a new send can start.
            mfaVerifyCodeTask = null;
            localVerifyCode= null;
            imageVerifyCode = null;
            countFinishFlag = true;
            LogUtil.e(TAG, "result :" + errorCode);
            if (errorCode == null) { // 发送成功
                LogUtil.e(TAG, "send login code");
                startCount(60);
            } else {
                // These two codes mean a picture code is required. The resend link is restored and
                // the picture-code dialog opens, and its OK button repeats the send with the typed
                // characters.
                if ("USS-0140".equalsIgnoreCase(errorCode)
                        || "USS-0160".equalsIgnoreCase(errorCode)) {
                    setResendText();
                    showImageDialog();
                } else if("USS-0151".equalsIgnoreCase(errorCode)){
                    setResendText();
                    MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_register_error6"), 0).show();
                } else {
                    setResendText();
                    MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
                }
            }
        }
    }

    /**
     * Sends the same request as MfaVerifyCodeTask, started from the picture-code dialog's OK
     * button with localVerifyCode and imageVerifyCode filled in. The dialog closes on success or
     * on errors it cannot retry.
     */
    public class MfaVerifyImgCodeTask extends AsyncTask<String, Void, String> {
        private MfaVerifyImgCodeTask() {
        }

        @Override
        public void onPreExecute() {
            showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_getting_verify_code")));
        }

        @Override
        public String doInBackground(String... params) {

            return LenovoIdServerApi.getVerifyCodeSafeV2(getBaseContext(), username,
                    16, "",
                    localVerifyCode, imageVerifyCode,"");
        }

        @Override
        public void onPostExecute(String errorCode) {
            dismissProgressDialog();
            // localVerifyCode is cleared here and replaced when a new picture arrives, so a retry
            // always pairs the typed text with the current picture's identifier.
            mfaVerifyImgCodeTask = null;
            localVerifyCode= null;
            imageVerifyCode = null;
            countFinishFlag = true;
            LogUtil.e(TAG, "result :" + errorCode);
            if (errorCode == null) { // 发送成功
                LogUtil.e(TAG, "send login code");
                startCount(60);
                dismissAlertDialog();
            } else {
                // On these two codes the dialog stays open with an error line, and a new picture
                // is fetched for the next attempt.
                if ("USS-0140".equalsIgnoreCase(errorCode)) {
                    tv_dialog_error.setText(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_uss_0140"));
                    getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
                } else if ("USS-0160".equalsIgnoreCase(errorCode)) {
                    getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
                    tv_dialog_error.setText(ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_register_error5"));
                } else if("USS-0151".equalsIgnoreCase(errorCode)){
                    setResendText();
                    MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_register_error6"), 0).show();
                    dismissAlertDialog();
                } else {
                    setResendText();
                    MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_network"), 0).show();
                    dismissAlertDialog();
                }
            }
        }
    }
    /**
     * Starts the once-per-second countdown at count seconds. The first tick fires at once, and a
     * call made while a timer exists is ignored.
     */
    private void startCount(int count) {
        if (timer != null) return;
        timer = new Timer();
        // A cancelled TimerTask cannot be scheduled again, which is why stopCount drops countTask
        // and a fresh one is built here.
        if (countTask == null) {
            countTask = new CountTask();
        }
        this.count = count;
        timer.schedule(countTask, 0, 1000);
    }

    /**
     * It can run on the timer thread through CountTask, so the UI update is sent through handler
     * as message 1 instead of being done here. Clearing timer and countTask lets the next
     * startCount begin a new countdown.
     */
    private void stopCount() {
        if (countTask != null) {
            countTask.cancel();
            countTask = null;
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs on the Timer's thread. It only posts messages and never touches views.
     */
    public class CountTask extends TimerTask {
        private CountTask() {
        }

        @Override
        public void run() {
            // While seconds remain, each tick asks the UI thread to decrement and redraw. Once
            // count reaches 0, the next tick ends the countdown.
            if (count > 0) {
                handler.sendEmptyMessage(0);
            } else {
                stopCount();
            }
        }
    }

    /**
     * Builds and shows the picture-code dialog, which can only be closed by its buttons, and
     * fetches the first picture. OK checks the text with PatternUtil.checkImageCode and then
     * repeats the send. Cancel drops both picture-code fields and stops the pending work.
     */
    private void showImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, ResourceIds.style.motoDialog);
        View view = View.inflate(mContext, ResourceIds.layout.motoid_lsf_img_verify_code_dialog, null);
        builder.setView(view);
        final EditText et_image_code = view.findViewById(ResourceProxy.getResource(mContext, "id", "et_image_code"));

        iv_imag_virfycode = view.findViewById(ResourceProxy.getResource(mContext, "id", "iv_imag_virfycode"));
        tv_dialog_error = view.findViewById(ResourceProxy.getResource(mContext, "id", "tv_dialog_error"));
        TextView btn_cancel = view.findViewById(ResourceProxy.getResource(mContext, "id", "btn_cancel"));
        final TextView btn_ok = view.findViewById(ResourceProxy.getResource(mContext, "id", "btn_ok"));

        imgCodeDlg = builder.create();
        imgCodeDlg.setCanceledOnTouchOutside(false);

        et_image_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_dialog_error.setText("");
                if (!"".equalsIgnoreCase(s.toString())) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localVerifyCode = null;
                imageVerifyCode = null;
                shutDown();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageVerifyCode = et_image_code.getText().toString().trim();
                if (PatternUtil.checkImageCode(imageVerifyCode)) {
                    hasImageCodeSendCode();
                } else {
                    tv_dialog_error.setText(getString(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_graphic_code_error")));
                }
            }
        });

        iv_imag_virfycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastDoubleClick()){
                    getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
                }
            }
        });

        // The window is shown non-focusable and then made focusable again right after show, before
        // focus is requested on the input field.
        imgCodeDlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        imgCodeDlg.show();
        imgCodeDlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        Timer timer = new Timer();
        et_image_code.requestFocus();
        // The soft keyboard request is delayed 200 ms on a separate Timer, giving the dialog
        // window time to take focus.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                LogUtil.i(TAG, "public void onShow(DialogInterface dialog)");
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_image_code, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);

        getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);

    }

    /**
     * 携带图形验证码重新请求验证码
     */
    private void hasImageCodeSendCode() {
        // A send already in flight makes further OK taps do nothing.
        if (mfaVerifyImgCodeTask == null) {
            mfaVerifyImgCodeTask = new MfaVerifyImgCodeTask();
            mfaVerifyImgCodeTask.execute();
        }
    }

    /**
     * Fetches a new picture and the identifier that goes with it. A fetch in flight makes later
     * calls, such as taps on the picture, do nothing.
     */
    private void getImageVerifyCode(Context context, ImageView img_verify_code, TextView tv_dialog_error) {
        if (verifyCodeTask == null) {
            verifyCodeTask = new VerifyCodeTask(mContext, new ImageVerifyCodeListener() {
                @Override
                public void result(Drawable drawableImg, String code) {
                    verifyCodeTask = null;
                    // The identifier is stored even when no picture came back. A null drawable
                    // leaves the old image in place and shows an error line in the dialog.
                    localVerifyCode = code;
                    if (drawableImg != null) {
                        img_verify_code.setImageDrawable(drawableImg);
                    } else {
                        tv_dialog_error.setText(ResourceProxy.getResource(context, "string", "motoid_lsf_lenovouser_register_error6"));
                    }
                }
            });
            verifyCodeTask.execute();
        }
    }

    /**
     * Exceptions from dismiss are swallowed, and imgCodeDlg is set to null only when dismiss
     * returns normally.
     */
    private void dismissAlertDialog() {
        if (imgCodeDlg != null) {
            try{
                imgCodeDlg.dismiss();
                imgCodeDlg = null;
            }catch (Exception e){

            }
        }
    }

    /**
     * Closes the dialog and cancels its picture fetch and send.
     */
    private void shutDown() {
        dismissAlertDialog();
        if (verifyCodeTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so the fields are cleared here.
            // Otherwise their null checks would block every later request.
            verifyCodeTask.cancel(true);
            verifyCodeTask = null;
        }
        if (mfaVerifyImgCodeTask != null) {
            mfaVerifyImgCodeTask.cancel(true);
            mfaVerifyImgCodeTask = null;
        }
    }
    /**
     * Before a configuration change, a running countdown is stopped and its remaining seconds are
     * saved. onCreate reads them back to restart the timer.
     */
    @Nullable
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        LogUtil.e(TAG, "-----onRetainNonConfigurationInstance-----");
        Bundle bundle = new Bundle();
        // Any countdown still running is stopped in onDestroy.
        // stopCount also posts the end message, which marks the countdown finished and shows the
        // resend link on this instance.
        if (count != 0) {
            stopCount();
            bundle.putInt("count", count);
        }
        return bundle;
    }

    @Override
    public void onDestroy() {
        Timer countTimer = timer;
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Ends the screen with a login result carried by a broadcast, taking st and ttl from the
     * Intent's extras.
     */
    public class CloseActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                finishLogin(true, intent.getStringExtra("st"), intent.getStringExtra("ttl"));
            } else {
                // With no Intent, failure is reported and USS-C1000 is passed in the st extra.
                finishLogin(false, "USS-C1000", null);
            }
        }
    }
}
