/*
 * First step of password recovery: on creation it asks for an SMS code for the account passed in
 * the intent, then runs a 60-second countdown. A Timer thread posts tick messages to a Handler
 * that updates the view on the main thread, and at zero the resend text becomes a clickable link.
 * If the SMS request fails with uss-0140 or uss-0160, an image-captcha dialog opens, and the typed
 * captcha plus the string returned with the image go into a new SMS request. The entered code is
 * pattern-checked and passed to the second step, whose result codes 52 or 53 are relayed back. The
 * two task fields act as in-flight guards: non-null means a request is running, and each callback
 * sets them back to null.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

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

public class FindPasswordFirstStepActivity extends NewBaseActivity implements View.OnClickListener {
    private static final String TAG = "FindPasswordFirstStepActivity";
    /**
     * Ties the second step's result to this screen in onActivityResult.
     */
    private final static int FIND_PASSWORD_REQUEST_CODE = 10003;

    private Context mContext;
    private ImageView img_back;
    private TextView tv_account_tip;
    private TextInputLayout til_verification_code;
    private TextInputEditText et_verification_code;
    private TextView btn_next;
    private TextView tv_resend_code;
    /**
     * Created in onCreate on the main thread, so its messages are handled there; CountTask uses it
     * from the timer thread, so it must exist before startCount runs.
     */
    private MyHandler handler = null;
    private Timer timer;
    /**
     * Remaining seconds; decremented only in processMessage on the main thread, read by CountTask
     * on the timer thread.
     */
    private int count = 0;
    private CountTask countTask;
    private String account;
    private String rid;
    private GetSMSVerifyCodeTask getSMSVerifyCodeTask;
    private VerifyCodeTask verifyCodeTask;
    /**
     * True when a resend is allowed; it starts false, is forced false on every tick and becomes
     * true at the end of the countdown or on a failed request.
     */
    private boolean countFinishFlag;
    /**
     * Set from the image task's result string and sent with the typed captcha in imageVerifyCode;
     * both are cleared after a successful SMS request and when the dialog is cancelled.
     */
    private String localVerifyCode;
    private String imageVerifyCode;
    private AlertDialog imgCodeDlg;
    private ImageView iv_imag_virfycode;
    private TextView tv_dialog_error;

    /**
     * Listener for SMS requests sent from the captcha dialog: success closes the dialog and starts
     * the countdown, uss-0140/uss-0160 keep it open with an error and a new image, and any other
     * error closes it with a toast.
     */
    public class GetCodeByImageCode implements ImageCodeProccessorListener {

        @Override
        public void onCancel() {
            dismissAlertDialog();
        }

        @Override
        public void onPreFetch() { }

        @Override
        public void onSuccess() {
            // Clearing the field lets getVerifyCode or hasImageCodeSendCode start another request.
            getSMSVerifyCodeTask = null;
            localVerifyCode = null;
            imageVerifyCode = null;
            // Does nothing if a countdown timer is already running.
            startCount(60);
            dismissAlertDialog();
        }

        @Override
        public void onError(String errcode) {
            getSMSVerifyCodeTask = null;
            // Set before setResendText so the resend link is drawn enabled and its clicks go
            // through.
            countFinishFlag = true;
            if ("uss-0140".equalsIgnoreCase(errcode)) {
                tv_dialog_error.setText(ResourceProxy.getResource(mContext, "string",
                    "motoid_lsf_error_uss_0140"));
                // Fetches a new image, which overwrites localVerifyCode when it arrives; skipped
                // if an image request is still running.
                getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
            } else if ("uss-0160".equalsIgnoreCase(errcode)) {
                tv_dialog_error.setText(ResourceProxy.getResource(mContext, "string",
                    "motoid_lsf_lenovouser_register_error5"));
                getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
            } else if ("uss-0151".equalsIgnoreCase(errcode)) {
                setResendText();
                MotoToast.makeText(
                    mContext,
                    ResourceProxy.getResource(mContext, "string",
                        "motoid_lsf_lenovouser_register_error6"), Toast.LENGTH_SHORT).show();
                dismissAlertDialog();
            } else {
                setResendText();
                // Shows the raw error code, unlike GetCodeListener, which prefixes it with a
                // message.
                MotoToast.makeText(mContext, errcode, Toast.LENGTH_SHORT).show();
                dismissAlertDialog();
            }
        }
    }

    /**
     * Listener for plain SMS requests (on entry and from the resend link); a progress dialog
     * covers the fetch.
     */
    public class GetCodeListener implements ImageCodeProccessorListener {

        @Override
        public void onCancel() {
            dismissProgressDialog();
        }

        @Override
        public void onPreFetch() {
            showProgressDialog(getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_getting_verify_code")));
        }

        @Override
        public void onSuccess() {
            dismissProgressDialog();
            getSMSVerifyCodeTask = null;
            localVerifyCode = null;
            imageVerifyCode = null;
            startCount(60);
        }

        @Override
        public void onError(String errcode) {
            dismissProgressDialog();
            countFinishFlag = true;
            setResendText();
            getSMSVerifyCodeTask = null;
            localVerifyCode = null;
            imageVerifyCode = null;
            // These two codes require a captcha, so no further SMS is sent until the user solves
            // the image in the dialog.
            if ("uss-0140".equalsIgnoreCase(errcode)
                || "uss-0160".equalsIgnoreCase(errcode)) {
                showImageDialog();
            } else if ("uss-0151".equalsIgnoreCase(errcode)) {
                setResendText();
                MotoToast.makeText(
                    mContext,
                    ResourceProxy.getResource(mContext, "string",
                        "motoid_lsf_lenovouser_register_error6"), Toast.LENGTH_SHORT).show();
            } else {
                setResendText();
                MotoToast.makeText(mContext, getString(ResourceIds.string.motoid_lsf_error_code) + errcode, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The span starts at the prompt's length, so it covers the joined space and the resend words:
     * with a 12-character prompt, indexes 12 to the end are clickable. Its colour is read from
     * countFinishFlag each time it is drawn.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When isFastDoubleClick reports a rapid repeat, the tap is ignored.
                if (isFastDoubleClick()) {
                    return;
                }
                // During the countdown a tap only logs and sends nothing.
                if (countFinishFlag) {
                    getVerifyCode();
                } else {
                    LogUtil.e("can't click the button");
                }
            }
        };
        String str = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_no_get_code"));
        String str1 = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_resend_verify_code"));
        SpannableString spanText = new SpannableString(str + " " + str1);
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (countFinishFlag) {
                    ds.setColor(FindPasswordFirstStepActivity.this.getResources().getColor(ResourceIds.color.moto_lsf_text_button_color));
                } else {
                    ds.setColor(FindPasswordFirstStepActivity.this.getResources().getColor(ResourceIds.color.moto_lsf_text_button_disenable_color));
                }
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                l.onClick(widget);
            }

        }, str.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    /**
     * Runs on the Timer's own thread, so it touches no views. It posts message 0 while count is
     * above zero; from 60 the display steps 59, 58, … down to 0, and the next run after that calls
     * stopCount.
     */
    public class CountTask extends TimerTask {

        private CountTask() {
        }

        @Override
        public void run() {
            if (count > 0) {
                handler.sendEmptyMessage(0);
            } else {
                // Called from the timer thread; stopCount then posts message 1 so the resend link
                // is built on the main thread.
                stopCount();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(ResourceProxy.getResource(mContext, "layout", "motoid_lsf_activity_reset_password_step_1"));
        // Must come before getVerifyCode, whose success path starts the timer that posts to this
        // handler.
        handler = new MyHandler(this);
        account = getIntent().getStringExtra("current_account");
        rid = getIntent().getStringExtra("realm_id");
        initViews();
        // A code is requested as soon as the screen opens, without any tap.
        getVerifyCode();
    }

    @Override
    public void onDestroy() {
        dismissAlertDialog();
        // A local copy is used because stopCount, running on the timer thread, can set the field
        // to null at the same time.
        Timer countTimer = timer;
        if (null != countTimer) {
            countTimer.cancel();
        }
        if (getSMSVerifyCodeTask != null) {
            getSMSVerifyCodeTask.cancel(true);
            getSMSVerifyCodeTask = null;
        }
        if (null != verifyCodeTask) {
            verifyCodeTask.cancel(true);
            verifyCodeTask = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        img_back = (ImageView) findViewById(ResourceProxy.getResource(mContext, "id", "img_back"));
        tv_account_tip = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "tv_account_tip"));
        til_verification_code = (TextInputLayout) findViewById(ResourceProxy.getResource(mContext, "id", "til_verification_code"));
        et_verification_code = (TextInputEditText) findViewById(ResourceProxy.getResource(mContext, "id", "et_verification_code"));
        btn_next = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "btn_next"));
        tv_resend_code = (TextView) findViewById(ResourceProxy.getResource(mContext, "id", "tv_resend_code"));

        // The tip is only filled when an account was passed; the format string takes the account
        // as its argument.
        if (!TextUtils.isEmpty(account)) {
            String s = getString(ResourceProxy.getResource(mContext, "string", "motoid_lsf_create_account_received_verification_code"));
            tv_account_tip.setText(String.format(s, account));
        }

        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the layout's error, and Next is enabled only while the field is
                // non-empty.
                hideErrorMessage(til_verification_code);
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


        img_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    /**
     * Static and holding only a weak reference, so queued tick messages do not keep a finished
     * activity; messages that arrive after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<FindPasswordFirstStepActivity> mActivity;

        public MyHandler(FindPasswordFirstStepActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FindPasswordFirstStepActivity activity = mActivity.get();
            if (null == activity) {
                return;
            }
            activity.processMessage(msg);
        }
    }

    /**
     * Message 0 is one tick: 60 becomes 59 and the countdown text shows 59. Any other code ends
     * the countdown and restores the resend link.
     */
    private void processMessage(Message msg) {
        if (msg.what == 0) {
            count--;
            countFinishFlag = false;
            tv_resend_code.setText(String.format(getString(ResourceProxy.getResource(mContext, "string",
                "motoid_lsf_count_down_tip_text"), count)));
        } else {
            countFinishFlag = true;
            setResendText();
        }
    }

    private void setResendText( ) {
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_resend_code.setMovementMethod(LinkMovementMethod.getInstance());
        tv_resend_code.setText(getClickableSpan());
    }

    /**
     * A no-op while a request is running; it records the request time for metrics, then sends
     * whatever captcha values are currently held, which are null on entry.
     */
    private void getVerifyCode() {
        if (getSMSVerifyCodeTask == null) {
            GetCodeListener listener = new GetCodeListener();
            MetricUploadHelper.setLongValue(mContext, "get_OTP_time", System.currentTimeMillis());
            getSMSVerifyCodeTask = new GetSMSVerifyCodeTask(mContext, listener, account,
                2, "", "+86",
                localVerifyCode, imageVerifyCode);
            getSMSVerifyCodeTask.execute();
        }

    }

    /**
     * Sends the trimmed code as "captcha" and waits for a result under FIND_PASSWORD_REQUEST_CODE.
     */
    private void getoNext() {
        Intent intent = new Intent(this, FindPasswordSecondStepActivity.class);
        intent.putExtra("current_account", account);
        intent.putExtra("realm_id", rid);
        intent.putExtra("captcha", et_verification_code.getText().toString().trim());
        startActivityForResult(intent, FIND_PASSWORD_REQUEST_CODE);
    }

    /**
     * Only starts when no timer exists. A java.util.TimerTask cannot be scheduled twice, so
     * stopCount sets countTask to null and the next start builds a fresh one.
     */
    private void startCount(int count) {
        if (null == timer) {
            timer = new Timer();
            if (null == countTask) {
                countTask = new CountTask();
            }
            this.count = count;
            // The first run happens at once, then every 1000 ms.
            timer.schedule(countTask, 0, 1000);
        }
    }

    /**
     * Guarded by countTask, so only the first call tears down and posts message 1; cancelling a
     * Timer from inside its own task is allowed.
     */
    private void stopCount() {
        if (null != countTask) {
            countTask.cancel();
            countTask = null;
            timer.cancel();
            timer = null;
            handler.sendEmptyMessage(1);
        }

    }

    /**
     * The image and error views are kept in fields so GetCodeByImageCode can update the open
     * dialog.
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
        // Cancel drops the captcha values, closes the dialog and cancels both tasks through
        // shutDown.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localVerifyCode = null;
                imageVerifyCode = null;
                shutDown();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS request is sent only when PatternUtil.checkImageCode accepts the trimmed
                // input; otherwise the dialog shows an error.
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
                if (isFastDoubleClick()) {
                    return;
                }
                getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
            }
        });

        imgCodeDlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        imgCodeDlg.show();
        imgCodeDlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // This local one-shot Timer opens the keyboard about 200 ms after showing and cancels
        // itself; it shadows the countdown field and leaves it alone.
        Timer timer = new Timer();
        et_image_code.requestFocus();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                LogUtil.i(TAG, "public void onShow(DialogInterface dialog)");
                InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_image_code, 1);
            }
        }, 200L);

        // The first image is fetched as soon as the dialog opens.
        getImageVerifyCode(mContext, iv_imag_virfycode, tv_dialog_error);
    }

    /**
     * Same as getVerifyCode but reports to GetCodeByImageCode and records no metric; it sends the
     * typed captcha with localVerifyCode.
     */
    private void hasImageCodeSendCode() {
        if (getSMSVerifyCodeTask == null) {
            GetCodeByImageCode codeListener = new GetCodeByImageCode();
            getSMSVerifyCodeTask = new GetSMSVerifyCodeTask(mContext, codeListener, account,
                2, "",
                "+86", localVerifyCode, imageVerifyCode);
            getSMSVerifyCodeTask.execute();
        }

    }

    /**
     * One image request at a time; the result string is stored even when the drawable is null, and
     * a null drawable shows an error instead of an image.
     */
    private void getImageVerifyCode(final Context context, final ImageView verifyImageView,
        final TextView errorView) {
        if (null == verifyCodeTask) {
            verifyCodeTask = new VerifyCodeTask(context, new ImageVerifyCodeListener() {

                @Override
                public void result(Drawable drawable, String verifycodeString) {
                    verifyCodeTask = null;
                    localVerifyCode = verifycodeString;
                    if (drawable != null) {
                        verifyImageView.setImageDrawable(drawable);
                    } else {
                        errorView.setText(ResourceProxy.getResource(context, "string", "motoid_lsf_lenovouser_register_error6"));
                    }
                }
            });
            verifyCodeTask.execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results 52 or 53 close this screen and pass the result and data upward; any other
        // result leaves the user here.
        if (requestCode == FIND_PASSWORD_REQUEST_CODE && (resultCode == 52
            || resultCode == 53)) {
            setResult(resultCode, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exceptions from dismiss are swallowed; the field is cleared so the next showImageDialog
     * builds a new dialog.
     */
    private void dismissAlertDialog() {
        if (null != imgCodeDlg) {
            try {
                imgCodeDlg.dismiss();
                imgCodeDlg = null;
            } catch (Exception e) {
            }
        }

    }

    private void shutDown() {
        dismissAlertDialog();
        if (verifyCodeTask != null) {
            verifyCodeTask.cancel(true);
            verifyCodeTask = null;
        }
        if ((getSMSVerifyCodeTask != null)) {
            getSMSVerifyCodeTask.cancel(true);
            getSMSVerifyCodeTask = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        // View ids are compared with ids resolved by name through ResourceProxy.
        int id = v.getId();
        if (id == ResourceProxy.getResource(mContext, "id", "img_back")) {
            goBack();
        } else if (id == ResourceProxy.getResource(mContext, "id", "btn_next")) {
            // The untrimmed text is checked, while getoNext sends the trimmed text; on failure the
            // error shows on the layout and the user stays on this step.
            if (!PatternUtil.checkCode(et_verification_code.getText().toString())) {
                til_verification_code.setError(getString(ResourceProxy.getResource(mContext, "string",
                    "motoid_lsf_error_captcha_pattern")));
                return;
            }
            getoNext();
        }
    }
}
