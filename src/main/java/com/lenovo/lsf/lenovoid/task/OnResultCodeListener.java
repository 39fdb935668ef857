/*
 * Reports either plain success or failure with an integer error code.
 */
package com.lenovo.lsf.lenovoid.task;

public interface OnResultCodeListener {

    void successResult();

    void error(int code);
}
