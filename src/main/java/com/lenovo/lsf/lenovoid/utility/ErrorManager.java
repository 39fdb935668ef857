/*
 * Keeps the most recent error code and message in a process-wide instance that is created lazily.
 * Callers either store a pair through addError or let getErrorString map a server code to a
 * localized string resource, which also records the pair; the getters then return whatever was
 * stored last. clean drops the instance, so the next getInstance call starts with empty fields.
 */
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.res.Resources;

public class ErrorManager
{
  private static final String TAG = "ErrorManager";
  private static ErrorManager instance;
  private String error_code;
  private String error_message;

  private ErrorManager()
  {
  }

  public static synchronized ErrorManager getInstance()
  {
    if (instance == null)
      instance = new ErrorManager();
    return instance;
  }

  /**
   * Always logs the pair but stores it only when both parts are non-null, so a partial pair leaves
   * the previous error in place.
   */
  public synchronized void addError(String error_code, String error_message)
  {
    LogUtil.d("ErrorManager", "Error code = " + error_code + ";Error message = " + error_message);
    if ((error_code != null) && (error_message != null))
    {
      this.error_code = error_code;
      this.error_message = error_message;
    }
  }

  /**
   * Takes the same class lock as getInstance. Code that still holds the old instance keeps its
   * stored error; only later getInstance calls get a fresh, empty one.
   */
  public void clean(Context context)
  {
    synchronized (ErrorManager.class)
    {
      instance = null;
    }
  }

  public synchronized String getErrorCode()
  {
    return this.error_code;
  }

  public synchronized String getErrorMessage()
  {
    return this.error_message;
  }

  /**
   * Maps a code to a string resource by case-insensitive comparison; error_code must be non-null
   * because equalsIgnoreCase is called on it. Several codes share a message: "100", "103" and
   * "135" all give motoid_lsf_error_uss_0103, while "-1", "200" and any unlisted code such as
   * "500" give the network-exception text.
   */
  public synchronized String getErrorString(Context context, String error_code)
  {
    Resources resources = context.getResources();
    String message;
    if (error_code.equalsIgnoreCase("-1"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_error_net_exception"));
    else if (error_code.equalsIgnoreCase("101"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_psauthen_error4"));
    else if ((error_code.equalsIgnoreCase("100")) || (error_code.equalsIgnoreCase("103")) || (error_code.equalsIgnoreCase("135")))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_error_uss_0103"));
    else if (error_code.equalsIgnoreCase("105"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_psauthen_error5"));
    else if (error_code.equalsIgnoreCase("111"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_error_uss_0111"));
    else if (error_code.equalsIgnoreCase("151"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_error_uss_0151"));
    else if (error_code.equalsIgnoreCase("200"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_error_net_exception"));
    else if (error_code.equalsIgnoreCase("202"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_psauthen_error2"));
    else if (error_code.equalsIgnoreCase("204"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_psauthen_error10"));
    else if (error_code.equalsIgnoreCase("999"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_psauthen_text20"));
    else if (error_code.equalsIgnoreCase("120"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_tgt_error"));
    else if (error_code.equalsIgnoreCase("121"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_lenovouser_login_error13"));
    else if (error_code.equalsIgnoreCase("195"))
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_psauthen_error9"));
    else
      message = resources.getString(ResourceProxy.getResource(context, "string", "motoid_lsf_error_net_exception"));
    // The resolved message and its code become the stored last error, replacing anything set by
    // addError.
    this.error_message = message;
    this.error_code = error_code;
    return message;
  }
}
