/*
 * Runs the first step of email sign-up: on opening it asks the server, through
 * GetSMSVerifyCodeTask, to send a verification code to the username from the intent, then waits
 * for the user to type it and forwards it with the other extras to
 * RegisterAccountByEmailSecondStepActivity. When the server answers uss-0140 or uss-0160, a dialog
 * loads an image code with VerifyCodeTask, and the send is repeated with the returned token and
 * the typed image text. A successful send starts a 60-second countdown whose Timer ticks are
 * posted to MyHandler, so all view updates run on the main thread. The two task fields double as
 * in-flight flags, and countFinishFlag decides whether the resend link does anything.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.task.GetSMSVerifyCodeTask;
import com.lenovo.lsf.lenovoid.task.ImageCodeProccessorListener;
import com.lenovo.lsf.lenovoid.task.ImageVerifyCodeListener;
import com.lenovo.lsf.lenovoid.task.VerifyCodeTask;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.PatternUtil;
import com.lenovo.lsf.lenovoid.utility.ResourceProxy;
import com.lenovo.lsf.metric.MetricUploadHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 邮箱注册的第一个页面
 */
public class RegisterAccountByEmailFirstStepActivity extends NewBaseActivity implements View.OnClickListener {

    private static final String TAG = RegisterAccountByEmailFirstStepActivity.class.getSimpleName();
    private TextView btn_next;
    private ImageView img_back;
    private TextView tv_code_to_account;
    private TextInputEditText et_verification_code;
    private TextInputLayout til_verify_code;
    private String username;
    private String password;
    private TextView tv_resend_code;
    /**
     * Non-null while a countdown is running; startCount refuses to start another while it is set,
     * and stopCount clears it.
     */
    private Timer timer;
    private CountTask countTask;
    /**
     * Seconds left in the countdown; set by startCount, decremented only in processMessage on the
     * main thread, and read by CountTask on the timer thread.
     */
    private int count = 0;
    private Context mContext;
    /**
     * Created in onCreate on the main thread, so the countdown messages it receives are handled
     * there and may touch views.
     */
    private MyHandler handler = null;
    private VerifyCodeTask verifyCodeTask;
    /**
     * Non-null means a send request is in flight; getVerifyCode and hasImageCodeSendCode do
     * nothing while it is set, and the listeners reset it to null.
     */
    private GetSMSVerifyCodeTask getSMSVerifyCodeTask;
    /**
     * Token delivered with the last image code by VerifyCodeTask; sent along with the typed image
     * text and cleared after a successful send or when the dialog is cancelled.
     */
    private String localVerifyCode;
    private String imageVerifyCode;
    /**
     * False by default, so the resend link is inert until the first request fails or a countdown
     * ends.
     */
    private boolean countFinishFlag;
    private static final int CREATE_ACCOUNT_VERIFY_CODE_REQUEST_CODE = 10002;
    private AlertDialog imgCodeDlg;
    private TextView tv_dialog_error;
    private ImageView iv_imag_virfycode;
    private String appPackageName;
    private String rid;
    private TextView tv_account_privacy_and_terms;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(ResourceProxy.getResource(this, "layout", "motoid_activity_regist_email_step_1"));
        handler = new MyHandler(this);

        // The extras are read before getVerifyCode because the first request is sent right away
        // with username.
        appPackageName = getIntent().getStringExtra("package_name");
        rid = getIntent().getStringExtra("realm_id");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        initViews();
        getVerifyCode();
    }

    private void initViews() {

        img_back = (ImageView) findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));
        tv_code_to_account = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "tv_code_to_account"));
        til_verify_code = (TextInputLayout) findViewById(ResourceProxy.getResource(mContext, "id", "til_verify_code"));
        et_verification_code = (TextInputEditText) findViewById(ResourceProxy.getResource(mContext, "id", "et_verification_code"));
        tv_account_privacy_and_terms = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "tv_account_privacy_and_terms"));
        btn_next = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "btn_next"));
        tv_resend_code = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "tv_resend_code"));
        // Keeps the Next button disabled while the code field is empty; whether the text has the
        // right form is checked only when Next is tapped.
        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error set after a failed pattern check as soon as the user edits the
                // field.
                hideErrorMessage(til_verify_code);
                if (!"".equalsIgnoreCase(s.toString())) {
                    btn_next.setEnabled(true);
                } else {
                    btn_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // LinkMovementMethod is what lets the ClickableSpan below receive taps.
        tv_account_privacy_and_terms.setMovementMethod(LinkMovementMethod.getInstance());
        tv_account_privacy_and_terms.setText(getPrivacyAgreementClickableSpan());
        img_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * Builds the agreement text followed by a space and the privacy title, with only the title
     * clickable; it opens ServiceProtocolActivity with "privacy". For an agree text of 7 chars the
     * prefix is 8 chars, so the first span starts at offset 8 and ends at the end of the title.
     */
    private SpannableString getPrivacyAgreementClickableSpan() {
        View.OnClickListener clickListener = v ->
        {
            if (isFastDoubleClick()) {
                return;
            }
            gotoActivity(ServiceProtocolActivity.class, "privacy");
        };
        String agree = getString(ResourceIds.string.motoid_lsf_agree_privacy_and_terms)
                + " ";
        String privacyAndTerms = getString(ResourceIds.string.motoid_lsf_userinfo_privacy);
        SpannableString spannableString = new SpannableString(agree + privacyAndTerms);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the button color without the default underline.
                ds.setColor(getResources().getColor(ResourceIds.color.moto_lsf_text_button_color));
                ds.setUnderlineText(false);
            }
        }, agree.length(), (agree + privacyAndTerms).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(ResourceIds.color.moto_lsf_text_button_color));
                ds.setUnderlineText(false);
            }
        }, (agree + privacyAndTerms).length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void onClick(View v) {
        // Debounces both buttons so a double tap cannot start two second-step screens.
        if (isFastDoubleClick()) {
            return;
        }
        // Ids are looked up by name at run time through ResourceProxy, the same way initViews
        // found the views.
        if (v.getId() == ResourceProxy.getResource(mContext, "id", "img_back")) {
            goBack();
        } else if (v.getId() == ResourceProxy.getResource(mContext, "id", "btn_next")) {
            // A non-empty but badly formed code shows an error on the input layout and stays on
            // this screen.
            if (!PatternUtil.checkCode(et_verification_code.getText().toString())) {
                til_verify_code.setError(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_captcha_pattern")));
                return;
            }
            gotoNext();
        }
    }


    @Override
    public void onDestroy() {
        // Cancels whichever requests are still running and drops the references.
        Timer countTimer = timer;
        if (null != countTimer) {
            countTimer.cancel();
        }
        if (null != getSMSVerifyCodeTask) {
            getSMSVerifyCodeTask.cancel(true);
            getSMSVerifyCodeTask = null;
        }
        if (null != verifyCodeTask) {
            verifyCodeTask.cancel(true);
            verifyCodeTask = null;
        }
        super.onDestroy();
    }

    /**
     * Sends the code only if no request is running. On the first call both image fields are null,
     * so no image code goes with it; it also stores the start time under "get_OTP_time" for
     * metrics.
     */
    private void getVerifyCode() {
        if (getSMSVerifyCodeTask == null) {
            GetCodeListener gcl = new GetCodeListener();
            MetricUploadHelper.setLongValue(mContext, "get_OTP_time", System.currentTimeMillis());
            getSMSVerifyCodeTask = new GetSMSVerifyCodeTask(mContext, gcl, username, 1, "", "+86", localVerifyCode, imageVerifyCode);
            getSMSVerifyCodeTask.execute();
        }
    }

    /**
     * Shows a non-focusable-then-focusable dialog where the user types the text of an image code.
     * OK sends it through hasImageCodeSendCode, tapping the image loads a new one, and Cancel
     * drops both image values and stops all requests.
     */
    private void showImageDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, ResourceIds.style.motoDialog);
        View view = View.inflate(mContext, ResourceIds.layout.motoid_lsf_img_verify_code_dialog, null);
        builder.setView(view);
        EditText et_image_code = (EditText) view.findViewById(ResourceProxy.getResource(mContext, "id", "et_image_code"));
        iv_imag_virfycode = (ImageView) view.findViewById(ResourceProxy.getResource(mContext, "id", "iv_imag_virfycode"));
        tv_dialog_error = (TextView) view.findViewById(ResourceProxy.getResource(mContext, "id", "tv_dialog_error"));
        TextView btn_cancel = (TextView) view.findViewById(ResourceProxy.getResource(mContext, "id", "btn_cancel"));
        TextView btn_ok = (TextView) view.findViewById(ResourceProxy.getResource(mContext, "id", "btn_ok"));

        imgCodeDlg = builder.create();
        // The dialog closes only through its buttons or through the listeners that dismiss it.
        imgCodeDlg.setCanceledOnTouchOutside(false);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared so a later resend does not carry an image code the user gave up on.
                localVerifyCode = null;
                imageVerifyCode = null;
                shutDown();
            }
        });
        et_image_code.addTextChangedListener(new TextWatcher() {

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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field before validation because hasImageCodeSendCode reads
                // imageVerifyCode rather than the view.
                imageVerifyCode = et_image_code.getText().toString().trim();
                if (PatternUtil.checkImageCode(imageVerifyCode)) {
                    //请求获取验证码逻辑
                    hasImageCodeSendCode();
                } else {
                    tv_dialog_error.setText(getString(ResourceProxy.getResource(mContext, "string", "com_lenovo_lsf_graphic_code_error")));
                }
            }
        });

        // Reloading is also skipped while an image request is already running, since
        // getImageVerifyCode checks verifyCodeTask.
        iv_imag_virfycode.setOnClickListener(new View.OnClickListener() {// 点击后刷新图片
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    return;
                }
                getImageVerifyCode(mContext,iv_imag_virfycode,tv_dialog_error);
            }
        });
        // The window is shown while not focusable and the flag is cleared right after, and only
        // then is focus moved to the input.
        imgCodeDlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        imgCodeDlg.show();
        imgCodeDlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // A one-shot Timer asks for the soft keyboard 200 ms later with flag 1 (SHOW_IMPLICIT),
        // giving the dialog time to be shown first.
        Timer t = new Timer();
        et_image_code.requestFocus();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                t.cancel();
                LogUtil.i(TAG, "public void onShow(DialogInterface dialog)");
                InputMethodManager inputManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_image_code, 1);
            }
        }, 200);
        // Loads the first image as soon as the dialog opens.
        getImageVerifyCode(mContext,iv_imag_virfycode,tv_dialog_error);

    }

    /**
     * Builds the resend line: beforeText, a space, then afterText, with the span starting at
     * beforeText.length() so it covers the space and afterText. With 10 and 6 chars the text is 17
     * chars and the span runs from 10 to 17.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick()) {
                    return;
                }
                // Taps during a countdown only log; a new request goes out only after the
                // countdown ends or a send fails.
                if (countFinishFlag) {
                    getVerifyCode();
                } else {
                    LogUtil.e("can't click the button");
                }
            }
        };

        String beforeText = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_get_code"));
        String afterText = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_resend_verify_code"));
        String text = beforeText + " " + afterText;
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The color follows countFinishFlag at draw time, and setResendText is called
                // right after the flag turns true, so the link shows as enabled then.
                if (countFinishFlag) {

                    ds.setColor(getResources().getColor(ResourceIds.color.moto_lsf_text_button_color));
                } else {
                    ds.setColor(getResources().getColor(ResourceIds.color.moto_lsf_text_button_disenable_color));
                }
                ds.setUnderlineText(false);
            }
        }, beforeText.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Replaces the countdown text with the clickable resend line; the movement method is needed
     * for the span to get taps.
     */
    private void setResendText() {
        tv_resend_code.setMovementMethod(LinkMovementMethod.getInstance());
        tv_resend_code.setText(getClickableSpan());
    }

    /**
     * Starts at most one image request at a time. Its result clears verifyCodeTask so the next tap
     * can fetch again, and stores the token even when no image came back, in which case an error
     * text is shown instead.
     */
    private void getImageVerifyCode(Context context, ImageView iv_imag_virfycode, TextView tv_feedback) {
        if (verifyCodeTask == null) {
            verifyCodeTask = new VerifyCodeTask(context, new ImageVerifyCodeListener() {
                @Override
                public void result(Drawable d, String randomToken) {
                    verifyCodeTask = null;
                    localVerifyCode = randomToken;
                    if (d != null) {
                        iv_imag_virfycode.setImageDrawable(d);
                    } else {
                        tv_feedback.setText(ResourceProxy.getResource(context, "string", "motoid_lsf_lenovouser_register_error6"));
                    }
                }
            });
            verifyCodeTask.execute();
        }
    }

    /**
     * Listens to the first request and to resends started from the link, showing a progress dialog
     * while the request runs.
     */
    public class GetCodeListener implements ImageCodeProccessorListener {
        @Override
        public void onPreFetch() {
            showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_getting_verify_code")));
        }

        @Override
        public void onError(String errorCode) {
            // Clearing the task and setting the flag let the user retry from the resend link after
            // any failure.
            getSMSVerifyCodeTask = null;
            countFinishFlag = true;
            setResendText();
            dismissProgressDialog();
            // These two codes open the image-code dialog, whose OK repeats the request with
            // GetCodeByImageCode.
            if ("uss-0140".equalsIgnoreCase(errorCode)
                    || "uss-0160".equalsIgnoreCase(errorCode)) {
                showImageDialog();
            } else if ("uss-0151".equalsIgnoreCase(errorCode)) {
                setResendText();
                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_register_error6"), Toast.LENGTH_SHORT).show();
            } else {
                setResendText();
                // Codes with no case of their own are shown to the user as they are.
                MotoToast.makeText(mContext, errorCode, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSuccess() {
            dismissProgressDialog();
            // Both image values are cleared so a later resend does not reuse this token.
            getSMSVerifyCodeTask = null;
            localVerifyCode = null;
            imageVerifyCode = null;
            startCount(60);
        }

        @Override
        public void onCancel() {
            dismissProgressDialog();
        }
    }

    /**
     * Listens to sends made from the image dialog: image-code errors are shown inside the dialog
     * together with a fresh image and token, while any other outcome closes the dialog.
     */
    public class GetCodeByImageCode implements ImageCodeProccessorListener {
        @Override
        public void onPreFetch() {
        }

        @Override
        public void onError(String errorCode) {
            getSMSVerifyCodeTask = null;
            countFinishFlag = true;
            // Loading a new image replaces localVerifyCode, so the next OK goes out with a fresh
            // token.
            if ("uss-0140".equalsIgnoreCase(errorCode)) {
                tv_dialog_error.setText(ResourceProxy.getResource(mContext, "string", "motoid_lsf_error_uss_0140"));
                getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
            } else if ("uss-0160".equalsIgnoreCase(errorCode)) {
                getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
                tv_dialog_error.setText(ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_register_error5"));
            } else if ("uss-0151".equalsIgnoreCase(errorCode)) {
                setResendText();
                MotoToast.makeText(mContext, ResourceProxy.getResource(mContext, "string", "motoid_lsf_lenovouser_register_error6"), Toast.LENGTH_SHORT).show();
                // The dialog is closed and, with countFinishFlag already true, the resend link
                // becomes usable.
                dismissAlertDialog();
            } else {
                setResendText();
                MotoToast.makeText(mContext, errorCode, Toast.LENGTH_SHORT).show();
                dismissAlertDialog();
            }
        }

        @Override
        public void onSuccess() {
            getSMSVerifyCodeTask = null;
            localVerifyCode = null;
            imageVerifyCode = null;
            // Starts the countdown before closing the dialog.
            startCount(60);
            dismissAlertDialog();
        }

        @Override
        public void onCancel() {
            dismissAlertDialog();
        }
    }

    /**
     * Closes the dialog and cancels both requests, nulling them so getVerifyCode and
     * getImageVerifyCode can start new ones later.
     */
    private void shutDown() {
        dismissAlertDialog();
        if (null != verifyCodeTask) {
            verifyCodeTask.cancel(true);
            verifyCodeTask = null;
        }
        if (null != getSMSVerifyCodeTask) {
            getSMSVerifyCodeTask.cancel(true);
            getSMSVerifyCodeTask = null;
        }
    }

    private void dismissAlertDialog() {
        if (null != imgCodeDlg) {
            // Errors from dismiss are ignored; in that case imgCodeDlg keeps its value.
            try {
                imgCodeDlg.dismiss();
                imgCodeDlg = null;
            } catch (Exception e) {

            }
        }
    }


    /**
     * Passes the sign-up extras on unchanged and adds the typed code as "captcha", starting the
     * next step for a result with request code 10002.
     */
    private void gotoNext() {
        Intent intent = new Intent(this, RegisterAccountByEmailSecondStepActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        intent.putExtra("captcha", et_verification_code.getText().toString());
        intent.putExtra("realm_id", rid);
        intent.putExtra("package_name", appPackageName);
        startActivityForResult(intent, CREATE_ACCOUNT_VERIFY_CODE_REQUEST_CODE);
    }

    /**
     * Sends the same request as getVerifyCode but through GetCodeByImageCode, with the image token
     * and typed text and without the progress dialog or the metric.
     */
    private void hasImageCodeSendCode() {
        if (getSMSVerifyCodeTask == null) {
            GetCodeByImageCode gcl = new GetCodeByImageCode();
            getSMSVerifyCodeTask = new GetSMSVerifyCodeTask(mContext, gcl, username, 1, "", "+86", localVerifyCode, imageVerifyCode);
            getSMSVerifyCodeTask.execute();
        }
    }

    /**
     * 开始倒计时
     */
    private void startCount(int count) {
        // A second call while a countdown runs is ignored; an existing countTask is reused.
        if (timer == null) {
            timer = new Timer();
            if (countTask == null) {
                countTask = new CountTask();
            }
            this.count = count;
            // The first tick runs at once and then one runs every 1000 ms.
            timer.schedule(countTask, 0, 1000);
        }
    }

    /**
     * Runs on the timer thread: it cancels the task, clears both fields so startCount can run
     * again, and posts message 1 so the view work happens on the main thread.
     */
    private void stopCount() {
        if (countTask != null) {
            countTask.cancel();
            countTask = null;
            timer.cancel();
            timer = null;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Runs on the Timer's own thread and never touches views; it only posts messages or ends the
     * countdown.
     */
    public class CountTask extends TimerTask {

        private CountTask() {
        }

        @Override
        public void run() {
            // With startCount(60), each tick posts 0 and processMessage counts 59, 58 … 0. The
            // first tick that finds count at 0 calls stopCount, so the countdown lasts about 60
            // seconds.
            if (count > 0) {
                handler.sendEmptyMessage(0);
            } else {
                stopCount();
            }
        }

    }

    /**
     * 处理timer消息，更新ui
     */
    private void processMessage(Message msg) {
        // Message 0 is a countdown tick; any other value, which stopCount sends as 1, ends the
        // countdown.
        if (msg.what == 0) {
            count--;
            countFinishFlag = false;
            // Shows the remaining seconds in the formatted tip, for example 59 after the first
            // tick; the flag stays false so the link is inert.
            tv_resend_code.setText(String.format(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_count_down_tip_text")), count));
        } else {
            countFinishFlag = true;
            tv_resend_code.setVisibility(View.VISIBLE);
            setResendText();
        }
    }

    /**
     * Handler类
     */

    public static class MyHandler extends Handler {
        /**
         * A weak reference so queued countdown messages do not keep a closed activity alive;
         * messages that arrive after it is collected are dropped.
         */
        private final WeakReference<RegisterAccountByEmailFirstStepActivity> mActivity;

        public MyHandler(RegisterAccountByEmailFirstStepActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterAccountByEmailFirstStepActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            activity.processMessage(msg);
        }

    }
}
