/*
 * Callbacks for a code request: before fetching, success, error code, cancel.
 */
package com.lenovo.lsf.lenovoid.task;

public interface ImageCodeProccessorListener {
    void onPreFetch();
    void onSuccess();
    void onError(String errorCode);
    void onCancel();
}
