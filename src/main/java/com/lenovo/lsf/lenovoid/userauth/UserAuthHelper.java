/*
 * Shared account and token helpers for the SSO code. They find accounts of the app's account type
 * through AccountManager, read and write per-account user data, fetch user info from the server
 * and cache its id and location in DataCache. They also invalidate a realm's token, judge whether
 * a cached token is still fresh and pack results into STInfo. All methods are static and keep no
 * state; data lives in AccountManager and DataCache.
 */
package com.lenovo.lsf.lenovoid.userauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.net.UserInfo;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.Utility;

import java.io.IOException;

public class UserAuthHelper {
	private static final String TAG = "UserAuthHelper";

	private UserAuthHelper() {
	}

	/**
	 * Returns only the first account of the given type, or null when there is none.
	 */
	public static Account getAccount(Context context, String acccountType) {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(acccountType);
		if (accounts != null && accounts.length > 0) {
			return accounts[0];
		}
		return null;
	}

	/**
	 * Matches the account name exactly and case-sensitively; null when no account matches.
	 */
	public static Account getAccountByName(Context context, String name) {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(Utility
				.getAccountType(context));
		Log.d(TAG, "getAccountByName:accounts.length ==" + accounts.length);
		for (Account account : accounts) {
			if (account.name.equals(name)) {
				return account;
			}
		}
		return null;
	}

	/**
	 * A null account falls back to the first account of the app's type. Any failure, such as there
	 * being no account at all, yields null.
	 */
	public static String getUserData(Context context, String key, Account acc) {
		String userId = null;
		Account account = acc;
		try {
			if (account == null) {
				account = UserAuthHelper.getAccount(context,
						Utility.getAccountType(context));
			}
			AccountManager am = AccountManager.get(context);
			userId = am.getUserData(account, key);
		} catch (Exception e) {
			return null;
		}
		return userId;
	}

	public static String getUserId(Context context, String authToken) {
		// Reads DataCache user data under the "Userid" key for this token.
		String userId = DataCache.getInstance().getUserData(context,
				"Userid", authToken);
		return userId;
	}

	/*
	 * get userInfo from server by authToken
	 * 
	 * @return userInfo
	 */
	public static UserInfo getUserInfoByToken(Context context,
			String authToken, String realmId) {
		// A null token or realm returns null without any server call. Id and location are cached
		// under their prefix plus the token, so later lookups by token skip the server.
		if (authToken == null || realmId == null) {
			LogUtil.i(TAG, "authToken is null or authTokenType is null");
			return null;
		}
		UserInfo userInfo = LenovoIdServerApi.getUserInfoByToken(context,
				authToken, realmId);
		if (userInfo != null) {

			String userId = userInfo.getUserId();
			if (userId != null) {
				DataCache.getInstance().setUserId(context,
						"Userid" + authToken, userId);
			}
			String location = userInfo.getLocation();
			if (location != null) {
				DataCache.getInstance().setLocation(context,
						"Location" + authToken, location);
			}
		}

		return userInfo;
	}

	/**
	 * Fetches the realm's current token and removes it from AccountManager's cache, so the next
	 * request reaches the authenticator. It blocks, does nothing without an account, and ignores
	 * all three checked failures.
	 */
	public static void invalidateAuthToken(Context context, String realmId) {
		AccountManager am = AccountManager.get(context);
		Account account = UserAuthHelper.getAccount(context,
				Utility.getAccountType(context));
		if (account != null) {
			try {
				String authToken = am.blockingGetAuthToken(account, realmId,
						false);
				if(authToken!=null){
					am.invalidateAuthToken(Utility.getAccountType(context), authToken);
				}
			} catch (OperationCanceledException e) {
			} catch (AuthenticatorException e) {
			} catch (IOException e) {
			}
		}
	}
	/**
	 * Times are in seconds: the token is fresh when now is at or after the stored issue time and
	 * before issue time plus TTL minus 7200. For example, issued at 1000000 with TTL 86400 gives a
	 * limit of 1079200: at 1050000 it is valid, at 1080000 it is not, and a clock before 1000000
	 * is invalid. A null argument returns false; non-numeric strings make Long.valueOf throw
	 * NumberFormatException.
	 */
	public static boolean isTokenValid(String authToken,String authTokenTTL,String authTokenTime){
		if (authToken != null) {
			LogUtil.i(TAG, "getStData(): cache soldtime == " + authTokenTime);
			LogUtil.i(TAG, "getStData(): cache soldttl == " + authTokenTTL);
			if (authTokenTime != null && authTokenTTL != null) {
				long soldtime = Long.valueOf(authTokenTime);
				// treat the token as expired two hours before its real ttl ends
				long overtime = Long.valueOf(authTokenTTL) + soldtime
						- 7200L;
				Time time = new Time();
				time.setToNow();
				long currentTime = time.toMillis(false) / 1000;
				if (currentTime < soldtime) {
					LogUtil.i(TAG,
							"getStData(): system time changed, st is invalid");
					return false;
				} else if (currentTime < overtime) {
					LogUtil.i(TAG, "getStData(): cache stdata is valid");
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * errorCode doubles as the token. On success it is stored as the ST together with stTTL;
	 * otherwise it is stored as the error code and stTTL is dropped.
	 */
	public static STInfo setSTInfo(boolean result,
			String errorCode, String stTTL) {
		STInfo stInfo = new STInfo();
		stInfo.setStinfo(result);
		if (result) {
			stInfo.setSt(errorCode);
			stInfo.setStTTL(stTTL);
		} else {
			stInfo.setErrorCode(errorCode);
		}
		return stInfo;
	}

	/**
	 * Returns false instead of throwing when AccountManager fails, for example for a null account.
	 */
	public static boolean setUserData(Context context, String key,
			String value, Account account) {
		try {
			AccountManager am = AccountManager.get(context);
			am.setUserData(account, key, value);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
