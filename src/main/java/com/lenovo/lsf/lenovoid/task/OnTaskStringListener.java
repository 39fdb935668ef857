/*
 * Callbacks for a task with a string outcome: start, then result.
 */
package com.lenovo.lsf.lenovoid.task;

public interface OnTaskStringListener {
    void start();

    void result(String result);

}
