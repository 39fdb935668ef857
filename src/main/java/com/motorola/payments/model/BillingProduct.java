package com.motorola.payments.model;

import com.motorola.billingclient.api.ProductDetails;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import purchase.PurchaseInfo;

public final class BillingProduct implements Serializable {
    public String currency;
    public String offerToken;
    public String productId;
    public ProductDetails productDetails;
    public float price;
    public PurchaseInfo purchaseInfo;
    public TimePeriod timePeriod;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BillingProduct)) {
            return false;
        }
        BillingProduct billingProduct = (BillingProduct) other;
        if (!Intrinsics.areEqual((Object) this.productId, (Object) billingProduct.productId) || Float.compare(this.price, billingProduct.price) != 0 || !Intrinsics.areEqual((Object) this.currency, (Object) billingProduct.currency) || this.timePeriod != billingProduct.timePeriod || !Intrinsics.areEqual((Object) this.offerToken, (Object) billingProduct.offerToken) || !Intrinsics.areEqual((Object) this.productDetails, (Object) billingProduct.productDetails) || !Intrinsics.areEqual((Object) this.purchaseInfo, (Object) billingProduct.purchaseInfo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.purchaseInfo.hashCode() + ((this.productDetails.hashCode() + ((this.offerToken.hashCode() + ((this.timePeriod.hashCode() + ((this.currency.hashCode() + ((Float.hashCode(this.price) + (this.productId.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "BillingProduct(productId=" + this.productId + ", price=" + this.price + ", currency=" + this.currency + ", timePeriod=" + this.timePeriod + ", offerToken=" + this.offerToken + ", productDetails=" + this.productDetails + ", purchaseInfo=" + this.purchaseInfo + ")";
    }
}
