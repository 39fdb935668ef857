/*
 * Routes reads and writes of small string values through one shared instance to several stores.
 * Values of the built-in user data type go through UserAuthHelper under type#key names tied to an
 * Account. Other data types go to SharedPreferenceDataStorage, tokens go to DBDataStorage, and
 * plain keyed strings go to JetpackSecurityUtility. setValue also writes side records for st and
 * Userid keys.
 */
package com.lenovo.lsf.lenovoid.data;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper;
import com.lenovo.lsf.lenovoid.utility.JetpackSecurityUtility;
import com.lenovo.lsf.lenovoid.utility.Utility;

import java.util.Map;

public class DataCache {
    private static DataCache instance = null;

    private DataCache() {
    }

    /**
     * Lazily creates the instance under the class lock, so concurrent first calls still get the
     * same object.
     */
    public static synchronized DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }

        return instance;
    }

    public void clearUserInfoFromSecPref(Context context) {
        JetpackSecurityUtility.clearUserInfoData(context);
    }

    /**
     * Deletes only a value that getValue can read now. A null from getValue, including one from a
     * swallowed exception, returns false without touching storage.
     */
    public boolean delValue(Context context, String dataType, String key, Account acc) {
        try {
            String value = getValue(context, dataType, key, acc);
            if (value == null) {
                return false;
            }

            // For the user type, deletion writes null through UserAuthHelper under the same
            // type#key name that getValue reads, and reports true without checking the write.
            if ("LenovoUser".equals(dataType)) {
                UserAuthHelper.setUserData(context, dataType + "#" + key, null, acc);
                return true;
            } else {
                return SharedPreferenceDataStorage.delUserDataSid(context, dataType, key, acc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public String getAuthTokenByColumName(Context context, String account, String column, String authTokenId) {
        return DBDataStorage.getAuthTokenByColumName(context, account, column, authTokenId);
    }

    /**
     * The lookup key is the two strings joined with no separator, so ridMarkString "r" and
     * clientid "42" read key "r42".
     */
    public String getAuthTokenByRid(Context context, String ridMarkString, String clientid) {
        return JetpackSecurityUtility.getString(context, ridMarkString + clientid);
    }

    public String getLocation(Context context, String key) {
        return JetpackSecurityUtility.getString(context, key);
    }

    public String getSsoAuthTokenByColumName(Context context, String userid, String column, String authTokenId) {
        return DBDataStorage.getSsoAuthTokenByColumName(context, userid, column, authTokenId);
    }

    /**
     * The account store is tried only when Utility.isCalledByAPK holds, using the Account found by
     * userid. A null or empty result there falls back to the plain key lookup.
     */
    public String getUserData(Context context, String key, String userid) {
        if (Utility.isCalledByAPK(context)) {
            Account acc = UserAuthHelper.getAccountByName(context, userid);
            String value = getValue(context, "LenovoUser", key, acc);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return getUserDataByKey(context, key);
    }

    public String getUserDataByKey(Context context, String key) {
        String value = JetpackSecurityUtility.getString(context, key);

        if (value.equals("")) {
            return null;
        }
        return value;
    }

    public String getUserId(Context context, String username) {
        return JetpackSecurityUtility.getString(context, username);
    }

    public String getValue(Context context, String dataType, String key, Account acc) {
        try {
            if ("LenovoUser".equals(dataType)) {
                // A key containing "st" anywhere holds a value with #-separated extras, and only
                // the part before the first # is returned: "abc#1700" gives "abc", and a value
                // with no # comes back whole.
                if (key.indexOf("st") >= 0) { // special logic for ST.
                    String bs = UserAuthHelper.getUserData(context, dataType + "#" + key, acc);
                    if (bs != null) {
                        return bs.split("#")[0];
                    }
                }
                // Also reached when the st read found nothing, in which case that same read is
                // repeated.
                return UserAuthHelper.getUserData(context, dataType + "#" + key, acc);
            } else {
                return SharedPreferenceDataStorage.getUserDataSid(context, dataType, key, acc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void removeAccount(Context context, String account) {
        JetpackSecurityUtility.clearUserInfoData(context);
    }

    public void removeAuthTokenByAccount(Context context, String userid) {
        JetpackSecurityUtility.clearUserInfoData(context);
    }

    public boolean setAuthToken(Context context, String authTokenId, String authTokenKey, String client_id, String scope, String userid) {
        return DBDataStorage.setAuthToken(context, authTokenId, authTokenKey, client_id, scope, userid);
    }

    public void setCommenData(Context context, String key, String value) {
        JetpackSecurityUtility.setString(context, key, value);
    }

    public void setDataToSecuPrefBatches(Context context, Map<String, Object> values) {
        JetpackSecurityUtility.setDataMap(context, values);
    }

    public void setLocation(Context context, String key, String value) {
        JetpackSecurityUtility.setString(context, key, value);
    }

    public void setUserId(Context context, String userid, String value) {
        JetpackSecurityUtility.setString(context, userid, value);
    }

    public boolean setValue(Context context, String dataType, String key, String value, Account acc) {
        try {
            if ("LenovoUser".equals(dataType)) {
                // The account store is written first, and the return value then comes from the
                // side record, so a false result can still leave this write in place.
                UserAuthHelper.setUserData(context, dataType + "#" + key, value, acc);

                // An st key records its name in the st name cache, and the exact key "Userid"
                // replaces the whole userid file with this single entry. Any other key returns
                // true.
                if (key.indexOf("st") >= 0) {
                    return SharedPreferenceDataStorage.setStValue(context, dataType, key, value, acc);
                } else if ("Userid".equals(key)) {
                    return SharedPreferenceDataStorage.setUserIdValue(context, dataType, key, value, acc);
                }
                return true;
            } else {
                return SharedPreferenceDataStorage.setUserDataValue(context, dataType, key, value, acc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
