/*
 * Callbacks for the end of billing setup, with its result, and for a lost service connection.
 */
package com.motorola.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
