/*
 * Describes the inputs for launching a purchase flow: the product offers to buy, optional account
 * and profile identifiers, and, when changing a subscription, which old purchase is replaced and
 * how. Each nested params type has a static newBuilder that returns a concrete builder. Every
 * builder setter returns the builder, so calls chain before build. The int constant groups name
 * the values the replacement and proration setters take; as source-retained annotations they are
 * gone at run time.
 */
package com.motorola.billingclient.api;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.motorola.billingclient.api.implementation.builder.MotoProductDetailsParamsBuilder;
import com.motorola.billingclient.api.implementation.builder.SubscriptionUpdateParamsBuilderWrapper;
import com.motorola.billingclient.api.wrappers.BillingFlowParamsBuilderWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface BillingFlowParams extends BillingFlowParamsProperties {






    /**
     * Key string for an account id passed as an extra parameter; a shared constant keeps the
     * writer and reader of that extra in agreement.
     */
    @NonNull
    static String EXTRA_PARAM_KEY_ACCOUNT_ID = "accountId";

    @NonNull
    static Builder newBuilder() {
        // Returns a new wrapper builder on each call, so two flows never share one builder's
        // state.
        return new BillingFlowParamsBuilderWrapper();
    }

    public interface Builder {
        @NonNull
        Builder setIsOfferPersonalized(boolean isOfferPersonalized);

        @NonNull
        Builder setObfuscatedAccountId(@NonNull String obfuscatedAccountId);

        @NonNull
        Builder setObfuscatedProfileId(@NonNull String obfuscatedProfileId);

        /**
         * Takes the product and offer pairs to buy; each entry is built through
         * ProductDetailsParams.newBuilder.
         */
        @NonNull
        Builder setProductDetailsParamsList(@NonNull List<ProductDetailsParams> productDetailsParamsList);

        @Deprecated
        @NonNull
        Builder setSkuDetails(@NonNull SkuDetails skuDetails);

        @NonNull
        Builder setSubscriptionUpdateParams(@NonNull SubscriptionUpdateParams subscriptionUpdateParams);

        @NonNull
        BillingFlowParams build();
    }

    /**
     * Older codes for how a subscription swap is charged. SubscriptionUpdateParams.ReplacementMode
     * holds the newer set, and deferred is 4 here but 6 there.
     */
    @Deprecated
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProrationMode {
        public static final int DEFERRED = 4;
        public static final int IMMEDIATE_AND_CHARGE_FULL_PRICE = 5;
        public static final int IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2;
        public static final int IMMEDIATE_WITHOUT_PRORATION = 3;
        public static final int IMMEDIATE_WITH_TIME_PRORATION = 1;
        public static final int UNKNOWN_SUBSCRIPTION_UPGRADE_DOWNGRADE_POLICY = 0;
    }

    public interface SubscriptionUpdateParams extends Parcelable {
        @NonNull
        static Builder newBuilder() {
            return new SubscriptionUpdateParamsBuilderWrapper();
        }

        public interface Builder {
            @NonNull
            Builder setOldPurchaseToken(@NonNull String purchaseToken);

            @Deprecated
            @NonNull
            Builder setOldSkuPurchaseToken(@NonNull String purchaseToken);

            @NonNull
            Builder setOriginalExternalTransactionId(@NonNull String externalTransactionId);

            @Deprecated
            @NonNull
            Builder setReplaceProrationMode(int replaceProrationMode);

            @Deprecated
            @NonNull
            Builder setReplaceSkusProrationMode(int replaceSkusProrationMode);

            /**
             * Expects one of the ReplacementMode codes, but because that annotation is
             * source-only, any int gets through at run time.
             */
            @NonNull
            Builder setSubscriptionReplacementMode(int subscriptionReplacementMode);

            @NonNull
            SubscriptionUpdateParams build();
        }

        /**
         * Codes 1, 2, 3 and 5 equal their ProrationMode counterparts; the two groups differ only
         * in the deferred value, 6 here against 4 there.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ReplacementMode {
            public static final int CHARGE_FULL_PRICE = 5;
            public static final int CHARGE_PRORATED_PRICE = 2;
            public static final int DEFERRED = 6;
            public static final int UNKNOWN_REPLACEMENT_MODE = 0;
            public static final int WITHOUT_PRORATION = 3;
            public static final int WITH_TIME_PRORATION = 1;
        }
    }

    public interface ProductDetailsParams extends Parcelable {
        @NonNull
        static Builder newBuilder() {
            return new MotoProductDetailsParamsBuilder();
        }

        String getOfferToken();

        ProductDetails getProductDetails();

        public interface Builder {
            @NonNull
            Builder setOfferToken(@NonNull String offerToken);

            @NonNull
            Builder setProductDetails(@NonNull ProductDetails productDetails);

            @NonNull
            ProductDetailsParams build();
        }
    }
}
