/*
 * Converts a subscription info metadata model into a response object whose fields are nullable
 * strings and nested response objects. Null source values stay null rather than failing, and the
 * status and reason from the source go into the purchase status.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoSubscriptionInfoMetadata

/**
 * Fields are mutable with defaults, so the no-argument form starts with a purchase status object
 * and every other field null.
 */
data class SubscriptionInfoMetadataResponse (
    var expiryDate : String? = null,
    var purchaseDate: String? = null,
    var gracePeriod : SubscriptionGracePeriodMetadataResponse? = null,
    var accountHold: SubscriptionAccountHoldMetadataResponse? = null,
    var price : SubscriptionPriceMetadataResponse? = null,
    var subscriptionStatus: SubscriptionStatusMetadataResponse? = null,
    var purchaseStatus: PurchaseStatusMetadataResponse = PurchaseStatusMetadataResponse()
) {

    /**
     * Each nested metadata object is wrapped only when present. A missing statusMetadata still
     * yields a purchase status built from a null status and a null reason.
     */
    constructor(
        metadata: MotoSubscriptionInfoMetadata
    ) : this(
        metadata.expiryDate?.let {
            // Dates are formatted with the formatter shared from SubscriptionResponse, so all
            // metadata dates are written the same way.
            SubscriptionResponse.dateFormat.format(it)
        },
        metadata.purchaseDate?.let {
            SubscriptionResponse.dateFormat.format(it)
        },
        metadata.gracePeriod?.let { SubscriptionGracePeriodMetadataResponse(it) },
        metadata.accountHold?.let { SubscriptionAccountHoldMetadataResponse(it) },
        metadata.price?.let { SubscriptionPriceMetadataResponse(it) },
        null,
        // The subscription status metadata is reported through purchaseStatus
        PurchaseStatusMetadataResponse(
            metadata.statusMetadata?.status?.name,
            metadata.statusMetadata?.reason
        )
    )
}
