// JSON form of a subscription's account hold in the subscription-info metadata (MotoAccountHoldMetadata).
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoAccountHoldMetadata

/**
 * Defaults on every field give a no-argument constructor, so an empty instance can be made and
 * then filled.
 */
data class SubscriptionAccountHoldMetadataResponse(
    var startDate: String? = null,
    var duration: String? = null
) {
    /**
     * Dates use SubscriptionResponse's shared format so they read back the same way; a null
     * duration stays null, otherwise it becomes Duration's ISO-8601 text, so 3 days gives "PT72H".
     */
    constructor(metadata: MotoAccountHoldMetadata) : this(
        startDate = SubscriptionResponse.dateFormat.format(metadata.startDate),
        duration = metadata.duration?.toString()
    )
}
