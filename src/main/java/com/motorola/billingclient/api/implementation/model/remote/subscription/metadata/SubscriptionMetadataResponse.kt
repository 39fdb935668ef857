/*
 * Wraps converted subscription info in a top-level response. The default constructor supplies an
 * info object with default fields.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoSubscriptionMetadata

data class SubscriptionMetadataResponse (
    var subscriptionInfo : SubscriptionInfoMetadataResponse = SubscriptionInfoMetadataResponse()
) {

    /**
     * Passes subscriptionInfo on to the info response constructor without a null check.
     */
    constructor(metadata : MotoSubscriptionMetadata) : this(
        SubscriptionInfoMetadataResponse(metadata.subscriptionInfo)
    )
}
