// JSON form of a subscription's grace period in the subscription-info metadata (MotoGracePeriodMetadata).
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoGracePeriodMetadata

/**
 * Unlike the account hold form, this one is always built from a duration that is present.
 */
data class SubscriptionGracePeriodMetadataResponse(
    var startDate: String? = null,
    var duration: String? = null
) {
    /**
     * The date uses the same shared format; the duration is never null here, so Duration.ofDays(7)
     * is always written, as "PT168H".
     */
    constructor(metadata: MotoGracePeriodMetadata) : this(
        startDate = SubscriptionResponse.dateFormat.format(metadata.startDate),
        duration = metadata.duration.toString()
    )
}
