package com.lenovo.lsf.lenovoid.userauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lenovo.lps.reaper.sdk.AnalyticsTracker;
import com.lenovo.lsf.lenovoid.OnSTInfoListener;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.analytics.AnalyticsDataHelper;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.ui.RegisterAccountByEmail;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;

public class NormalSingleUserAuth {

    public static final int MOTO_MIGRATION = 13;
	public static final String IDSERVICE_ACTTYPE = "acttype";
    public static final String IDSERVICE_MOTO_ID = "motoid";
    private static final String TAG = "NormalSingleUserAuth";
    static boolean isNoUi = false;
    private static boolean isHandleErrorBySelf = false;

	/**
	 * Get ST according to RID
	 *
	 * @param context
	 *            Context
	 * @param rid
	 *            rid
	 * @param forceNewST Whether force to refresh
	 * @return ST
	 */
	public static String getStData(Context context, String rid, boolean forceNewST) {
		return getStData(context, rid, getUserName(context), null, forceNewST,
				null, null);
	}

	/**
	 * Get STInfo according to RID
	 *
	 * @param context Context
	 * @param rid     rid
	 * @return STInfo
	 */
	public static STInfo getStDataInfo(Context context, String rid, boolean forceNewST) {
		STInfo stInfo = getStDataInfo(context, rid, getUserName(context),
				null, forceNewST, null, null);
		String userId = getUserId(context);
		if (userId != null && !userId.toUpperCase().startsWith("USS")) {
			AnalyticsTracker.getInstance().setUserId(userId);
		}
		return stInfo;
	}

	/**
	 * Get ST according to RID
	 *
	 * @param context    Context
	 * @param rid        rid
	 * @param userName   user name
	 * @param authExtra  bind mobile auth extra string
	 * @param forceNewST   Whether force to refresh
	 * @param authSource bind mobile auth source
	 * @param authOption bind mobile auth
	 * @return ST
	 */
	public static String getStData(Context context, String rid,
								   String userName, String authExtra, boolean forceNewST,
								   String authSource, String authOption) {
		AnalyticsDataHelper.trackEvent("lenovoid_st", "lenovoid_getst");

		if (userName == null) {
			AnalyticsDataHelper.trackEventFail("lenovoid_st", "lenovoid_getst_normal_f", "userName == null");
			LogUtil.d(TAG, "userName == null");
			return null;
		}
		// Obtain ST by account
		String stData;
		if (forceNewST) {
			stData = NormalSingleUserAuthHelper.newStData(context, rid,
					userName, authExtra, authSource, authOption);
		} else {
			stData = NormalSingleUserAuthHelper.getStData(context, rid,
					userName, authExtra, authSource, authOption);
		}
		if (stData == null) {
			AnalyticsDataHelper.trackEventFail("lenovoid_st", "lenovoid_getst_normal_f", "st == null");
			LogUtil.d(TAG, "stData == null");
			return null;
		} else if (stData.substring(0, 3).equalsIgnoreCase("USS")) {
			AnalyticsDataHelper.trackEventFail("lenovoid_st", "lenovoid_getst_normal_f", stData);
			if (stData.equalsIgnoreCase("USS-0195")){
                return stData;
            }
            if(stData.startsWith("USS-0701")){
                return stData;
            }
			LogUtil.d(TAG, "stData = " + stData);
			LogUtil.d(TAG, "stData error return null");
			return null;
		} else {
			return stData;
		}
	}

	/**
	 * Obtain stinfo by account
	 *
	 * @param context     Context
	 * @param rid         rid
	 * @param userName    user name
	 * @param authExtra   bind mobile auth extra string
	 * @param forceNewST    Whether force to refresh
	 * @param authSource  bind mobile auth source
	 * @param authOption  bind mobile auth
	 * @return ST
	 */
	public static STInfo getStDataInfo(Context context, String rid,
									   String userName, String authExtra, boolean forceNewST,
									   String authSource, String authOption) {
		AnalyticsDataHelper.trackEvent("lenovoid_st", "lenovoid_getst");

		if (userName == null) {
			AnalyticsDataHelper.trackEventFail("lenovoid_st", "lenovoid_getst_normal_f", "userName == null");
			return UserAuthHelper.setSTInfo(false, "USS-C0202", null);
		}
		// Obtain ST based on account
		STInfo stInfo;
		if (forceNewST) {
			stInfo = NormalSingleUserAuthHelper.newStDataInfo(context, rid,
					userName, authExtra, authSource, authOption);
		} else {
			stInfo = NormalSingleUserAuthHelper.getStDataInfo(context, rid,
					userName, authExtra, authSource, authOption);
		}
		return stInfo;
	}

	/**
	 * <p>
	 * 获取stinfo异步调用的接口
	 * </p>
	 *
	 * @param context
	 *            上下文
	 * @param rid
	 *            rid
	 * @param callback
	 *            调用返回的回调
	 */
	public static void getStDataInfo(Context context, final String rid,
			final OnSTInfoListener callback) {
		getStDataInfo(context, rid, callback, false);
	}
	
	
    public static void getStDataInfo(Context context, final String rid,
    		final OnSTInfoListener callback, final boolean forceNewST){
        getStDataInfo(context, rid, callback, forceNewST, new Bundle());
    }

	/**
	 *
	 * <p>
	 * 获取stinfo异步调用的接口
	 * </p>
	 *
	 * @param context
	 *            上下文
	 * @param rid
	 *            rid
	 * @param callback
	 *            调用返回的回调
	 * @param forceNewST
	 *            是否强制刷新st
	 * @param options
	 *            sso登陆是的参数（预留接口）
	 *
	 */
    public static void getStDataInfo(final Context context, final String rid,
			final OnSTInfoListener callback, final boolean forceNewST, final Bundle options) {
		final String userName = getUserName(context);
		if (userName == null) {
			showLoginRegisterDialogInfo(context, rid, callback, options);
		} else {
			Thread thread = new Thread() {
				@Override
				public void run() {
					STInfo stInfo;
					
					if (ConfigManager.isCanSSO(context)) {
						stInfo = SSOSingleUserAuth.getStDataInfo(context, rid, forceNewST, null, null);
						stInfo.isStinfo();
					} else {
						if (forceNewST) {
							stInfo = NormalSingleUserAuthHelper.newStDataInfo(context, rid, userName, null, null, null);
						} else {
							stInfo = NormalSingleUserAuthHelper.getStDataInfo(context, rid, userName, null, null, null);
						}
					}
					if (stInfo.isStinfo() && stInfo.getSt() == null) {
						stInfo = UserAuthHelper.setSTInfo(false, "USS-C0207", null);
					}
					if (!stInfo.isStinfo() && stInfo.getErrorCode() == null) {
						stInfo = UserAuthHelper.setSTInfo(false, "USS-C0208", null);
					}
					if (!stInfo.isStinfo()) {
						String err = stInfo.getErrorCode();
						if(!err.equalsIgnoreCase("USS-0195")){
                            err.substring(5);
                        }
					} else {
						String userId = getUserId(context);
						if (userId != null && !userId.toUpperCase().startsWith("USS")) {
							AnalyticsTracker.getInstance().setUserId(userId);
						}
					}
					if (context instanceof Activity) {
						try {
							final STInfo stinfo = stInfo;
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(!stinfo.isStinfo() && "USS-0120".equalsIgnoreCase(stinfo.getErrorCode())){
                                        showLoginRegisterDialogInfo(context, rid, callback, options);
                                    }else{
                                        callback.onFinished(stinfo);
                                    }
								}
							});
						} catch (Exception e) {
							LogUtil.d(TAG, e.toString());
						}
					} else {
						callback.onFinished(stInfo);
					}
				}

			};
			thread.start();
		}
	}

	private NormalSingleUserAuth() {
	}

	/**
	 * <p>
	 * Get the registration location
	 * </p>
	 *
	 * @param context        Context
	 * @param userId user id
	 * @param st     ST
	 * @return registration location, cached or fetched from the server
	 */
	public static String getRegistLogcation(Context context, String userId,
			String st) {
		String registLogcation = DataCache.getInstance().getLocation(context,
				"Location" + userId);
		if (!TextUtils.isEmpty(registLogcation)) {
			return registLogcation;
		}
		return LenovoIdServerApi.getUserInfoByToken(context,
				userId, st).getLocation();
	}

	/**
	 * <p>
	 * Get login type
	 * </p>
	 *
	 * @param context
	 *            Context
	 * @return login type, or null when no user is logged in
	 */
	public static String getSigninType(Context context) {
		String userName = getUserName(context);
		if (TextUtils.isEmpty(userName)) {
			return null;
		} else {
			return DataCache.getInstance().getUserData(context,
					"Signintype", userName);
		}
	}

	/**
	 * 
	 * <p>
	 * 获取登录态
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @return 登录态
	 */
	public static int getStatus(Context context) {
		if (TextUtils.isEmpty(getUserName(context))) {
		    LogUtil.d(TAG, "getStatus offline");
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * <p>
	 * Get user ID
	 * </p>
	 *
	 * @param context
	 *            Context
	 * @return User ID
	 */
	public static String getUserId(Context context) {
		String userName = getUserName(context);
		if (userName == null) {
			return "USS-C0202";
		} else {
			return DataCache.getInstance().getUserData(context,
					"Userid", userName);
		}
	}

	/**
	 * <p>
	 * Get user name
	 * </p>
	 *
	 * @param context
	 *            Context
	 * @return User name
	 */
	public static String getUserName(Context context) {
		return DataCache.getInstance().getUserDataByKey(context, "UserName");
	}

	private static void onCallBackInfo(final Context context,
			final OnSTInfoListener callback, final STInfo stinfo) {
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callback.onFinished(stinfo);
				}
			});
		} else {
			callback.onFinished(stinfo);
		}
	}

    private static void showLoginRegisterDialogInfo(final Context context,
			final String rid, final OnSTInfoListener callback, Bundle options) {
    	if (ConfigManager.isCanSSO(context)) {
			SSOSingleUserAuth.getStDataInfo(context, rid, false, new OnSTInfoListener() {
				@Override
				public void onFinished(STInfo stInfo) {
					onCallBackInfo(context, callback, stInfo);
				}
			}, options);
		} else {
			Intent intent = null;
			Bundle extras = null;
			if (options != null) {
				boolean showRegist = options.getBoolean("show_regist", false);
				extras = options;
				extras.putString("rid", rid);
				extras.putString("source", DeviceInfoUtil.getSource(context));
				if (showRegist) {
					intent = new Intent(context, RegisterAccountByEmail.class);
					RegisterAccountByEmail.setCallback(callback);
					PsLoginActivity.setCallback(null);
                    intent.putExtra("call_from_signup_api", true);
				}
			}
			if (intent == null) {
				intent = new Intent(context, PsLoginActivity.class);
				PsLoginActivity.setCallback(callback);
				RegisterAccountByEmail.setCallback(null);
			}
			if (extras != null) {
				intent.putExtras(extras);
			}
			context.startActivity(intent);
		}
    }
}
