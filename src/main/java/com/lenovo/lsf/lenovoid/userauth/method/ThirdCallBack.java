/*
 * Receives third-party login outcomes: the final result with ST info, or an account-binding
 * intent.
 */
package com.lenovo.lsf.lenovoid.userauth.method;

import android.content.Intent;

import com.lenovo.lsf.lenovoid.STInfo;

public interface ThirdCallBack {
    void finishThirdLoginInfo(boolean isLogin, String lId, STInfo st);
    void startAccountUserBindingActivity(Intent intent );
}
