/*
 * Receives a drawable together with its verification code in one callback.
 */
package com.lenovo.lsf.lenovoid.task;

import android.graphics.drawable.Drawable;

public interface ImageVerifyCodeListener {

    void result(Drawable drawable, String verifyCode);
}
