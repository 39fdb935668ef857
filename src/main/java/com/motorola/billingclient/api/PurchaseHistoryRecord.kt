// A record of the purchase history as the Moto billing client reports it.
package com.motorola.billingclient.api

import android.os.Parcelable

interface PurchaseHistoryRecord : Parcelable {
    val originalJson: String
    val signature: String?
    val skus: List<String>
    val products: List<String>
    val quantity: Int
    val purchaseTime: Long
    val developerPayload: String
    val purchaseToken: String
}
