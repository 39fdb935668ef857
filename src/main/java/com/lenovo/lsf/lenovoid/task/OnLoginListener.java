/*
 * Receives the STInfo outcome of a login in one callback.
 */
package com.lenovo.lsf.lenovoid.task;

import com.lenovo.lsf.lenovoid.STInfo;

public interface OnLoginListener {
    void onLoginResult(STInfo stInfo);
}
