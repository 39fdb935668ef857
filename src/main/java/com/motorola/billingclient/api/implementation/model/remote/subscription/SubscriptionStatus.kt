/*
 * Lists the subscription states and looks them up by their exact enum name.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription

import com.google.gson.annotations.SerializedName

enum class SubscriptionStatus {
    @SerializedName("ACTIVE")
    ACTIVE,
    @SerializedName("PAUSED")
    PAUSED,
    @SerializedName("IN_GRACE_PERIOD")
    IN_GRACE_PERIOD,
    @SerializedName("CANCELED")
    CANCELED,
    @SerializedName("ON_HOLD")
    ON_HOLD,
    @SerializedName("EXPIRED")
    EXPIRED;

    companion object {
        private val fromName = values().associateBy(SubscriptionStatus::name)

        /**
         * The lookup is case-sensitive: null or an unlisted name such as "active" returns null.
         */
        operator fun invoke(name: String?): SubscriptionStatus? = fromName[name]
    }
}
