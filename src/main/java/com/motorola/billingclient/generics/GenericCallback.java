package com.motorola.billingclient.generics;

/**
 * Two-outcome callback, typed separately for the success and failure values.
 */
public interface GenericCallback<Success, Failure> {
    void onFailure(Failure failure);

    void onSuccess(Success success);
}
