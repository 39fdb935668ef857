/*
 * Sets up a shared base screen for the sign-in UI. onCreate colours the status and navigation
 * bars, turns on light bar icons, starts the analytics tracker and looks up the title-bar views.
 * onResume and onDestroy register and unregister one local receiver for the login-finished action,
 * and closeAllActivity sends that same action. The other methods are helpers that subclasses call:
 * a single reusable progress dialog, a login check that picks one of two auth stores, a 500 ms
 * double-click guard and activity launches.
 */
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.lenovo.lsf.lenovoid.ResourceIds;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.receiver.CloseSdkReceiver;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.userauth.SSOSingleUserAuth;
import com.lenovo.lsf.lenovoid.utility.DialogUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.Utility;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class NewBaseActivity extends AppCompatActivity {
    private static final String TAG = "NewBaseActivity";
    protected boolean bDark = false;
    /**
     * Subclasses can set this to false before onResume to skip registering the login-finished
     * receiver; onDestroy checks the same flag before unregistering.
     */
    protected boolean bRegistReceiver = true;
    private CloseSdkReceiver closeSdkReceiver;
    private ImageView back;
    protected  TextView title_bar_text;
    protected ProgressDialog progressDialog;
    /**
     * Holds the time of the last click that isFastDoubleClick accepted. It starts at 0, so the
     * first call is never treated as a repeat.
     */
    private long lastClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(ResourceIds.color.moto_lsf_page_background_color,null));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // setSystemUiVisibility replaces every flag with LAYOUT_STABLE alone. The block below
        // reads the flags back and ORs in the light flags, so LAYOUT_STABLE is kept.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // 设置导航栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(getResources().getColor(ResourceIds.color.moto_lsf_page_background_color,null));

        // 设置状态栏和导航栏图标字体颜色
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
        AnalyticsDataHelper.initAnalyticsTracker(this);
        // A window feature has to be requested before any content view is installed, so it sits
        // here, ahead of the layout a subclass sets after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These lookups run before this method sets any layout. They find the views only if the
        // window already holds views with these ids; otherwise both fields stay null.
        initTitleBar();
    }

    /**
     * Uses reflection to reach the private ActivityInfo held by Activity and clears its requested
     * orientation to unspecified. It returns false, with the stack trace printed, if any
     * reflective step throws.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        if (closeSdkReceiver != null && this.bRegistReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeSdkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check means only one receiver is created and registered for the life of the
        // activity, even though onResume runs many times.
        if ((this.closeSdkReceiver == null) && this.bRegistReceiver) {
            this.closeSdkReceiver = new CloseSdkReceiver(this);
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("MOTOID_LOGIN_FINISHED");
            LocalBroadcastManager.getInstance(this).registerReceiver(this.closeSdkReceiver, localIntentFilter);
            return;
        }
    }

    /**
     * Sends the caller's intent as a local broadcast with the login-finished action, limited to
     * this app's package. Every registered instance of this base receives it, and any extras the
     * caller added travel with it.
     */
    public void closeAllActivity(Intent paramIntent) {
        String string = getPackageName();
        if (string != null) {
            paramIntent.setPackage(string);
        }

        paramIntent.setAction("MOTOID_LOGIN_FINISHED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(paramIntent);
    }

    /**
     * A successful dismiss clears the field, so the next showProgressDialog builds a new dialog.
     * The two runtime exceptions also clear it, but a NullPointerException leaves the field as it
     * was.
     */
    public void dismissProgressDialog() {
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

    public void goBack() {
        if (isFinishing()) {
            return;
        }
        try {
            // Any exception from back handling is swallowed, so a caller of goBack never sees it.
            this.onBackPressed();
        } catch (Exception e) {
            // nothing to do
        }
        return;
    }

    public void gotoActivity(Class<? extends Activity> clazz, String str) {
        Intent localIntent = new Intent(this, clazz);
        // The extra uses the same string as key and value, so the started activity can test
        // whether that key is present.
        localIntent.putExtra(str, str);
        // 536870912 is 0x20000000, which is Intent.FLAG_ACTIVITY_SINGLE_TOP. setFlags replaces all
        // other flags on the intent.
        localIntent.setFlags(536870912);
        startActivity(localIntent);
    }


    public boolean hasLogin() {
        // The user name comes from the SSO store when Utility.isCalledByAPK is true and from the
        // normal store otherwise. An empty or null name counts as not logged in.
        boolean isLogin = !TextUtils.isEmpty(Utility.isCalledByAPK(this) ? SSOSingleUserAuth.getUserName(this) : NormalSingleUserAuth.getUserName(this));
        return isLogin;
    }

    public void hideErrorMessage(TextInputLayout con) {
        con.setError(null);
    }

    /**
     * Reads the internal Window styleable array by reflection, obtains those attributes for this
     * activity and calls the ActivityInfo method isTranslucentOrFloating on them. It falls back to
     * false on any exception.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            @SuppressWarnings("rawtypes")
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] styleableRes = (int[]) windowField.get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        int timeD = 500;
        // Example: a click accepted at 1000 ms and one at 1300 ms differ by 300, which is under
        // 500, so the second returns true and lastClickTime stays 1000. Math.abs also catches a
        // clock that has moved backwards.
        if ( Math.abs(time - lastClickTime) < timeD) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void showAccountLocked(String errorCode, String name) {
        Intent localIntent = new Intent(this, AccountAbnormalActivity.class);
        localIntent.putExtra("errorCode", errorCode);
        localIntent.putExtra("current_account", name);
        startActivity(localIntent);
    }

    /**
     * The first call builds the dialog and shows it with message1. Later calls, while the field is
     * still set, only re-show the existing dialog and ignore the new message.
     */
    public void showProgressDialog(String message1) {
        if (null == this.progressDialog) {
            this.progressDialog = new ProgressDialog(this);
            DialogUtil.showLoadingDialog(this.getBaseContext(), this.progressDialog, message1);
        } else {
            this.progressDialog.show();
        }
    }

    private void initTitleBar() {
        back = findViewById(ResourceIds.id.img_back);
        title_bar_text = findViewById(ResourceIds.id.tv_title_text);
    }

}
