/*
 * Wraps a result string; isSuccess is true only for exactly "200", and a null or empty input gives
 * the shared EXCEPTION instance.
 */
package com.lenovo.lsf.lenovoid.net;

import android.text.TextUtils;

public class ResponseResult {
  /**
   * Overrides only getErrorMessage with fixed text, so getLogErrorMsg on this instance still
   * returns the empty string.
   */
  public static final ResponseResult EXCEPTION = new ResponseResult("") {
    @Override
    public String getErrorMessage() {
      return "未知异常";
    }
  };

  private String mResult;

  private ResponseResult(String result) {
    this.mResult = result;
  }

  public static ResponseResult getResponse(String result) {
    if (TextUtils.isEmpty(result)) {
      return EXCEPTION;
    } else{
      return new ResponseResult(result);
    }
  }

  public String getErrorMessage() {
    return mResult;
  }

  public String getLogErrorMsg() {
    return mResult;
  }

  public boolean isSuccess() {
    return "200".equals(mResult);
  }

}
