// A purchase as the Moto billing client reports it (Play Billing's Purchase, with more purchase states).
package com.motorola.billingclient.api

import android.os.Parcelable

interface Purchase : Parcelable {
    val originalJson: String?
    val signature: String?
    val isAcknowledged: Boolean
    val isAutoRenewing: Boolean
    val developerPayload: String
    val orderId: String?
    val packageName: String
    val purchaseToken: String
    val skus: List<String>
    val products: List<String>
    val quantity: Int
    val purchaseTime: Long
    val purchaseState: Int
    val accountIdentifiers: AccountIdentifiers?

    /** Play Billing's states (0-2) and the subscription server's further states. */
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
        const val CANCELLED = 3
        const val EXPIRED = 4
        const val PAUSED = 5
        const val IN_GRACE_PERIOD = 6
    }
}
