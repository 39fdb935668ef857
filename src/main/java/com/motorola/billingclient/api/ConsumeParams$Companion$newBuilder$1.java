/*
 * Mutable builder for ConsumeParams that stores one token and hands it to
 * ConsumeParams.Companion.invoke when build runs.
 */
package com.motorola.billingclient.api;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeParams$Companion$newBuilder$1 implements ConsumeParams.Builder {
    /**
     * Default used when build runs before setPurchaseToken, so build never passes null on and
     * returns params carrying this text.
     */
    private String purchaseToken = "INVALID PURCHASE TOKEN";

    @Override
    public ConsumeParams build() {
        return ConsumeParams.Companion_2.invoke(this.purchaseToken);
    }

    @Override
    public ConsumeParams.Builder setPurchaseToken(String purchaseToken) {
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.purchaseToken = purchaseToken;
        return this;
    }
}
