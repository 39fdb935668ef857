/*
 * Callback receiving the outcome of a consume request and the purchase token it concerns.
 */
package com.motorola.billingclient.api;

import androidx.annotation.NonNull;

public interface ConsumeResponseListener {
    void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken);
}
