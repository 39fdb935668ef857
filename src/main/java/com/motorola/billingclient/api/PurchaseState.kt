/*
 * Links each purchase state to its integer code from Purchase.PurchaseState and to a subscription
 * status, and gives reverse lookups from either value through maps built once from all entries.
 */
package com.motorola.billingclient.api

import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus

enum class PurchaseState(
    @field:SerializedName("purchaseState")
    val purchaseState: Int,
    @field:SerializedName("subscriptionStatus")
    val subscriptionStatus: SubscriptionStatus?
) {
    @SerializedName("UNSPECIFIED_STATE")
    UNSPECIFIED_STATE(Purchase.PurchaseState.UNSPECIFIED_STATE, null),

    @SerializedName("PURCHASED")
    PURCHASED(Purchase.PurchaseState.PURCHASED, SubscriptionStatus.ACTIVE),

    @SerializedName("PENDING")
    PENDING(Purchase.PurchaseState.PENDING, SubscriptionStatus.ON_HOLD),

    @SerializedName("CANCELLED")
    CANCELLED(Purchase.PurchaseState.CANCELLED, SubscriptionStatus.CANCELED),

    /**
     * DEPRECATED carries the EXPIRED code and status rather than values named after itself.
     */
    @SerializedName("DEPRECATED")
    DEPRECATED(Purchase.PurchaseState.EXPIRED, SubscriptionStatus.EXPIRED),

    @SerializedName("PAUSED")
    PAUSED(Purchase.PurchaseState.PAUSED, SubscriptionStatus.PAUSED),

    @SerializedName("IN_GRACE_PERIOD")
    IN_GRACE_PERIOD(
        Purchase.PurchaseState.IN_GRACE_PERIOD,
        SubscriptionStatus.IN_GRACE_PERIOD
    );

    companion object {
        /**
         * Built with associateBy, so if two entries shared a key the later entry would win.
         */
        private val fromStateInteger =
            PurchaseState.values().associateBy(PurchaseState::purchaseState)

        private val fromSubscriptionStatus =
            PurchaseState.values().associateBy(PurchaseState::subscriptionStatus)

        fun fromInt(integer: Int?): PurchaseState {
            // A null or unknown code falls back to UNSPECIFIED_STATE rather than failing.
            return fromStateInteger[integer] ?: UNSPECIFIED_STATE
        }

        /**
         * Returns null for a status no entry uses; a null status returns UNSPECIFIED_STATE, the
         * only entry whose status is null.
         */
        fun fromSubscriptionStatus(status: SubscriptionStatus?) = fromSubscriptionStatus[status]
    }
}
