/*
 * Gets an auth token (ST) for a realm from the Android AccountManager and reads user data for the
 * first account of the app's account type, such as its name, id and sign-in type. getStDataInfo
 * chooses the path by whether a callback is given. Without a callback, syncGetStDataInfo checks
 * the DataCache and then blocks on the account manager. With a callback, a background thread
 * starts the request and parseBuddleResultInfo delivers the STInfo. On that path, failures are
 * recorded with ErrorManager and analytics, and on success the user id is resolved on a further
 * thread. getUserId tries the account's user data, then DataCache, and finally a server lookup.
 */
package com.lenovo.lsf.lenovoid.userauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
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
import com.lenovo.lsf.lenovoid.net.UserInfo;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.ErrorManager;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.Utility;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SSOSingleUserAuth {

	private static final String TAG = "SSOSingleUserAuth";

	/**
	 * Only static methods are used; the private constructor blocks instantiation.
	 */
	private SSOSingleUserAuth() {
	}

	/**
	 * Returns an empty STInfo at once. The real result reaches callback later, from
	 * parseBuddleResultInfo or from the catch block below, so callers must read the listener, not
	 * the return value. loginOption is changed in place; if it is null, the thread's catch reports
	 * USS-C1000.
	 */
	private static STInfo asyncGetStDataInfo(final Context context,
			final String realmId, final boolean forceFlush,
			final OnSTInfoListener callback, final Bundle loginOption) {
		final STInfo info = new STInfo();
		new Thread() {
			@Override
			public void run() {
				try {
					if (forceFlush) {
						// Invalidating first removes the cached token, so the account manager goes
						// back to the authenticator for a fresh one.
						UserAuthHelper.invalidateAuthToken(context, realmId);
					}
					loginOption.putString("androidPackageName",
							context.getPackageName());
					loginOption.putString("androidApplicationName",
							ConfigManager.getInstance().getThirdPartyAppName());
					loginOption.putString("source",
							DeviceInfoUtil.getSource(context));
					// forceFlush is also handed to the authenticator under this key.
					loginOption.putBoolean("get_st_no_from_catche", forceFlush);
					// With an Activity, the account manager can launch any needed login or chooser
					// screen itself. Without one, that intent stays in the result bundle.
					// parseBuddleResultInfo reads no intent key, so such a result ends as a
					// failure with USS-C1000.
					if (context instanceof Activity) {
						// loginOption serves as both the add-account and the get-token options. A
						// null handler makes the callback run on the main thread.
						AccountManager.get(context).getAuthTokenByFeatures(
								Utility.getAccountType(context), realmId, null,
								(Activity) context, loginOption, loginOption,
								new AccountManagerCallback<Bundle>() {
									@Override
									public void run(
											AccountManagerFuture<Bundle> future) {
										SSOSingleUserAuth.parseBuddleResultInfo(
												future, callback, realmId, context);
									}
								}, null);
					} else {
						AccountManager.get(context).getAuthTokenByFeatures(
								Utility.getAccountType(context), realmId, null,
								null, loginOption, loginOption,
								new AccountManagerCallback<Bundle>() {
									@Override
									public void run(
											AccountManagerFuture<Bundle> future) {
										SSOSingleUserAuth.parseBuddleResultInfo(
												future, callback, realmId, context);
									}
								}, null);
					}
				} catch (Exception e) {
					// Any exception while preparing or starting the request is reported to the
					// listener as USS-C1000, then logged and tracked.
					callback.onFinished(UserAuthHelper.setSTInfo(false,
							"USS-C1000", null));
					LogUtil.d(TAG, e.toString());
					String stateDetail = "USS-C1000" + " === " + e.toString();
					AnalyticsDataHelper.trackEventFail(
							"lenovoid_st",
							"lenovoid_getst_sso_async_f",
							stateDetail);
				}

			}
		}.start();
		// info is never filled in; it is only a placeholder return value.
		return info;
	}

	/**
	 * Asks for a token of type "_MD5::" plus realmId without notifying on auth failure. It then
	 * invalidates that token at once, so the next call gets a fresh value rather than the cached
	 * one. Any exception yields null, including the one blockingGetAuthToken throws on the main
	 * thread.
	 */
	public static String getMD5AuthToken(Context context, String realmId) {
		try {
			AccountManager am = AccountManager.get(context);
			Account account = UserAuthHelper.getAccount(context,
					Utility.getAccountType(context));
			if (account == null) {
				return null;
			}
			String result = am.blockingGetAuthToken(account, "_MD5::" + realmId,
					false);
			am.invalidateAuthToken(Utility.getAccountType(context), result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null with no account or on an exception. An empty stored value is returned as read,
	 * because the isEmpty check only returns early for a non-empty one.
	 */
	public static String getSigninType(Context context) {
		Account account = null;
		String sigininType = null;

		try {
			account = UserAuthHelper.getAccount(context,
					Utility.getAccountType(context));
			if (account == null) {
				return null;
			}
			sigininType = AccountManager.get(context).getUserData(account,
					"LenovoUser#Signintype");
			if (!TextUtils.isEmpty(sigininType)) {
				return sigininType;
			}
		} catch (Exception e) {
			LogUtil.i(TAG, e.toString());
		}
		return sigininType;
	}

	/**
	 * getSTDataInfo is get a struct Including st and st_ttl of user
	 * 
	 * @param context
	 * @param realmId
	 *            is the realm information
	 * @param callback
	 *            of the on STInfo operation
	 * @param loginOption
	 *            of the login option
	 */
	public static STInfo getStDataInfo(Context context, String realmId,
			boolean forceFlush, OnSTInfoListener callback, Bundle loginOption) {
		// A null callback selects the blocking path; loginOption is used only on the async path.
		if (callback == null) {
			return syncGetStDataInfo(context, realmId, forceFlush);
		}
		return asyncGetStDataInfo(context, realmId, forceFlush, callback,
				loginOption);
	}

	/**
	 * 1 means no account of the app's type is present and 2 means one exists; no token is checked.
	 */
	public static int getStatus(Context context) {
		Account account = UserAuthHelper.getAccount(context,
				Utility.getAccountType(context));
		if (account == null) {
			LogUtil.d(TAG, "getStatus offline");
			return 1;
		}
		return 2;
	}

	/**
	 * Looks up the user id in four steps and stops at the first non-empty value. First the
	 * account's LenovoUser#Userid data (only when isCalledByAPK is true), then DataCache under
	 * "Userid"+token, then the value cached for the user name, and last a server call by token,
	 * whose id is cached under the user name. Errors come back in the same string: USS-C0202 with
	 * no account, userInfo.getError(), or USS-C0206 when the server returns nothing.
	 */
	public static String getUserId(Context context, String token,
			String realmId) {
		String userId = null;
		if (Utility.isCalledByAPK(context)) {
			LogUtil.d(TAG, "getUserId  case 0");
			// Any exception here falls through to the cache lookups below.
			try {
				Account account = UserAuthHelper.getAccount(context,
						Utility.getAccountType(context));
				if (account == null) {
					return "USS-C0202";
				}
				AccountManager am = AccountManager.get(context);
				userId = am.getUserData(account, "LenovoUser#Userid");
				if (!TextUtils.isEmpty(userId)) {
					return userId;
				}
			} catch (Exception e) {
			}
		}
		LogUtil.d(TAG, "getUserId  case 1");
		userId = DataCache.getInstance().getUserId(context,
				"Userid" + token);
		if (!TextUtils.isEmpty(userId)) {
			return userId;
		}

		LogUtil.d(TAG, "getUserId  case 2");
		String userName = getUserName(context);
		// With no account there is no user name to key the cache, so the server step is skipped
		// too.
		if (userName == null) {
			return "USS-C0202";
		}
		userId = DataCache.getInstance().getValue(context,
				"Userid", userName, null);
		if (!TextUtils.isEmpty(userId)) {
			return userId;
		}

		LogUtil.d(TAG, "getUserId  case 3");
		//no cache get userInfo from server	
		UserInfo userInfo = UserAuthHelper.getUserInfoByToken(context, token,
				realmId);
		if (userInfo != null) {
			userId = userInfo.getUserId();
			if (!TextUtils.isEmpty(userId)) {
				LogUtil.d(TAG, "getUserId  case 4");
				DataCache.getInstance().setValue(context,
						"Userid", userName, userId, null);
			} else {
				userId = userInfo.getError();
			}
		} else {
			userId = "USS-C0206";
		}

		return userId;
	}

	public static String getUserName(Context context) {
		Account account = UserAuthHelper.getAccount(context,
				Utility.getAccountType(context));
		if (account == null) {
			return null;
		}
		return account.name;
	}

	/**
	 * Turns the account manager result into an STInfo for callback; the callback runs once the
	 * future is done, so getResult does not block. error starts as USS-C1000 and is replaced by
	 * the token on success, by the bundle's errorCode, or by USS-C0001 or USS-C0208 for cancel and
	 * authenticator failures. An IOException keeps USS-C1000. For example, authtoken "abc" with
	 * authtoken_ttl "3600" gives setSTInfo(true, "abc", "3600").
	 */
	private static void parseBuddleResultInfo(AccountManagerFuture<?> future,
			OnSTInfoListener callback, final String realmId, final Context context) {

		LogUtil.d(TAG, "[sdk parseBuddleResultInfo] ==AccountManagerCallback==");
		String error = "USS-C1000";
		String errorString = null;
		boolean result = false;
		String authToken_ttl = null;
		try {
			Bundle bundle = (Bundle) future.getResult();
			// A null bundle is routed to the AuthenticatorException branch and ends as USS-C0208.
			if (bundle == null) {
				throw new AuthenticatorException();
			}
			final String errorCode = bundle.getString("errorCode");
			// An empty or missing errorCode with no authtoken leaves result false and error
			// USS-C1000.
			if (errorCode == null || "".equals(errorCode)) {
				final String authToken = bundle.getString("authtoken");
				if (authToken != null) {
					result = true;
					authToken_ttl = bundle.getString("authtoken_ttl");
					// getUserId can reach the server through getUserInfoByToken, so it runs on its
					// own thread. Only ids without the USS prefix that getUserId uses for error
					// codes are passed to analytics.
					new Thread() {
						@Override
						public void run() {
							try {
								String userId = SSOSingleUserAuth.getUserId(
										context, authToken, realmId);
								if (userId != null
										&& !userId.toUpperCase().startsWith("USS")) {
									AnalyticsTracker.getInstance().setUserId(
											userId);
								}
							} catch (Exception e) {
								LogUtil.d(TAG, e.toString());
							}
						}
					}.start();
					// error carries the token, because setSTInfo stores its second argument as the
					// ST when result is true.
					error = authToken;
				}
			} else {
				LogUtil.d(TAG, "[sdk parseBuddleResult] errorCode:********** "
						+ errorCode);
				error = errorCode;
				errorString = bundle.getString("errorMessage");
			}
		} catch (OperationCanceledException e) {
			LogUtil.i(TAG,
					"[sdk parseBuddleResult] android.accounts.OperationCanceledException");
			error = "USS-C0001";
			errorString = "OperationCanceledException";
		} catch (IOException e) {
			LogUtil.d(TAG, "[sdk parseBuddleResult] IOException:"
					+ e.getMessage());
		} catch (AuthenticatorException e) {
			LogUtil.i(TAG, "[sdk parseBuddleResult] AuthenticatorException:"
					+ e.getMessage());
			error = "USS-C0208";
			errorString = "AuthenticatorException";
		}
		if (!result) {
			ErrorManager.getInstance().addError(error, errorString);
			AnalyticsDataHelper.trackEventFail(
					"lenovoid_st",
					"lenovoid_getst_sso_async_f", error);
		}
		if (callback != null) {
			callback.onFinished(UserAuthHelper.setSTInfo(result, error,
					authToken_ttl));
		}
	}

	/**
	 * Returns a cached token when forceFlush is false and the cached token is still fresh;
	 * otherwise it asks the account manager and waits. Without an Activity the wait is capped at
	 * 120 seconds; with one, getResult waits without a limit. An intent in the result means the
	 * user must act, so it is started and USS-C1001 is returned. Any exception also ends in
	 * USS-C1001.
	 */
	@SuppressLint("NewApi")
	private static STInfo syncGetStDataInfo(Context context,
			String realmId, boolean forceFlush) {
		try {
			//		if not login		
			Account account = UserAuthHelper.getAccount(context,
					Utility.getAccountType(context));
			if (account == null) {
				LogUtil.d(TAG, "account == null");
				AnalyticsDataHelper.trackEventFail(
						"lenovoid_st",
						"lenovoid_getst_sso_sync_f",
						"account == null");
				return UserAuthHelper.setSTInfo(false, "USS-C0202", null);
			}
			// Cache keys are realmId plus a suffix, so each realm keeps its own token, issue time
			// and TTL.
			String tokenCache=DataCache.getInstance().getUserDataByKey(context,
					realmId + "authtoken");
			String soldTime = DataCache.getInstance().getUserDataByKey(context,
					realmId + "authtokenTime");
			String soldTTL = DataCache.getInstance().getUserDataByKey(context,
					realmId + "authtokenTtl");
			if(!forceFlush && UserAuthHelper.isTokenValid(tokenCache, soldTTL, soldTime)){
				return UserAuthHelper.setSTInfo(true, tokenCache, soldTTL);
			}
			Bundle loginOptions = new Bundle();
			loginOptions.putString("source", DeviceInfoUtil.getSource(context));
			loginOptions.putString("androidPackageName",
					context.getPackageName());
			loginOptions.putString("androidApplicationName", ConfigManager
					.getInstance().getThirdPartyAppName());
			loginOptions.putBoolean("get_st_no_from_catche", forceFlush);

			Bundle resultBundle = null;
			AccountManager am = AccountManager.get(context);
			if (context instanceof Activity) {
				AccountManagerFuture<Bundle> amFuture = null;
				amFuture = am.getAuthToken(account, realmId, loginOptions,
						(Activity) context, null, null);
				resultBundle = (android.os.Bundle) amFuture.getResult();
			} else {
				AccountManagerFuture<Bundle> amFuture = null;
				amFuture = am.getAuthToken(account, realmId, loginOptions,
						false, null, null);
				resultBundle = (android.os.Bundle) amFuture.getResult(
						120L, TimeUnit.SECONDS);
			}
			String authToken = null;
			if (resultBundle == null) {
				LogUtil.d(TAG, "getAuthToken result == null");
				AnalyticsDataHelper.trackEventFail(
						"lenovoid_st",
						"lenovoid_getst_sso_sync_f",
						"getAuthToken result == null");
				return UserAuthHelper.setSTInfo(false, null, null);
			}
			Intent intent = (Intent) resultBundle.getParcelable("intent");
			if (intent != null) {
				// NEW_TASK lets the intent start from a context that is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				UserAuthManager.getInstance().startActivity(context, intent);
				return UserAuthHelper.setSTInfo(false, "USS-C1001", null);
			}
			authToken = resultBundle.getString("authtoken");
			String errorCode = resultBundle.getString("errorCode");
			LogUtil.d(TAG, "syncGetStData error code === " + errorCode);
			String stTTL = resultBundle.getString("authtoken_ttl");
			// A token starting with USS, in any case, is treated as an error code. substring(0, 3)
			// throws for a token shorter than three characters, and the outer catch turns that
			// into USS-C1001.
			if (authToken != null
					&& !authToken.substring(0, 3).equalsIgnoreCase("USS")) {
				return UserAuthHelper.setSTInfo(true, authToken, stTTL);
			}
			// USS-0195 is passed through whole instead of being trimmed like other codes.
			if ("USS-0195".equalsIgnoreCase(errorCode)) {
				return UserAuthHelper.setSTInfo(false, "USS-0195", null);
			}
			// For a token such as "USS-C0202", substring(5) gives "0202". With no token, the
			// bundle's errorCode is used, or "" when that is null.
			String errorCodeShow = authToken == null
					? (errorCode == null ? "" : errorCode)
					: authToken.substring(5);
			LogUtil.d(TAG, "syncGetStData errorCode === " + errorCodeShow);
			AnalyticsDataHelper.trackEventFail(
					"lenovoid_st",
					"lenovoid_getst_sso_sync_f", authToken);
			return UserAuthHelper.setSTInfo(false, errorCodeShow, null);
		} catch (Exception e) {
			LogUtil.d(TAG, "syncGetStData exception === " + e.toString());
			String stateDetail = "syncGetStData exception === " + e.toString();
			AnalyticsDataHelper.trackEventFail(
					"lenovoid_st",
					"lenovoid_getst_sso_sync_f", stateDetail);
		}
		return UserAuthHelper.setSTInfo(false, "USS-C1001", null);
	}
}
