/*
 * Keeps one signed-in user's session for the app. The login paths (password, MFA, registration,
 * third-party and binding) get a colon-separated credential string from the server API, split it,
 * register an AccountManager account and persist TgtData, its ttl and its save time through
 * saveLoginInfo, which then broadcasts a status intent. ST requests reuse a realm-scoped cached
 * authtoken while it is fresh, renew the TGT once half its ttl has passed, and otherwise ask the
 * server through handleGetStRequest and cache the reply. The static flags isLogoutting and
 * isRenewTgting are shared by every call, and while logout is running they make ST, renewal and
 * UKI requests return early. Logout first tries to upload a metric with a fresh ST, and doLogout
 * then clears the account, the cached data and the push-engine rows.
 */
package com.lenovo.lsf.lenovoid.userauth;


import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import y8.MetricResult;

import com.lenovo.lsf.lenovoid.OnAuthenListener;
import com.lenovo.lsf.lenovoid.STInfo;
import com.lenovo.lsf.lenovoid.data.DataCache;
import com.lenovo.lsf.lenovoid.net.AllowList;
import com.lenovo.lsf.lenovoid.net.HttpUtil;
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi;
import com.lenovo.lsf.lenovoid.net.LoginResultInfo;
import com.lenovo.lsf.lenovoid.net.PortraitResult;
import com.lenovo.lsf.lenovoid.net.UKIResult;
import com.lenovo.lsf.lenovoid.net.UserInfo;
import com.lenovo.lsf.lenovoid.utility.ConfigManager;
import com.lenovo.lsf.lenovoid.utility.DeviceInfoUtil;
import com.lenovo.lsf.lenovoid.utility.LogUtil;
import com.lenovo.lsf.lenovoid.utility.PreferencesHelper;
import com.lenovo.lsf.lenovoid.utility.Utility;
import com.lenovo.lsf.metric.MetricUploadHelper;

import c9.MetricCallback;

import java.util.HashMap;

/**
 * Holds only static members; the private constructor below stops any instance from being created.
 */
public class NormalSingleUserAuthHelper {
    private static final String TAG = "NormalSingleUserAuthHelper";
    /**
     * Content provider table that delAllValue deletes per-sid rows from when a push engine is
     * installed.
     */
    private static final Uri USERDATA_URI = Uri.parse("content://com.android.provider.pushsetting/userdata");
    /**
     * Set to true by doLogout and by the USS-0120 handlers; the account-removal methods clear it.
     * While it is true, the ST and UKI entry points return "USS-C0202" without calling the server.
     */
    public static boolean isLogoutting = false;
    /**
     * Only a caller that finds this false starts renewTgtData, which resets it after its server
     * call, so overlapping ST requests normally trigger one renewal.
     */
    private static boolean isRenewTgting = false;
    /**
     * Handshake between handleGetStRequest and its OnAuthenListener. The requesting thread sets it
     * before starting the web step and polls it, and the listener clears it. It is volatile so the
     * polling thread sees the listener's write.
     */
    private static volatile boolean islock = true;
    /**
     * Result handed back by the listener; when non-null it replaces the server's USS-0701 reply in
     * handleGetStRequest.
     */
    private static volatile String stData = null;

    private NormalSingleUserAuthHelper() {
    }

    /**
     * Used when running inside the APK. It adds the account directly with name str and password
     * str2 and no user data. Exceptions are printed and swallowed, so a failed add does not abort
     * the login that called it.
     */
    private static synchronized void addLenovoAccount(Context context, String str, String str2) {
        try {
            AccountManager.get(context).addAccountExplicitly(new Account(str, Utility.getAccountType(context)), str2, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always clears the stored user info and the auth tokens of account str first. Only when
     * called by the APK does it also delete the matching system account, comparing names
     * case-insensitively and stopping at the first match. It then wipes the user's push-setting
     * rows if either push engine is present, and finally clears isLogoutting.
     */
    public static void removeLenovoAccount(Context context, String str) {
        DataCache.getInstance().clearUserInfoFromSecPref(context);
        DataCache.getInstance().removeAuthTokenByAccount(context, str);
        if (Utility.isCalledByAPK(context)) {
            try {
                Account[] accountsByType = AccountManager.get(context).getAccountsByType(Utility.getAccountType(context));
                for (Account account : accountsByType) {
                    // Case-insensitive, so removing "alice" also removes an account stored as
                    // "Alice".
                    if (account.name.equalsIgnoreCase(str)) {
                        removeLenovoAccount(context, account);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Utility.isPushEngineInstalled(context) || Utility.isOldPushEngineInstalled(context)) {
            delAllValue(context, "LenovoUser");
        }
        isLogoutting = false;
    }

    /**
     * Third-party login and bind. A failure code from the server is returned unchanged. A success
     * that lacks any of tgt, username, userId or ttl has its result data overwritten with
     * "USS-C0200", so callers see a failure. Otherwise the account is registered and saved as a
     * fresh login, with the sign-in type derived from str3.
     */
    public static LoginResultInfo thirdSsoLogin(Context context, String str, String str2, String str3) {
        LoginResultInfo thirdSsoLoginAndBind = LenovoIdServerApi.thirdSsoLoginAndBind(context, str, str2, str3);
        if (Utility.isFailed(thirdSsoLoginAndBind.getResultData())) {
            return thirdSsoLoginAndBind;
        }
        String tgtData = thirdSsoLoginAndBind.getTgtData();
        String username = thirdSsoLoginAndBind.getUsername();
        String userId = thirdSsoLoginAndBind.getUserId();
        String ttl = thirdSsoLoginAndBind.getTtl();
        if (tgtData == null || username == null || userId == null || ttl == null) {
            thirdSsoLoginAndBind.setResultData("USS-C0200");
            return thirdSsoLoginAndBind;
        }
        int signinThirdType = Utility.getSigninThirdType(str3);
        // The account is added before saveLoginInfo because, in the APK case, saveLoginInfo looks
        // the account up by name to write its per-account values.
        addAccountToAccountManager(context, null, userId, username, null, tgtData, ttl);
        saveLoginInfo(context, username, tgtData, ttl, userId, signinThirdType, true);
        return thirdSsoLoginAndBind;
    }

    /**
     * Non-APK path. The user fields travel as the addAccount options bundle, so the registered
     * authenticator creates the account. str goes in the auth-token-type slot. Passing an Activity
     * lets the framework start any authenticator screen itself; with no callback the result is not
     * observed here.
     */
    private static void addLenovoAccount(Context context, String str, String str2, String str3, String str4, String str5, String str6) {
        AccountManager instance = AccountManager.get(context);
        Bundle bundle = new Bundle();
        bundle.putString("source", DeviceInfoUtil.getSource(context));
        bundle.putString("userId", str2);
        bundle.putString("username", str3);
        bundle.putString("password", str4);
        bundle.putString("tgtData", str5);
        bundle.putString("tgtExpiredTime", str6);
        if (context instanceof Activity) {
            instance.addAccount(Utility.getAccountType(context), str, null, bundle, (Activity) context, null, null);
        } else {
            instance.addAccount(Utility.getAccountType(context), str, null, bundle, null, null, null);
        }
    }

    /**
     * Same flow as the four-argument overload, but it uses the server's plain third-party login
     * and derives the sign-in type from str4.
     */
    public static LoginResultInfo thirdSsoLogin(Context context, String str, String str2, String str3, String str4) {
        LoginResultInfo thirdSsoLogin = LenovoIdServerApi.thirdSsoLogin(context, str, str2, str3, str4);
        if (Utility.isFailed(thirdSsoLogin.getResultData())) {
            return thirdSsoLogin;
        }
        String tgtData = thirdSsoLogin.getTgtData();
        String username = thirdSsoLogin.getUsername();
        String userId = thirdSsoLogin.getUserId();
        String ttl = thirdSsoLogin.getTtl();
        if (tgtData == null || username == null || userId == null || ttl == null) {
            thirdSsoLogin.setResultData("USS-C0200");
            return thirdSsoLogin;
        }
        int signinThirdType = Utility.getSigninThirdType(str4);
        addAccountToAccountManager(context, null, userId, username, null, tgtData, ttl);
        saveLoginInfo(context, username, tgtData, ttl, userId, signinThirdType, true);
        return thirdSsoLogin;
    }

    /**
     * A null account returns at once and leaves isLogoutting unchanged. If removeAccountExplicitly
     * throws, the exception is only logged and the flag is not cleared.
     */
    public static void removeLenovoAccount(Context context, Account account) {
        try {
            AccountManager instance = AccountManager.get(context);
            if (account == null) {
                return;
            }
            LogUtil.i(TAG, " Logout removeAccountExplicitly:" + instance.removeAccountExplicitly(account));
            isLogoutting = false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "removeLenovoAccount : " + e.toString());
        }
    }

    /**
     * Chooses how the account is registered. Inside the APK it adds the account explicitly with
     * name str3 and password str4. Otherwise it goes through the authenticator only when
     * ConfigManager.isCanSSO allows it. If neither applies, no system account is created at all.
     */
    public static void addAccountToAccountManager(Context context, String str, String str2, String str3, String str4, String str5, String str6) {
        if (Utility.isCalledByAPK(context)) {
            addLenovoAccount(context, str3, str4);
        } else if (ConfigManager.isCanSSO(context)) {
            addLenovoAccount(context, str, str2, str3, str4, str5, str6);
        }
    }

    /**
     * Returns "USS-C0103" for an empty str and passes server failure codes through. A successful
     * reply must split into at least four parts, tgt:ttl:userId:name, or "USS-C0200" is returned.
     * The display name comes from the server's user lookup by tgt, else from part four, else from
     * str. For example, "T1:86400:42:bob" with a failed lookup saves user bob and returns
     * "T1:bob".
     */
    public static String bindingThirdPartyAccount(Context context, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, boolean z2, int i2) {
        if (str == null || str.isEmpty()) {
            return "USS-C0103";
        }
        String bindingThirdPartyAccount = LenovoIdServerApi.bindingThirdPartyAccount(context, str, str2, str3, str4, str5, str6, str7, str8, z2, i2);
        if (Utility.isFailed(bindingThirdPartyAccount)) {
            return bindingThirdPartyAccount;
        }
        String[] split = bindingThirdPartyAccount.split(":");
        if (split == null || split.length <= 3 || split[0] == null || split[1] == null || split[2] == null || split[3] == null) {
            return "USS-C0200";
        }
        String userName = null;
        UserInfo userInfoByTgt = LenovoIdServerApi.getUserInfoByTgt(context, str, split[0]);
        if (userInfoByTgt != null && userInfoByTgt.getError() == null) {
            userName = userInfoByTgt.getUserName();
        }
        String returnedName = split[3];
        if (TextUtils.isEmpty(userName)) {
            userName = returnedName;
        }
        if (TextUtils.isEmpty(userName)) {
            userName = str;
        }
        int signinThirdType = Utility.getSigninThirdType(str7);
        // Parts map to tgt = split[0], ttl = split[1] and userId = split[2], in the same order
        // saveLoginInfo uses below.
        addAccountToAccountManager(context, null, split[2], userName, null, split[0], split[1]);
        saveLoginInfo(context, userName, split[0], split[1], split[2], signinThirdType, true);
        LogUtil.d(TAG, "bindingThirdPartyAccount name = " + userName);
        StringBuilder sb = new StringBuilder();
        sb.append(split[0]);
        sb.append(":");
        sb.append(userName);
        return sb.toString();
    }

    /**
     * Returns the cached authtoken for realm str only while it is inside its usable window; a
     * missing token, time or ttl gives null. The window runs from the save time up to save time +
     * ttl − 7200 seconds. For example, saved at 1000 with ttl 10000, it is valid for 1000 ≤ now <
     * 3800.
     */
    public static String checkStValidAndReturn(Context context, String str, String str2) {
        String authTokenByRid = DataCache.getInstance().getAuthTokenByRid(context, str, "authtoken");
        if (authTokenByRid == null) {
            return null;
        }
        String authTokenByRid2 = DataCache.getInstance().getAuthTokenByRid(context, str, "authtokenTime");
        String authTokenByRid3 = DataCache.getInstance().getAuthTokenByRid(context, str, "authtokenTtl");
        if (TextUtils.isEmpty(authTokenByRid2) || TextUtils.isEmpty(authTokenByRid3)) {
            return null;
        }
        long parseLong = Long.parseLong(authTokenByRid2);
        long longValue = (parseLong + Long.valueOf(authTokenByRid3).longValue()) - 7200;
        long currentSeconds = getUTCCurrentSeconds();
        // A current time earlier than the save time means the clock was moved back, so the cached
        // token is rejected rather than trusted.
        if (currentSeconds >= parseLong) {
            return currentSeconds < longValue ? authTokenByRid : null;
        }
        LogUtil.d(TAG, "system changed, st invalid");
        return null;
    }

    /**
     * Deletes every push-setting row whose sid equals str and returns true only when at least one
     * row was removed.
     */
    private static boolean delAllValue(Context context, String str) {
        String selection = "(sid=\"" + str + "\")";
        return context.getContentResolver().delete(USERDATA_URI, selection, null) > 0;
    }

    /**
     * Synchronized so two logouts cannot interleave. It sets isLogoutting first, so ST requests
     * started meanwhile return "USS-C0202". It removes both the named account and the currently
     * stored user if that user differs, tells the server, and broadcasts status 1. It always
     * returns 0, whatever the server answered.
     */
    private static synchronized int doLogout(Context context, String str, boolean z2) {
        isLogoutting = true;
        // Read before any removal, because removal clears the cache and the server logout below
        // still needs this ticket.
        String userDataByKey = DataCache.getInstance().getUserDataByKey(context, "TgtData");
        if (Utility.isCalledByAPK(context)) {
            Account accountByName = UserAuthHelper.getAccountByName(context, str);
            if (accountByName != null) {
                DataCache.getInstance().delValue(context, "LenovoUser", "TgtData", accountByName);
            }
        }
        removeLenovoAccount(context, str);
        // The stored user can differ from str, for example after a switch, so that user's data is
        // removed too.
        String userName = Utility.isCalledByAPK(context) ? SSOSingleUserAuth.getUserName(context) : NormalSingleUserAuth.getUserName(context);
        if (userName != null && !userName.equals(str)) {
            if (Utility.isCalledByAPK(context)) {
                Account accountByName2 = UserAuthHelper.getAccountByName(context, userName);
                if (accountByName2 != null) {
                    DataCache.getInstance().delValue(context, "LenovoUser", "TgtData", accountByName2);
                }
            }
            removeLenovoAccount(context, userName);
        }
        LogUtil.d(TAG, " logout case 1" + context.getPackageName());
        LenovoIdServerApi.logout(context, str, userDataByKey);
        if (Utility.isCalledByAPK(context)) {
            LogUtil.d(TAG, " logout broadcast");
            sendStatusIntent(context, 1);
            // Only the APK path with z2 set cancels the fixed notification and sends the local
            // "login finished" broadcast to its own package.
            if (z2) {
                ((NotificationManager) context.getSystemService("notification")).cancel(12345678);
                Intent intent = new Intent();
                String packageName = context.getPackageName();
                if (packageName != null) {
                    intent.setPackage(packageName);
                }
                intent.setAction("MOTOID_LOGIN_FINISHED");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } else {
            LogUtil.d(TAG, " logout broadcast");
            sendStatusIntent(context, 1);
        }
        return 0;
    }

    /**
     * Passes straight through to the server API and returns its integer result.
     */
    public static int forgetPassword(Context context, String str, String str2, String str3) {
        return LenovoIdServerApi.forgetPassword(context, str, str2, str3);
    }

    /**
     * Returns the first account of the app's account type, or null when there are none.
     */
    private static Account getAccount(Context context) {
        Account[] accountsByType = AccountManager.get(context).getAccountsByType(Utility.getAccountType(context));
        if (accountsByType == null || accountsByType.length <= 0) {
            return null;
        }
        return accountsByType[0];
    }

    /**
     * Steps in order: refuse during logout, return a fresh cached token, renew the TGT if it is
     * past half its life, request a new ST, then cache it. The reply is either st:ttl or
     * st:ttl:tgt:tgtTtl. In the second form the server also issued a new TGT, and that is saved
     * along with the token.
     */
    public static String getStData(Context context, String str, String str2, String str3, String str4, String str5) {
        if (isLogoutting) {
            return "USS-C0202";
        }
        String checkStValidAndReturn = checkStValidAndReturn(context, str, str2);
        if (checkStValidAndReturn != null) {
            return checkStValidAndReturn;
        }
        // Renewal runs synchronously on this thread before the ST request, so handleGetStRequest
        // reads the renewed TgtData.
        if (!isTgtValid(context, str2) && !isRenewTgting) {
            isRenewTgting = true;
            renewTgtData(context, str2);
        }
        String handleGetStRequest = handleGetStRequest(context, str, str2, str3, str4, str5);
        if (Utility.isFailed(handleGetStRequest)) {
            return handleGetStRequest;
        }
        String[] split = handleGetStRequest.split(":");
        HashMap hashMap = new HashMap();
        if (split.length == 4) {
            hashMap.put("TgtData", split[2]);
            hashMap.put("TgtDatattl", split[3]);
            hashMap.put("TgtDatatime", String.valueOf(getUTCCurrentSeconds()));
        }
        // Token keys are prefixed with the realm id str, so tokens for different realms are cached
        // side by side; each save time is taken as now in seconds.
        hashMap.put(str + "authtoken", split[0]);
        hashMap.put(str + "authtokenTtl", split[1]);
        hashMap.put(str + "authtokenTime", String.valueOf(getUTCCurrentSeconds()));
        DataCache.getInstance().setDataToSecuPrefBatches(context, hashMap);
        return UserAuthHelper.setSTInfo(true, split[0], split[1]).getSt();
    }

    /**
     * Same flow as getStData, but it wraps the outcome in STInfo with a success flag. On a cache
     * hit the ttl returned is read back from the realm-prefixed cache key.
     */
    public static STInfo getStDataInfo(Context context, String str, String str2, String str3, String str4, String str5) {
        if (isLogoutting) {
            return UserAuthHelper.setSTInfo(false, "USS-C0202", null);
        }
        String checkStValidAndReturn = checkStValidAndReturn(context, str, str2);
        if (!TextUtils.isEmpty(checkStValidAndReturn)) {
            return UserAuthHelper.setSTInfo(true, checkStValidAndReturn, DataCache.getInstance().getUserDataByKey(context, str + "authtokenTtl"));
        }
        if (!isTgtValid(context, str2) && !isRenewTgting) {
            isRenewTgting = true;
            renewTgtData(context, str2);
        }
        String handleGetStRequest = handleGetStRequest(context, str, str2, str3, str4, str5);
        if (Utility.isFailed(handleGetStRequest)) {
            return UserAuthHelper.setSTInfo(false, handleGetStRequest, null);
        }
        String[] split = handleGetStRequest.split(":");
        HashMap hashMap = new HashMap();
        if (split.length == 4) {
            hashMap.put("TgtData", split[2]);
            hashMap.put("TgtDatattl", split[3]);
            hashMap.put("TgtDatatime", String.valueOf(getUTCCurrentSeconds()));
        }
        hashMap.put(str + "authtoken", split[0]);
        hashMap.put(str + "authtokenTtl", split[1]);
        hashMap.put(str + "authtokenTime", String.valueOf(getUTCCurrentSeconds()));
        DataCache.getInstance().setDataToSecuPrefBatches(context, hashMap);
        return UserAuthHelper.setSTInfo(true, split[0], split[1]);
    }

    /**
     * Time.toMillis gives milliseconds since the epoch, which does not depend on the time zone,
     * and dividing by 1000 drops the remainder; for example, 5250 ms becomes 5 s.
     */
    private static long getUTCCurrentSeconds() {
        Time time = new Time();
        time.setToNow();
        return time.toMillis(false) / 1000;
    }

    /**
     * Returns null when either argument is null. When the server returns info, its userId and
     * location are cached under str only if they are non-null, and the info is returned either
     * way.
     */
    public static UserInfo getUserInfoByToken(Context context, String str, String str2) {
        if (str == null || str2 == null) {
            return null;
        }
        UserInfo userInfoByToken = LenovoIdServerApi.getUserInfoByToken(context, str, str2);
        if (userInfoByToken != null) {
            String userId = userInfoByToken.getUserId();
            if (userId != null) {
                DataCache.getInstance().setUserId(context, str, userId);
            }
            String location = userInfoByToken.getLocation();
            if (location != null) {
                DataCache.getInstance().setLocation(context, str, location);
            }
        }
        return userInfoByToken;
    }

    /**
     * Resolves the calling package, str4 or this app, and fills a missing signature key and app
     * name from its PackageInfo. Any lookup failure returns "USS-C1000". It then asks the server
     * for an ST using the cached TgtData. Replies that do not start with "USS" are credentials and
     * are returned unchanged. USS-0701 starts a web step, and USS-0120 outside logout triggers a
     * logout.
     */
    public static String handleGetStRequest(Context context, String str, String str2, String str3, String str4, String str5) {
        String lsfVersion;
        String packageName = str4 == null ? context.getPackageName() : str4;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which the signature lookup below needs.
            packageInfo = packageManager.getPackageInfo(packageName, 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "USS-C1000";
        } catch (Exception e2) {
            e2.printStackTrace();
            return "USS-C1000";
        }
        if (str5 == null && packageInfo != null) {
            // The sign value is the public key taken from the first signing certificate.
            str5 = Utility.getPublicKey(packageInfo.signatures[0].toByteArray());
        }
        if (str3 == null && packageInfo != null) {
            str3 = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        }
        String appPackage = packageName;
        String userData = DataCache.getInstance().getUserData(context, "TgtData", str2);
        String stCredentialByServer = LenovoIdServerApi.getStCredentialByServer(context, str, str2, userData, appPackage, str5, str3);
        // Only the first three characters are compared, so both "USS-0701#…" and "uss-…" count as
        // codes.
        if (stCredentialByServer.substring(0, 3).equalsIgnoreCase("USS")) {
            String language = DeviceInfoUtil.getLanguage(context);
            if (Utility.isCalledByAPK(context)) {
                lsfVersion = DeviceInfoUtil.getAppVersion(context);
            } else {
                lsfVersion = DeviceInfoUtil.getSDKVersion();
            }
            if (stCredentialByServer.startsWith("USS-0701")) {
                // The text after the first '#' is the base URL. The request below rebuilds the
                // query from the ticket, realm, package, app name, sign, language and library
                // version.
                String[] split = stCredentialByServer.split("#");
                String baseUrl = split.length > 1 ? split[1] : null;
                String appName = str3;
                // Alternating names and values in pairs for HttpUtil.urlencode; the version is the
                // app version inside the APK and the SDK version otherwise.
                String[] strArr = {"ticket", userData, "realm", str, "style", "1", "app_pkg", appPackage, "app_name", appName, "sign", str5, "lang", language, "lsf_version", lsfVersion};
                StringBuilder urlBuilder = new StringBuilder().append(baseUrl).append("?");
                urlBuilder.append(HttpUtil.urlencode(strArr));
                String url = urlBuilder.toString();
                if (Utility.isCalledByAPK(context)) {
                    // Inside the APK, the URL is handed back to the caller behind the same
                    // "USS-0701#" prefix instead of being opened here.
                    return "USS-0701#" + url;
                }
                // The lock is set before the callback is started so that an early listener call
                // cannot clear it before polling begins.
                islock = true;
                stcallback(context, url, new OnAuthenListener() {
                    @Override
                    public void onFinished(boolean success, String result) {
                        NormalSingleUserAuthHelper.islock = false;
                        NormalSingleUserAuthHelper.stData = result;
                    }
                });
                // Wait until the authentication callback releases the lock
                while (islock) {
                    // Polls every 500 ms; an interrupt is printed and does not end the wait.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e3) {
                        e3.printStackTrace();
                    }
                }
                // A non-null listener result replaces the server code; otherwise the USS-0701
                // reply itself is returned.
                if (stData != null && stCredentialByServer.startsWith("USS-0701")) {
                    stCredentialByServer = stData;
                }
            } else if (!stCredentialByServer.equalsIgnoreCase("USS-0120") || isLogoutting) {
            } else {
                // The flag is set before calling logout, so logout's own newStData returns
                // "USS-C0202" and goes straight to doLogout without the metric upload.
                LogUtil.d(TAG, "handleGetStRequest USS-0120 logout");
                isLogoutting = true;
                logout(context, str2, false);
            }
        }
        return stCredentialByServer;
    }

    /**
     * A TGT counts as valid only from its save time until save time + ttl / 2. For example, saved
     * at 1000 with ttl 7200, it is valid for 1000 ≤ now < 4600. A missing or non-numeric time or
     * ttl makes Long.valueOf throw NumberFormatException, which gives false.
     */
    private static boolean isTgtValid(Context context, String str) {
        String userData = DataCache.getInstance().getUserData(context, "TgtData", str);
        LogUtil.i(TAG, "isTgtValid()");
        if (userData != null) {
            try {
                String userData2 = DataCache.getInstance().getUserData(context, "TgtDatatime", str);
                String userData3 = DataCache.getInstance().getUserData(context, "TgtDatattl", str);
                long longValue = Long.valueOf(userData2).longValue();
                long longValue2 = (Long.valueOf(userData3).longValue() / 2) + longValue;
                long currentSeconds = getUTCCurrentSeconds();
                if (currentSeconds < longValue) {
                    LogUtil.d(TAG, "system changed, tgt invalid");
                    return false;
                } else if (currentSeconds < longValue2) {
                    LogUtil.i(TAG, "oldtgt is valid, use it");
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }

    /**
     * Synchronized entry for password login; it always passes true as the save-account flag to
     * refreshTgt, whatever z2 holds.
     */
    public static synchronized LoginResultInfo loginUser(Context context, String str, String str2, String str3, int i2, boolean z2, boolean z3, String str4) {
        return refreshTgt(context, str, str2, str3, i2, true, z3, str4);
    }

    /**
     * Synchronized MFA entry; like loginUser, it always passes true as the save-account flag.
     */
    public static synchronized LoginResultInfo loginUserMFA(Context context, String str, String str2, boolean z2, boolean z3, String str3) {
        return refreshTgtMFA(context, str, str2, true, z3, str3);
    }

    /**
     * Gets a fresh ST, bypassing the cache, to report the logout as a metric. An empty result or
     * one containing "uss" in any case means no usable token, so doLogout runs at once. Otherwise
     * doLogout runs from the upload callback on success or failure, and this returns 0 before the
     * logout has finished.
     */
    public static synchronized int logout(final Context context, final String str, final boolean z2) {
        String st = newStData(context, ConfigManager.getInstance().getRealmId(), str, null, null, null);
        if (TextUtils.isEmpty(st) || st.toLowerCase().contains("uss")) {
            return doLogout(context, str, z2);
        }
        MetricCallback callback = new MetricCallback() {
            @Override
            public void onFailure(@NonNull MetricResult result) {
                NormalSingleUserAuthHelper.doLogout(context, str, z2);
            }

            @Override
            public void onSuccess(@NonNull MetricResult result) {
                NormalSingleUserAuthHelper.doLogout(context, str, z2);
            }
        };
        MetricUploadHelper.uploadLogout(context, st, System.currentTimeMillis(), "usou", callback);
        return 0;
    }

    /**
     * Like getStData but never uses the cached token, so every call reaches the server. It caches
     * the reply the same way and returns only the ST part.
     */
    public static String newStData(Context context, String str, String str2, String str3, String str4, String str5) {
        if (isLogoutting) {
            return "USS-C0202";
        }
        if (!isTgtValid(context, str2) && !isRenewTgting) {
            isRenewTgting = true;
            renewTgtData(context, str2);
        }
        String handleGetStRequest = handleGetStRequest(context, str, str2, str3, str4, str5);
        if (Utility.isFailed(handleGetStRequest)) {
            return handleGetStRequest;
        }
        String[] split = handleGetStRequest.split(":");
        if (split == null || split.length <= 0) {
            return "USS-C1000";
        }
        HashMap hashMap = new HashMap();
        if (split.length == 4) {
            hashMap.put("TgtData", split[2]);
            hashMap.put("TgtDatattl", split[3]);
            hashMap.put("TgtDatatime", String.valueOf(getUTCCurrentSeconds()));
        }
        hashMap.put(str + "authtoken", split[0]);
        hashMap.put(str + "authtokenTtl", split[1]);
        hashMap.put(str + "authtokenTime", String.valueOf(getUTCCurrentSeconds()));
        DataCache.getInstance().setDataToSecuPrefBatches(context, hashMap);
        // Part one is the ST, even when the reply also carried a new TGT.
        return split[0];
    }

    /**
     * STInfo form of newStData: success carries the st and ttl, failure carries the server or
     * local code.
     */
    public static STInfo newStDataInfo(Context context, String str, String str2, String str3, String str4, String str5) {
        if (isLogoutting) {
            return UserAuthHelper.setSTInfo(false, "USS-C0202", null);
        }
        if (!isTgtValid(context, str2) && !isRenewTgting) {
            isRenewTgting = true;
            renewTgtData(context, str2);
        }
        String handleGetStRequest = handleGetStRequest(context, str, str2, str3, str4, str5);
        if (Utility.isFailed(handleGetStRequest)) {
            return UserAuthHelper.setSTInfo(false, handleGetStRequest, null);
        }
        String[] split = handleGetStRequest.split(":");
        if (split == null || split.length <= 0) {
            return UserAuthHelper.setSTInfo(false, handleGetStRequest, null);
        }
        HashMap hashMap = new HashMap();
        if (split.length == 4) {
            hashMap.put("TgtData", split[2]);
            hashMap.put("TgtDatattl", split[3]);
            hashMap.put("TgtDatatime", String.valueOf(getUTCCurrentSeconds()));
        }
        hashMap.put(str + "authtoken", split[0]);
        hashMap.put(str + "authtokenTtl", split[1]);
        hashMap.put(str + "authtokenTime", String.valueOf(getUTCCurrentSeconds()));
        DataCache.getInstance().setDataToSecuPrefBatches(context, hashMap);
        return UserAuthHelper.setSTInfo(true, split[0], split[1]);
    }

    /**
     * Password TGT login, with str as the user and str3 as the password. errFlag starts true and
     * becomes false only on success. A reply needs at least tgt:ttl:userId, with an optional
     * fourth part for the name; otherwise "USS-C0200" is returned. For example, "T:3600:7" saves
     * user str with userId 7.
     */
    public static LoginResultInfo refreshTgt(final Context context, final String str, String str2, String str3, int i2, boolean z2, boolean z3, String str4) {
        LoginResultInfo loginResultInfo = new LoginResultInfo();
        loginResultInfo.errFlag = true;
        if (TextUtils.isEmpty(str)) {
            loginResultInfo.setResultData("USS-C0103");
            return loginResultInfo;
        } else if (TextUtils.isEmpty(str3)) {
            loginResultInfo.setResultData("USS-C0101");
            return loginResultInfo;
        } else {
            String tgtData = LenovoIdServerApi.getTgtData(context, str, str2, str3, z3);
            if (tgtData.substring(0, 3).equalsIgnoreCase("USS")) {
                loginResultInfo.setResultData(tgtData);
                return loginResultInfo;
            }
            String[] split = tgtData.split(":");
            if (split.length > 2) {
                String userName = split.length > 3 ? split[3] : str;
                // When z2 is false the system account is skipped, but the login data is still
                // saved below.
                if (z2) {
                    addAccountToAccountManager(context, str4, split[2], userName, str3, split[0], split[1]);
                }
                saveLoginInfo(context, userName, split[0], split[1], split[2], i2, z2);
                loginResultInfo.setResultData(split[0]);
                loginResultInfo.setUsername(userName);
                loginResultInfo.errFlag = false;
                // The nickname and portrait refresh runs on a new thread so the caller gets the
                // login result without waiting for extra server and image calls.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NormalSingleUserAuthHelper.refreshUki(context, str);
                    }
                }).start();
                return loginResultInfo;
            }
            loginResultInfo.setResultData("USS-C0200");
            return loginResultInfo;
        }
    }

    /**
     * MFA variant. It still requires a non-empty str2, which becomes the account password, though
     * only str goes to the server. The sign-in type is saved as the fixed value 2. Replies are
     * parsed the same way as in refreshTgt.
     */
    public static LoginResultInfo refreshTgtMFA(final Context context, final String str, String str2, boolean z2, boolean z3, String str3) {
        String userName;
        Log.i(TAG, "nickname refreshTgt:1");
        LoginResultInfo loginResultInfo = new LoginResultInfo();
        loginResultInfo.errFlag = true;
        if (TextUtils.isEmpty(str)) {
            loginResultInfo.setResultData("USS-C0103");
            Log.i(TAG, "nickname refreshTgt:USS-C0103");
            return loginResultInfo;
        } else if (TextUtils.isEmpty(str2)) {
            loginResultInfo.setResultData("USS-C0101");
            Log.i(TAG, "nickname refreshTgt:USS-C0101");
            return loginResultInfo;
        } else {
            String mfaTgtData = LenovoIdServerApi.getMFATgtData(context, str);
            if (mfaTgtData.substring(0, 3).equalsIgnoreCase("USS")) {
                loginResultInfo.setResultData(mfaTgtData);
                return loginResultInfo;
            }
            String[] split = mfaTgtData.split(":");
            if (split.length > 2) {
                if (split.length > 3) {
                    userName = split[3];
                } else {
                    userName = str;
                }
                if (z2) {
                    addAccountToAccountManager(context, str3, split[2], userName, str2, split[0], split[1]);
                }
                saveLoginInfo(context, userName, split[0], split[1], split[2], 2, z2);
                loginResultInfo.setResultData(split[0]);
                loginResultInfo.setUsername(userName);
                loginResultInfo.errFlag = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NormalSingleUserAuthHelper.refreshUki(context, str);
                    }
                }).start();
                return loginResultInfo;
            }
            loginResultInfo.setResultData("USS-C0200");
            Log.i(TAG, "nickname refreshTgt:USS-C0200");
            return loginResultInfo;
        }
    }

    /**
     * Synchronized and refused during logout. It gets an ST for the configured realm and stores
     * the nickname and gender in preferences. The portrait is downloaded only when its version
     * differs from the stored one or the file is missing. "" means done; any other value is an
     * error code, with "USS-C0203" for a failed image download.
     */
    public static synchronized String refreshUki(Context context, String str) {
        if (isLogoutting) {
            return "USS-C0202";
        }
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        String realmId = ConfigManager.getInstance().getRealmId();
        STInfo stDataInfo = NormalSingleUserAuth.getStDataInfo(context, realmId, true);
        UKIResult uki = LenovoIdServerApi.getUki(context, realmId, stDataInfo.getSt());
        if (uki == null || !TextUtils.isEmpty(uki.getError())) {
            String ukiError = uki == null ? "USS-C0200" : uki.getError();
            LogUtil.i(TAG, "getUki error:" + ukiError);
            return ukiError;
        }
        preferencesHelper.put("nick_name", uki.getNickname());
        preferencesHelper.put("gender", uki.getGender());
        PortraitResult portraitUrl = LenovoIdServerApi.getPortraitUrl(context, realmId, stDataInfo.getSt());
        if (portraitUrl != null && TextUtils.isEmpty(portraitUrl.getError())) {
            String url = portraitUrl.getUrl();
            // Portrait versions are compared case-insensitively under the stored key
            // "protrait_version", spelled as written.
            if (preferencesHelper.getString("protrait_version", "").equalsIgnoreCase(portraitUrl.getVersion()) && Utility.existPortrait(context, str)) {
                return "";
            } else if (!TextUtils.isEmpty(url)) {
                Bitmap image = Utility.getImage(url);
                if (image == null) {
                    return "USS-C0203";
                }
                Utility.savePortrait(context, image, str);
                preferencesHelper.put("protrait_version", portraitUrl.getVersion());
                return "";
            }
            return "";
        }
        String portraitError = portraitUrl == null ? "USS-C0200" : portraitUrl.getError();
        LogUtil.i(TAG, "getPortraitUrl error:" + portraitError);
        return portraitError;
    }

    /**
     * Registration login: str and str2 are required, and the password str2 is stored with the
     * account. The account is always registered with an empty first argument, and the sign-in type
     * comes from the chosen user name. Replies are parsed as tgt:ttl:userId[:name].
     */
    public static LoginResultInfo regLogin(Context context, String str, String str2, String str3, String str4, String str5) {
        LoginResultInfo loginResultInfo = new LoginResultInfo();
        loginResultInfo.errFlag = true;
        if (TextUtils.isEmpty(str)) {
            loginResultInfo.setResultData("USS-C0103");
            return loginResultInfo;
        } else if (TextUtils.isEmpty(str2)) {
            loginResultInfo.setResultData("USS-C0101");
            return loginResultInfo;
        } else {
            String regLogin = LenovoIdServerApi.regLogin(context, str, str2, str3, str4, str5);
            if (Utility.isFailed(regLogin)) {
                loginResultInfo.setResultData(regLogin);
                return loginResultInfo;
            }
            String[] split = regLogin.split(":");
            if (split.length > 2) {
                String userName = split.length > 3 ? split[3] : str;
                addAccountToAccountManager(context, "", split[2], userName, str2, split[0], split[1]);
                int signinType = Utility.getSigninType(userName);
                saveLoginInfo(context, userName, split[0], split[1], split[2], signinType, true);
                loginResultInfo.setResultData(split[0]);
                loginResultInfo.setUsername(userName);
                loginResultInfo.errFlag = false;
                return loginResultInfo;
            }
            loginResultInfo.setResultData("USS-C0200");
            return loginResultInfo;
        }
    }

    /**
     * Refused during logout. After the server answers, isRenewTgting is cleared whatever the
     * outcome. A code reply is returned, and USS-0120 outside logout logs the user out. A good
     * reply, tgt:ttl:userId, is saved with the current time as the new TGT, and the tgt is
     * returned.
     */
    private static String renewTgtData(Context context, String str) {
        if (isLogoutting) {
            return "USS-C0202";
        }
        String newTgtData = LenovoIdServerApi.getNewTgtData(context, str);
        if (isRenewTgting) {
            isRenewTgting = false;
        }
        if (newTgtData.substring(0, 3).equalsIgnoreCase("USS")) {
            if (newTgtData.equalsIgnoreCase("USS-0120") && !isLogoutting) {
                LogUtil.d(TAG, "renewTgtData USS-0120 logout");
                isLogoutting = true;
                logout(context, str, false);
            }
            return newTgtData;
        }
        String[] split = newTgtData.split(":");
        if (split[0] == null || split[1] == null || split[2] == null) {
            return "USS-C0200";
        }
        HashMap hashMap = new HashMap();
        hashMap.put("TgtData", split[0]);
        hashMap.put("TgtDatattl", split[1]);
        hashMap.put("Userid", split[2]);
        hashMap.put("TgtDatatime", String.valueOf(getUTCCurrentSeconds()));
        // Inside the APK the renewal also restores the user name and the logged-in marker.
        if (Utility.isCalledByAPK(context)) {
            hashMap.put("UserName", str);
            hashMap.put("IsLogon", "1");
        }
        DataCache.getInstance().setDataToSecuPrefBatches(context, hashMap);
        return split[0];
    }

    /**
     * Writes the user id, name, logged-in marker, TGT, ttl, save time and sign-in type in one
     * batch; LoginTime is added only when z2 is set. Inside the APK it also writes per-account
     * copies, then fetches the allow list and broadcasts status 2 with the sign-in type.
     */
    public static void saveLoginInfo(Context context, String str, String str2, String str3, String str4, int i2, boolean z2) {
        HashMap hashMap = new HashMap();
        hashMap.put("Userid", str4);
        hashMap.put("UserName", str);
        hashMap.put("IsLogon", "1");
        hashMap.put("TgtData", str2);
        hashMap.put("TgtDatattl", str3);
        hashMap.put("TgtDatatime", String.valueOf(getUTCCurrentSeconds()));
        hashMap.put("Signintype", String.valueOf(i2));
        if (z2) {
            hashMap.put("LoginTime", String.valueOf(System.currentTimeMillis()));
        }
        DataCache.getInstance().setDataToSecuPrefBatches(context, hashMap);
        if (Utility.isCalledByAPK(context)) {
            Account accountByName = UserAuthHelper.getAccountByName(context, str);
            DataCache.getInstance().setValue(context, "LenovoUser", "Userid", str4, accountByName);
            DataCache.getInstance().setValue(context, "LenovoUser", "UserName", str, accountByName);
            DataCache.getInstance().setValue(context, "LenovoUser", "IsLogon", "1", accountByName);
            DataCache.getInstance().setValue(context, "LenovoUser", "TgtData", str2, accountByName);
            DataCache.getInstance().setValue(context, "LenovoUser", "TgtDatattl", str3, accountByName);
            DataCache.getInstance().setValue(context, "LenovoUser", "TgtDatatime", String.valueOf(getUTCCurrentSeconds()), accountByName);
            // The per-account LoginTime is written on every call, unlike the batch copy, which
            // depends on z2.
            DataCache.getInstance().setValue(context, "LenovoUser", "LoginTime", String.valueOf(System.currentTimeMillis()), accountByName);
            // The ST request reads the TgtData written above, so the batch write must come first.
            String stData2 = getStData(context, ConfigManager.getInstance().getRealmId(), str, null, null, null);
            if (!Utility.isFailed(stData2)) {
                LenovoIdServerApi.getAllowList(context, stData2);
                if (AllowList.getInstance().allows.isEmpty()) {
                    LogUtil.e(TAG, "Empty allow list");
                } else {
                    try {
                        Account[] accountsByType = AccountManager.get(context).getAccountsByType("com.motorola.account");
                        for (String allowedPackage : AllowList.getInstance().allows) {
                            // Visibility value 1 is AccountManager.VISIBILITY_VISIBLE. The first
                            // exception stops the loop, so later packages are skipped and a single
                            // error is logged.
                            AccountManager.get(context).setAccountVisibility(accountsByType[0], allowedPackage, 1);
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "setAccountVisibility failed");
                    }
                }
            } else {
                LogUtil.e(TAG, "getStData failed" + stData2);
            }
        }
        LogUtil.d(TAG, " login broadcast");
        sendStatusIntentInfo(context, i2, 2);
    }

    /**
     * Sends status i2 as a string extra; doLogout uses 1. Outside the APK the broadcast is limited
     * to this app's package, while inside the APK it is not restricted.
     */
    public static void sendStatusIntent(Context context, int i2) {
        Intent intent = new Intent("com.motorola.account.LENOVOUSER_STATUS");
        String packageName = context.getPackageName();
        intent.putExtra("status", String.valueOf(i2));
        if (!Utility.isCalledByAPK(context)) {
            intent.setPackage(packageName);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Like sendStatusIntent, with status i3 and an extra int "type" that saveLoginInfo fills with
     * the sign-in type.
     */
    public static void sendStatusIntentInfo(Context context, int i2, int i3) {
        Intent intent = new Intent("com.motorola.account.LENOVOUSER_STATUS");
        String packageName = context.getPackageName();
        intent.putExtra("status", String.valueOf(i3));
        if (!Utility.isCalledByAPK(context)) {
            intent.setPackage(packageName);
        }
        intent.putExtra("type", i2);
        context.sendBroadcast(intent);
    }

    /**
     * Passes straight through to the server API and returns its integer result.
     */
    public static int setPasswdInfo(Context context, String str, String str2, String str3) {
        return LenovoIdServerApi.setPasswdInfo(context, str, str2, str3);
    }

    /**
     * True when any value is null, or once now reaches save time str2 + ttl str3 − 3600 seconds.
     * For example, saved at 1000 with ttl 7200, it returns true from 4600.
     */
    public static boolean shouldGetNewToken(String str, String str2, String str3) {
        if (str == null || str3 == null || str2 == null) {
            return true;
        }
        long longValue = Long.valueOf(str3).longValue();
        if (getUTCCurrentSeconds() >= (Long.valueOf(str2).longValue() + longValue) - 3600) {
            return true;
        }
        return false;
    }

    /**
     * Requires an Activity context, because of the cast, and starts an activity from the UI thread
     * with the URL in the "url" extra.
     */
    private static void stcallback(final Context context, final String str, final OnAuthenListener onAuthenListener) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("url", str);
                context.startActivity(intent);
            }
        });
    }

    /**
     * ID-token variant of third-party login and bind. It follows the same validation, account
     * registration and save steps as thirdSsoLogin, with the sign-in type taken from str3.
     */
    public static LoginResultInfo thirdSsoLoginIdToken(Context context, String str, String str2, String str3) {
        LoginResultInfo thirdSsoLoginAndBindIdToken = LenovoIdServerApi.thirdSsoLoginAndBindIdToken(context, str, str2, str3);
        if (Utility.isFailed(thirdSsoLoginAndBindIdToken.getResultData())) {
            return thirdSsoLoginAndBindIdToken;
        }
        String tgtData = thirdSsoLoginAndBindIdToken.getTgtData();
        String username = thirdSsoLoginAndBindIdToken.getUsername();
        String userId = thirdSsoLoginAndBindIdToken.getUserId();
        String ttl = thirdSsoLoginAndBindIdToken.getTtl();
        if (tgtData == null || username == null || userId == null || ttl == null) {
            thirdSsoLoginAndBindIdToken.setResultData("USS-C0200");
            return thirdSsoLoginAndBindIdToken;
        }
        int signinThirdType = Utility.getSigninThirdType(str3);
        addAccountToAccountManager(context, null, userId, username, null, tgtData, ttl);
        saveLoginInfo(context, username, tgtData, ttl, userId, signinThirdType, true);
        return thirdSsoLoginAndBindIdToken;
    }
}
