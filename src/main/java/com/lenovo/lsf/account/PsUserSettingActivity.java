/*
 * Routes an incoming account-settings request to one of two screens and then closes itself.
 * onCreate resolves the current account name from the launching intent, cached account data or a
 * sign-in helper, and collects the caller's app name, package, signature, source and rid. When
 * only a source is given, it derives the package from the source and gets a public key from that
 * package's first signature through Utility.getPublicKey. onResume then opens the account-info
 * screen if a name was found, and a login screen otherwise, forwarding those values before calling
 * finish. The two reflection helpers act on this activity's own window settings and report failure
 * through their return value.
 */
package com.lenovo.lsf.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.ui.AccountInfoActivity;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth;
import com.lenovo.lsf.lenovoid.userauth.SSOSingleUserAuth;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.Utility;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PsUserSettingActivity extends Activity {

	private static final String TAG = "PsUserSettingActivity";
    private Context mContext;
    /**
     * Read from the "rid" extra in onCreate and passed on unchanged to whichever screen onResume
     * opens; may be null.
     */
    private String rid = null;
    /**
     * When this is null or empty, onResume opens the login screen; any non-empty value sends it to
     * the account-info screen instead.
     */
    private String mAccountname = null;
    private Account account = null;
    private String mCallAppname = null;
    private String mPackageName = null;
    private String mAppSign = null;
    private String source=null;
    protected boolean isUserCenter = false;
    /**
     * Stays true when the launching intent has no "show_account" extra, and is forwarded in both
     * branches of onResume.
     */
    private boolean showaccount = true;


/**
 * 解除固定屏幕方向
 * 通过反射来anActivity的mActivityInfo设置screenOrientation
 * @return
 */
	private boolean fixOrientation(){
		// Writes into the framework's private ActivityInfo for this activity; any reflection
		// failure, such as the field being absent on a platform build, is caught and gives false.
		try {
			Field f_mActivityInfo = Activity.class.getDeclaredField ("mActivityInfo");
			f_mActivityInfo.setAccessible(true);
		    ActivityInfo activityInfo=(ActivityInfo)f_mActivityInfo.get(this);
		    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			f_mActivityInfo.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace ();
			return false;
		}
	}
	private String getPublickey() {
		 String publickey=null;
		 try {
             // Needs mPackageName to be set first. An unknown package or an empty signature array
             // ends in the empty catch, and the method returns null.
             PackageInfo callpackInfo =getPackageManager().getPackageInfo(mPackageName, PackageManager.GET_SIGNATURES);
             byte[] sign = callpackInfo.signatures[0].toByteArray();
             
             publickey= Utility.getPublicKey(sign);
         }catch (Exception e) {}
		 return publickey;
	}
	private boolean isTranslucentOrFloating()
	{
		boolean result = false;
		try
		{
			// Reads a hidden framework attribute array by reflection and calls the static
			// ActivityInfo check on this activity's styled attributes; any failure leaves the
			// result false.
			int res[] = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
			TypedArray ta = obtainStyledAttributes(res);
			Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
			m.setAccessible(true);
			result = (Boolean) m.invoke(null,ta);
			m.setAccessible(false);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
		}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsDataHelper.initAnalyticsTracker(this);
		mContext = this;
		Intent it = this.getIntent();
		
	    // The try keeps an unreadable "account" extra from aborting onCreate, so the name stays
	    // null; the same key is then tried as a parcelable Account.
	    try {
	        mAccountname = it.getStringExtra("account");
		} catch (Exception e) {
		    LogUtil.d(TAG, e.toString());
		}
		
		if(TextUtils.isEmpty(mAccountname)){
		    try {
		        account = it.getParcelableExtra("account");
                if(account != null){
                    DataCache ch = DataCache.getInstance();
                    mAccountname =  ch.getValue(this, "LenovoUser", "UserName", account);
                }
        } catch (Exception e) {
            LogUtil.d(TAG, e.toString());
        }
		// This is the last fallback, reached only when neither extra gave a name;
		// Utility.isCalledByAPK decides which helper supplies it.
		if(TextUtils.isEmpty(mAccountname)){
        	if(Utility.isCalledByAPK(PsUserSettingActivity.this)){
        		mAccountname = SSOSingleUserAuth.getUserName(PsUserSettingActivity.this);
        	}else{
        		mAccountname = NormalSingleUserAuth.getUserName(PsUserSettingActivity.this);
        	}
        }
		}
		
		 showaccount = it.getBooleanExtra("show_account", true);
		mCallAppname = it.getStringExtra("appName");
		mPackageName = it.getStringExtra("appPackageName");
		mAppSign = it.getStringExtra("appSign");
		
		source = it.getStringExtra("source");
		if(!TextUtils.isEmpty(source)){
		    DeviceInfoUtil.setSource(source);
		    // The package and signature are derived from source only when the caller supplied
		    // neither of them.
		    if(mPackageName == null && mAppSign == null){
                // Example: "abcdefghcom.example.app-x" splits into two parts and gives the package
                // "com.example.app". A source with no dash, or ending in one, gives fewer than two
                // parts and is skipped. A first part shorter than eight characters makes substring
                // throw.
                String[] sourarr = source.split("-");
                if(sourarr != null && sourarr.length >= 2){
                    // 去掉来源中8个字符的前缀，得到包名
                    mPackageName = sourarr[0].substring(8);
                    mAppSign = getPublickey();
                }
            }
		}
		rid = it.getStringExtra("rid");
		LogUtil.d(TAG, "mCallAppname = " + mCallAppname);
		LogUtil.d(TAG, "mPackageName = " + mPackageName);
        LogUtil.d(TAG, "mAppSign = " + mAppSign);
        LogUtil.d(TAG, "source = " + source);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(mAccountname)) {
			// 有已登录账号，跳转已登录界面
			Intent intent = new Intent(mContext, AccountInfoActivity.class);
			intent.putExtra("rid", rid);
			intent.putExtra("show_account", showaccount);
			intent.putExtra("current_account", mAccountname);
			// Each branch ends with finish(), so this activity leaves the back stack once it has
			// routed.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		} else {
			// 无已登录账号，跳转登录界面
			Intent intent = new Intent();
			
			if (Utility.isCalledByAPK(this)) {
				// Opens the login activity by an explicit component in another package, instead of
				// this app's own PsLoginActivity.
				intent.setClassName("com.motorola.account", "com.lenovo.lsf.lenovoid.ui.PsLoginActivity");
			} else {
				intent.setClass(mContext, PsLoginActivity.class);
			}
			intent.putExtra("rid", rid);
			intent.putExtra("show_account", showaccount);
			intent.putExtra("appPackageName", mPackageName);
			intent.putExtra("appSign", mAppSign);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// The caller name read from the "appName" extra is passed on under the key
			// "CallPackageName".
			intent.putExtra("CallPackageName", mCallAppname);
			startActivity(intent);
			finish();
		}

	}
}
