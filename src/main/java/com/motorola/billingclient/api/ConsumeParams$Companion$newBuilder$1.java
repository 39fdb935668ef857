package com.motorola.billingclient.api;

import s3.h_2;

public final class ConsumeParams$Companion$newBuilder$1 implements ConsumeParams.Builder {
    private String purchaseToken = "INVALID PURCHASE TOKEN";

    @Override
    public ConsumeParams build() {
        return ConsumeParams.Companion_2.invoke(this.purchaseToken);
    }

    @Override
    public ConsumeParams.Builder setPurchaseToken(String purchaseToken) {
        h_2.f(purchaseToken, "purchaseToken");
        this.purchaseToken = purchaseToken;
        return this;
    }
}
