/*
 * Callbacks for a task with an integer outcome: start, then result.
 */
package com.lenovo.lsf.lenovoid.task;

public interface OnTaskListener {

    void start();

    void result(Integer integer);

}
