/*
 * Holds a subscription status and reason as strings, converting the status enum to its name when
 * built from the model.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoSubscriptionStatusMetadata

data class SubscriptionStatusMetadataResponse(
    var status: String? = null,
    var reason: String? = null
) {
    /**
     * A null status becomes a null string, and the reason is copied unchanged.
     */
    constructor(metadata: MotoSubscriptionStatusMetadata) : this(
        metadata.status?.name, metadata.reason
    )
}
