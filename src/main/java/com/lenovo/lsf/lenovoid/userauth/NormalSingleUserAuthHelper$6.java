/*
 * Account-manager callback for a logout: it logs the boolean result and clears
 * NormalSingleUserAuthHelper.isLogoutting, but if getResult throws, the exception is swallowed and
 * the flag stays set.
 */
package com.lenovo.lsf.lenovoid.userauth;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

import com.lenovo.lsf.lenovoid.utility.LogUtil;

class NormalSingleUserAuthHelper$6 implements AccountManagerCallback<Boolean> {
    public NormalSingleUserAuthHelper$6() {
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        try {
            LogUtil.i("NormalSingleUserAuthHelper", " Logout AccountManagerCallback:" + future.getResult());
            NormalSingleUserAuthHelper.isLogoutting = false;
            return;
        } catch (Exception e) {
        }
    }
}
