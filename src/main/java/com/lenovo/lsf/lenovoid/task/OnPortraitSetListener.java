/*
 * Callbacks for uploading a portrait: start, a PortraitResult, or an error message.
 */
package com.lenovo.lsf.lenovoid.task;

import com.lenovo.lsf.lenovoid.net.PortraitResult;

public interface OnPortraitSetListener {
    void start();

    void resultSuccess(PortraitResult portraitResult);

    void error(String error);
}
