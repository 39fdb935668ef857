/*
 * Holds a grace period as two strings mapped by Gson. The secondary constructor fills both strings
 * from a MotoGracePeriod.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.google.gson.annotations.SerializedName as FieldName
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoGracePeriod

/**
 * Every property defaults to null, so Kotlin also gives this class a no-argument constructor.
 */
data class SubscriptionGracePeriodResponse(
    @FieldName("startDate") var startDate: String? = null,
    @FieldName("duration") var duration: String? = null
) {
    /**
     * The start date uses the same SubscriptionResponse.dateFormat as the other subscription
     * responses, so the date text matches theirs.
     */
    constructor(metadata: MotoGracePeriod) : this(
        startDate = SubscriptionResponse.dateFormat.format(metadata.startDate),
        duration = metadata.duration.toString()
    )
}
