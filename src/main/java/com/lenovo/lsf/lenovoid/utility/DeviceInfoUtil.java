/*
 * Reports device, app and locale facts as strings, mostly straight from Build and the
 * PackageManager. A few values sit in static fields: the device ID is read from or generated into
 * preferences once per process, the ID type is fixed on first request, and the source string can
 * be overridden through setSource. The Facebook and Google Play services checks both return false
 * up front when Utility.isCalledByAPK reports false.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceInfoUtil
{
  private static final String TAG = "DeviceInfoUtil";
  private static final String UNKONWN = "unknown";
  /**
   * Filled once by getDeviceId and returned as is on every later call.
   */
  private static volatile String deviceID;
  private static volatile String deviceType;
  /**
   * Set only by setSource; while it is null, getSource builds a value on each call.
   */
  private static String source;

  private DeviceInfoUtil()
  {
  }

  public static boolean CheckFacebook(Context context)
  {
    if (!Utility.isCalledByAPK(context))
      return false;
    PackageInfo packageInfo;
    try
    {
      // Flag 64 is PackageManager.GET_SIGNATURES; a package that is not installed throws
      // NameNotFoundException, which the catch turns into false.
      packageInfo = context.getPackageManager().getPackageInfo("com.facebook.katana", 64);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
    return packageInfo != null;
  }

  public static boolean checkGooglePlayServices(Context context)
  {
    if (!Utility.isCalledByAPK(context))
      return false;
    try
    {
      int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
      // Zero is ConnectionResult.SUCCESS; any other code is logged with its readable text and
      // treated as unavailable.
      if (result != 0)
      {
        Log.e("DeviceInfoUtil", GoogleApiAvailability.getInstance().getErrorString(result));
        return false;
      }
      Log.i("DeviceInfoUtil", GoogleApiAvailability.getInstance().getErrorString(result));
      return true;
    }
    catch (NoClassDefFoundError e)
    {
      // Thrown when the Play services library is absent at runtime, so the check reports false
      // instead of crashing.
      return false;
    }
  }

  public static String getAppVersion(Context context)
  {
    try
    {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 64).versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
      return "";
    }
  }

  public static String getDeviceCategory(Context context)
  {
    return "unknown";
  }

  public static String getDeviceFamily(Context context)
  {
    return "unknown";
  }

  /**
   * Returns the per-install ID from the cached field, then from the "deviceid" preference, or else
   * generates a random UUID with its dashes removed (36 characters become 32 hex characters) and
   * saves it for later runs. Synchronized so two first callers cannot generate different IDs.
   */
  public static synchronized String getDeviceId(Context context)
  {
    if (deviceID != null)
      return deviceID;
    PreferencesHelper helper = new PreferencesHelper(context);
    deviceID = helper.getString("deviceid", "");
    if (TextUtils.isEmpty(deviceID))
    {
      deviceID = UUID.randomUUID().toString().replace("-", "");
      helper.put("deviceid", deviceID);
    }
    return deviceID;
  }

  public static String getDeviceModel(Context context)
  {
    return Build.MODEL;
  }

  public static String getDeviceVendor(Context context)
  {
    return Build.MANUFACTURER;
  }

  public static synchronized String getDeviceidType(Context context)
  {
    if (deviceType != null)
      return deviceType;
    deviceType = "uuid";
    return "uuid";
  }

  public static String getLanguage(Context context)
  {
    // Locale text uses underscores, which become hyphens. For example, "zh_CN_#Hans" becomes
    // "zh-CN-#Hans"; '#' is at index 6, so the substring up to index 5 gives "zh-CN", which also
    // drops the hyphen before '#'.
    String language = context.getResources().getConfiguration().locale.toString().replace('_', '-');
    // Drop the script part ("-#Xxxx") appended by Locale.toString()
    if (language.contains("#"))
      return language.substring(0, language.indexOf("#") - 1);
    return language;
  }

  public static String getOsSdkVersion(Context context)
  {
    return Build.VERSION.SDK;
  }

  public static String getOsVersion(Context context)
  {
    return Build.VERSION.RELEASE;
  }

  public static String getSDKVersion()
  {
    return "SDKV6.0.020231010";
  }

  /**
   * Without an override, the value is rebuilt on each call as "android:<package>-<versionName>",
   * for example "android:com.example.app-2.1"; if the version lookup fails, "unknown" takes the
   * version's place.
   */
  public static String getSource(Context context)
  {
    String currentSource = source;
    if (currentSource == null)
    {
      String packageName = context.getPackageName();
      String versionName = "unknown";
      try
      {
        versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
      }
      catch (Exception e)
      {
      }
      return "android:" + packageName + "-" + versionName;
    }
    return currentSource;
  }

  public static String getSubscriberId(Context context)
  {
    return "unknown";
  }

  /**
   * True when the trimmed brand equals "lenovo" ignoring case, or when the lower-cased model
   * contains "lenovo"; an empty model falls through to false.
   */
  public static boolean isLenovo()
  {
    if ("lenovo".equalsIgnoreCase(Build.BRAND.trim()))
      return true;
    String model = Build.MODEL;
    if (!TextUtils.isEmpty(model))
    {
      String lowerModel = model.toLowerCase(Locale.getDefault());
      if ((!TextUtils.isEmpty(lowerModel)) && (lowerModel.contains("lenovo")))
        return true;
    }
    return false;
  }

  public static void setSource(String newSource)
  {
    source = newSource;
  }
}
