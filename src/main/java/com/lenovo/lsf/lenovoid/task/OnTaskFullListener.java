/*
 * Callbacks for a task's lifecycle: start, update, cancel, success with STInfo, or error.
 */
package com.lenovo.lsf.lenovoid.task;

import com.lenovo.lsf.lenovoid.STInfo;

public interface OnTaskFullListener {

    void start();

    void update();

    void cancel(String result);

    void success(STInfo stInfo);

    void error(String error);

}
