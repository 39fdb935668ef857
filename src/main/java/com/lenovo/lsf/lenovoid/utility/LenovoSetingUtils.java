/*
 * Loads the bundled motoid_model_setting raw JSON resource into the shared LenovoSetBean once and
 * returns that bean.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class LenovoSetingUtils
{
  private static final String TAG = "LenovoSetingUtils";
  private static LenovoSetBean bean = LenovoSetBean.getLenovoSetBean();

  /**
   * A non-null default_color marks the bean as loaded, which holds after any successful parse
   * because optString returns "" for a missing key. Lines are joined without separators before
   * parsing. Empty content returns null but allows a later retry, while any read or parse failure
   * nulls the bean, so every later call returns null. A missing businessType becomes "mtr_sdk",
   * and a missing is_contact_apk becomes false.
   */
  public static LenovoSetBean loadingData(Context context)
  {
    LenovoSetBean currentBean = bean;
    if (currentBean == null)
      return null;
    // Already loaded
    if (currentBean.default_color != null)
      return currentBean;
    try
    {
      String content = "";
      InputStream inputStream = context.getResources().openRawResource(ResourceProxy.getResource(context, "raw", "motoid_model_setting"));
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
          break;
        content = content + line;
      }
      reader.close();
      inputStream.close();
      if (TextUtils.isEmpty(content))
        return null;
      JSONObject json = new JSONObject(content);
      bean.default_color = json.optString("default_color");
      bean.businessType = json.optString("businessType", "mtr_sdk");
      bean.is_contact_apk = json.optBoolean("is_contact_apk", false);
      LogUtil.d("LenovoSetingUtils", "config success");
      return bean;
    }
    catch (Exception e)
    {
      LogUtil.e("LenovoSetingUtils", "failed : invalid format or not find file");
      bean = null;
      return null;
    }
  }

  private LenovoSetingUtils()
  {
  }
}
