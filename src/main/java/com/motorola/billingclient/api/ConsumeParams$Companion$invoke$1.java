/*
 * Immutable ConsumeParams that only returns the purchase token it was given;
 * ConsumeParams.Companion.invoke creates it after a null check.
 */
package com.motorola.billingclient.api;

public final class ConsumeParams$Companion$invoke$1 implements ConsumeParams {
    final String $purchaseToken;

    public ConsumeParams$Companion$invoke$1(String purchaseToken) {
        this.$purchaseToken = purchaseToken;
    }

    @Override
    public String getPurchaseToken() {
        return this.$purchaseToken;
    }
}
