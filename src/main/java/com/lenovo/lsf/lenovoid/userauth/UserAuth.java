package com.lenovo.lsf.lenovoid.userauth;

import android.content.Context;
import android.os.Bundle;

import com.lenovo.lsf.lenovoid.OnAuthenListener;

public class UserAuth {

	/**
	 * @param context
	 * @return the account name of lenovo id user login
	 */
	public String getUserName(Context context) {
		return null;
	}

	/**
	 * @param context
	 * @param token
	 * @param realmId
	 * @return the user id
	 */
	public String getUserId(Context context, String token, String realmId) {
		return null;
	}

	/**
	 * @param context
	 * @return the status of user
	 */
	public static int getStatus(Context context) {
		return 0;
	}

	/**
	 * getStData gets the st of user
	 * 
	 * @param context
	 * @param realmId
	 *            is the realm information
	 * @param callback
	 * @param loginOption
	 */
	public String getStData(Context context, String realmId,
			boolean forceFlush, OnAuthenListener callback, Bundle loginOption) {
		return null;
	}

	/**
	 * @param context
	 * @return the code of last error happen in the SDK
	 */
	public String getLastError(Context context) {
		return null;
	}

	/**
	 * @param context
	 * @return the info String of last error happen in the SDK
	 */
	public String getLastErrorString(Context context) {
		return null;
	}

	/**
	 * @param context
	 * @return the registLocation of this user happens
	 */
	public String getRegistLogcation(Context context, String userName,
			String st) {
		return null;
	}

	public String getMD5AuthToken(Context context, String authToken) {
		return null;
	}

	public void showAccountPage(Context context, String isNeedIntroduction) {

	}

}
