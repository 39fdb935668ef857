/*
 * Thin wrappers that read and write typed values in the store returned by
 * EncryptedSharedPreferencesSingleton. Every method catches any exception, logs its message and
 * falls back: getters return the supplied default or an empty string, and setters drop the write.
 * The short-named methods pass "security_extras" to their ByFileName counterparts, which do the
 * work.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.lenovo.lsf.lenovoid.data.EncryptedSharedPreferencesSingleton;

import java.util.Map;

public class JetpackSecurityUtility
{
  public static final String SECURITY_PREFS_EXTRAS = "security_extras";
  private static final String TAG = "JetpackSecurityUtility";

  /**
   * Removes every entry through apply(), so the clear is written in the background and the method
   * returns before it reaches disk.
   */
  public static void clearUserInfoData(Context context)
  {
    try
    {
      EncryptedSharedPreferencesSingleton.getInstance(context).edit().clear().apply();
    }
    catch (Exception e)
    {
      LogUtil.e("JetpackSecurityUtility", e.getMessage());
    }
  }

  public static boolean getBoolean(Context context, String key, boolean defaultValue)
  {
    return getBooleanByFileName(context, key, defaultValue, "security_extras");
  }

  /**
   * The default comes back both when the key is absent and when the store cannot be opened or
   * read.
   */
  public static boolean getBooleanByFileName(Context context, String key, boolean defaultValue, String fileName)
  {
    try
    {
      defaultValue = EncryptedSharedPreferencesSingleton.getInstance(context).getBoolean(key, defaultValue);
    }
    catch (Exception e)
    {
      LogUtil.e("JetpackSecurityUtility", e.getMessage());
    }
    return defaultValue;
  }

  public static String getString(Context context, String key)
  {
    return getStringByFileName(context, key, "security_extras");
  }

  /**
   * Absent keys and failures both return "", so callers cannot tell a stored empty string from a
   * missing one.
   */
  public static String getStringByFileName(Context context, String key, String fileName)
  {
    String value = "";
    try
    {
      value = EncryptedSharedPreferencesSingleton.getInstance(context).getString(key, "");
    }
    catch (Exception e)
    {
      LogUtil.e("JetpackSecurityUtility", e.getMessage());
    }
    return value;
  }

  public static void setBoolean(Context context, String key, boolean value)
  {
    setBooleanByFileName(context, key, value, "security_extras");
  }

  /**
   * commit() writes synchronously on the calling thread, and its success result is discarded.
   */
  public static void setBooleanByFileName(Context context, String key, boolean value, String fileName)
  {
    try
    {
      EncryptedSharedPreferencesSingleton.getInstance(context).edit().putBoolean(key, value).commit();
    }
    catch (Exception e)
    {
      LogUtil.e("JetpackSecurityUtility", e.getMessage());
    }
  }

  public static void setDataMap(Context context, Map<String, Object> map)
  {
    setDataMapByFileName(context, map, "security_extras");
  }

  /**
   * Writes all entries through one editor and a single apply(). Only Integer, Boolean, Float,
   * String and Long values are stored; other types are skipped. For example, {"a":1, "b":2.0}
   * stores a as an int and leaves b out, because 2.0 is a Double. A null or empty map returns
   * without opening the store.
   */
  public static void setDataMapByFileName(Context context, Map<String, Object> map, String fileName)
  {
    if ((map == null) || (map.isEmpty()))
      return;
    try
    {
      SharedPreferences.Editor editor = EncryptedSharedPreferencesSingleton.getInstance(context).edit();
      for (String key : map.keySet())
      {
        if ((map.get(key) instanceof Integer))
          editor.putInt(key, ((Integer)map.get(key)).intValue());
        else if ((map.get(key) instanceof Boolean))
          editor.putBoolean(key, ((Boolean)map.get(key)).booleanValue());
        else if ((map.get(key) instanceof Float))
          editor.putFloat(key, ((Float)map.get(key)).floatValue());
        else if ((map.get(key) instanceof String))
          editor.putString(key, String.valueOf(map.get(key)));
        else if ((map.get(key) instanceof Long))
          editor.putLong(key, ((Long)map.get(key)).longValue());
      }
      editor.apply();
    }
    catch (Exception e)
    {
      LogUtil.e("JetpackSecurityUtility", e.getMessage());
    }
  }

  public static void setString(Context context, String key, String value)
  {
    setStringByFileName(context, key, value, "security_extras");
  }

  /**
   * Like setBooleanByFileName, this blocks on commit(); under SharedPreferences rules, a null
   * value removes the key.
   */
  public static void setStringByFileName(Context context, String key, String value, String fileName)
  {
    try
    {
      EncryptedSharedPreferencesSingleton.getInstance(context).edit().putString(key, value).commit();
    }
    catch (Exception e)
    {
      LogUtil.e("JetpackSecurityUtility", e.getMessage());
    }
  }
}
