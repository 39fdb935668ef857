/*
 * Callbacks for compressing a portrait: start, the bitmap, or error text.
 */
package com.lenovo.lsf.lenovoid.task;

import android.graphics.Bitmap;

/**
 * 压缩头像接口
 */
public interface OnPortraitListener {

    void start();

    void result(Bitmap bitmap);

    void error(String text);
}
