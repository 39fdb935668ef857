/*
 * Both lookups ignore their arguments and return the same fixed base address, passed through an
 * override hook.
 */
package com.lenovo.lsf.lenovoid.net;

import android.content.Context;

public class ServerInfo {

  private ServerInfo() {
  }

  public static String queryServerUrl(Context context, String serviceProvider) {
    return com.motorola.api.http.ServerOverride.apply("https://accounts.example/");
  }

  public static String queryUKIServerUrl(Context context, String serviceProvider) {
    return com.motorola.api.http.ServerOverride.apply("https://accounts.example/");
  }


}
