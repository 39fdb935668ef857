// Product details of the Moto billing client: Play Billing's ProductDetails plus the subscription server's products
// (original products, last purchase, purchase state) and per-offer subscription metadata. A Java interface because
// its implementations override the getters and its callers read them as properties.
package com.motorola.billingclient.api;

import android.os.Parcelable;

import java.util.List;

public interface ProductDetails extends Parcelable {
    String getProductId();

    String getProductType();

    String getTitle();

    String getName();

    String getDescription();

    List<? extends SubscriptionOfferDetails> getSubscriptionOfferDetails();

    OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    Purchase getLastPurchase();

    List<QueryProductDetailsParams.Product> getOriginalProducts();

    PurchaseState getPurchaseState();

    interface SubscriptionOfferDetails extends Parcelable {
        String getBasePlanId();

        String getOfferId();

        PricingPhases getPricingPhases();

        List<Metadata> getMetaData();

        List<String> getOfferTags();

        String getOfferToken();

        /** Subscription-server data of the offer; its members are those of {@link SubscriptionMetadata}. */
        interface Metadata extends SubscriptionMetadata {
            interface Price extends SubscriptionMetadata.Price {
            }

            interface GracePeriod extends SubscriptionMetadata.GracePeriod {
            }

            interface AccountHold extends SubscriptionMetadata.AccountHold {
            }
        }
    }

    interface PricingPhases extends Parcelable {
        List<PricingPhase> getPricingPhaseList();
    }

    interface PricingPhase extends Parcelable {
        String getFormattedPrice();

        long getPriceAmountMicros();

        String getPriceCurrencyCode();

        String getBillingPeriod();

        int getBillingCycleCount();

        int getRecurrenceMode();
    }

    interface OneTimePurchaseOfferDetails extends Parcelable {
        String getFormattedPrice();

        long getPriceAmountMicros();

        String getPriceCurrencyCode();
    }
}
