/*
 * Stores strings in three private SharedPreferences files: general user data, a userid file and a
 * cache of st key names. Keys are category#key, with #name appended when an Account with a name is
 * given, so the same key is kept separately per account. Every method catches exceptions and
 * answers false or null rather than throwing. Writes use commit, so the result reflects whether
 * the write reached storage.
 */
package com.lenovo.lsf.lenovoid.data;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferenceDataStorage {

    /**
     * Maps each recorded st key name to itself; no values are kept in this file.
     */
    private static final String PREFERENCE_NAME_ST = "StNameCache";

    static final String PREFERENCE_NAME_USERDATA = "userdata";

    static final String PREFERENCE_NAME_USERID = "userid";

    private SharedPreferenceDataStorage() {
    }

    /**
     * Removes every key in the group file in one commit. A null or empty map returns true without
     * committing.
     */
    private static boolean delAllValues(Context context, String group) {
        try {
            SharedPreferences sp = context.getSharedPreferences(group, 0);
            SharedPreferences.Editor editor = sp.edit();

            Map<String, ?> all = sp.getAll();
            if (all == null) {
                return true;
            }

            if (all.isEmpty()) {
                return true;
            }

            for (Map.Entry<String, ?> st : all.entrySet()) {
                String key = st.getKey().toString();
                editor.remove(key);
            }
            return editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * With an Account, the removed key is category#key#name: category "c", key "k" and account
     * "u1" give "c#k#u1". Removing an absent key still commits.
     */
    public static boolean delUserDataSid(Context context, String category, String key, Account accounts) {
        try {
            String value;
            SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME_USERDATA, 0);
            SharedPreferences.Editor editor = sp.edit();
            if (accounts != null) {
                value = category + "#" + key + "#" + accounts.name;
            } else {
                value = category + "#" + key;
            }
            editor.remove(value);
            return editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static String getUserDataSid(Context context, String category, String key, Account accounts) {
        try {
            String mykey;
            SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME_USERDATA, 0);
            if (accounts != null && accounts.name != null) {
                mykey = category + "#" + key + "#" + accounts.name;
            } else {
                mykey = category + "#" + key;
            }
            // The contains check makes a missing key return null explicitly rather than relying on
            // the getString default.
            if (!sp.contains(mykey)) {
                return null;
            }
            return sp.getString(mykey, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Records only the key name, for example "c#st1" mapped to "c#st1". The commit result is not
     * checked, so any run without an exception returns true.
     */
    public static boolean setStValue(Context context, String category, String key, String value, Account accounts) {
        try {
            if (key.indexOf("st") >= 0) {// keep st names.
                SharedPreferences spname = context.getSharedPreferences(PREFERENCE_NAME_ST, 0);
                SharedPreferences.Editor editname = spname.edit();
                String mykey = category + "#" + key;
                editname.putString(mykey, mykey);
                editname.commit();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean setUserDataValue(Context context, String category, String key, String value, Account accounts) {
        try {
            String mycategory;
            SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME_USERDATA, 0);

            SharedPreferences.Editor editor = sp.edit();
            // Builds the key exactly as getUserDataSid does, so values written here are read back
            // there.
            if (accounts != null && accounts.name != null) {
                mycategory = category + "#" + key + "#" + accounts.name;
            } else {
                mycategory = category + "#" + key;
            }
            editor.putString(mycategory, value);
            return editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * NOTE where to store userid by account name.
     */
    public static boolean setUserIdValue(Context context, String category, String key, String value, Account accounts) {
        try {
            // Clearing the whole userid file first leaves it holding only the entry written below.
            // A failed clear is ignored.
            delAllValues(context, PREFERENCE_NAME_USERID);
        } catch (Exception ex) {
        }
        try {
            String mykey;
            SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME_USERID, 0);
            SharedPreferences.Editor editor = sp.edit();
            if (accounts != null && accounts.name != null) {
                mykey = category + "#" + key + "#" + accounts.name;
            } else {
                mykey = category + "#" + key;
            }
            editor.putString(mykey, value);
            return editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
