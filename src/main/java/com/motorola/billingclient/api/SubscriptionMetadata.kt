// Members of ProductDetails.SubscriptionOfferDetails.Metadata as Kotlin properties: the subscription server's
// dates, price, grace period, account hold and status of a subscription offer.
package com.motorola.billingclient.api

import android.os.Parcelable
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.motorola.billingclient.api.implementation.model.subscription.metadata.PriceChangeMode
import com.motorola.billingclient.api.implementation.model.subscription.metadata.PriceChangeState
import java.math.BigDecimal
import java.time.Duration
import java.util.Currency
import java.util.Date

/**
 * Comparable over the Metadata subtype, so lists of metadata can be sorted; the ordering is
 * defined by each implementation.
 */
interface SubscriptionMetadata : Parcelable, Comparable<ProductDetails.SubscriptionOfferDetails.Metadata> {
    val paymentSystem: String?
    val purchaseDate: Date?
    val expiryDate: Date?
    val priceMetadata: ProductDetails.SubscriptionOfferDetails.Metadata.Price?
    val gracePeriod: ProductDetails.SubscriptionOfferDetails.Metadata.GracePeriod?
    val accountHold: ProductDetails.SubscriptionOfferDetails.Metadata.AccountHold?
    val subscriptionStatus: SubscriptionStatus?

    interface Price : Parcelable {
        // The currency is required while every amount and date below may be null, so a price may
        // be known only by its currency.
        val currency: Currency
        // BigDecimal keeps decimal amounts exact, so 9.99 suffers no binary rounding.
        val currentPrice: BigDecimal?
        val renewalDate: Date?
        val renewalPrice: BigDecimal?
        val priceChangeMode: PriceChangeMode?
        val priceChangeState: PriceChangeState?
    }

    interface GracePeriod : Parcelable {
        val startDate: Date
        /**
         * A grace period always has a duration; an account hold's duration may be null.
         */
        val duration: Duration
    }

    interface AccountHold : Parcelable {
        val startDate: Date
        val duration: Duration?
    }
}
