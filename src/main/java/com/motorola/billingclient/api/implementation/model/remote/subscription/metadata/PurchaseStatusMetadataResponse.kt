// JSON form of a subscription's purchase status (status name and reason) in the subscription-info metadata.
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoPurchaseStatusMetadata

data class PurchaseStatusMetadataResponse(
    var status: String? = null,
    var reason: String? = null
) {
    constructor(metadata: MotoPurchaseStatusMetadata) : this(metadata.status.name, metadata.reason)
}
