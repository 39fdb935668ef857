/*
 * Collects purchase-flow settings through chained setters, each storing one value and returning
 * the same builder, then packs them into a MotoBillingFlowParams in build(). Setters taking
 * objects reject null, so an object field is null only when its setter was never called. No setter
 * is required before build(), a repeated setter keeps the last value, and each build() call makes
 * a new params object from the current fields.
 */
package com.motorola.billingclient.api.wrappers;

import com.motorola.billingclient.api.BillingFlowParams;
import com.motorola.billingclient.api.SkuDetails;
import com.motorola.billingclient.api.implementation.model.MotoBillingFlowParams;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BillingFlowParamsBuilderWrapper implements BillingFlowParams.Builder {
    private boolean isOfferPersonalized;
    private String obfuscatedAccountId;
    private String obfuscatedProfileId;
    /**
     * Starts as an empty list rather than null, so build() passes an empty list when the setter is
     * never called; the setter keeps the caller's list reference as given.
     */
    private List<? extends BillingFlowParams.ProductDetailsParams> productDetailsParamsList = CollectionsKt.emptyList();
    /**
     * Stays null unless setSkuDetails is called; the same holds for the account id, profile id and
     * update params.
     */
    private SkuDetails skuDetails;
    private BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams;

    public BillingFlowParams.Builder setSkuDetails(SkuDetails skuDetails) {
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        this.skuDetails = skuDetails;
        return this;
    }

    public BillingFlowParams.Builder setProductDetailsParamsList(List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList) {
        Intrinsics.checkNotNullParameter(productDetailsParamsList, "productDetailsParamsList");
        this.productDetailsParamsList = productDetailsParamsList;
        return this;
    }

    public BillingFlowParams.Builder setObfuscatedAccountId(String obfuscatedAccountId) {
        Intrinsics.checkNotNullParameter(obfuscatedAccountId, "obfuscatedAccountId");
        this.obfuscatedAccountId = obfuscatedAccountId;
        return this;
    }

    public BillingFlowParams.Builder setObfuscatedProfileId(String obfuscatedProfileId) {
        Intrinsics.checkNotNullParameter(obfuscatedProfileId, "obfuscatedProfileId");
        this.obfuscatedProfileId = obfuscatedProfileId;
        return this;
    }

    /**
     * A primitive, so it is false when never set.
     */
    public BillingFlowParams.Builder setIsOfferPersonalized(boolean isOfferPersonalized) {
        this.isOfferPersonalized = isOfferPersonalized;
        return this;
    }

    public BillingFlowParams.Builder setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams) {
        Intrinsics.checkNotNullParameter(subscriptionUpdateParams, "subscriptionUpdateParams");
        this.subscriptionUpdateParams = subscriptionUpdateParams;
        return this;
    }

    /**
     * Passes the current values in the order flag, account id, profile id, product list, sku
     * details, update params; nothing is validated here.
     */
    public BillingFlowParams build() {
        return new MotoBillingFlowParams(this.isOfferPersonalized, this.obfuscatedAccountId, this.obfuscatedProfileId, this.productDetailsParamsList, this.skuDetails, this.subscriptionUpdateParams);
    }
}
