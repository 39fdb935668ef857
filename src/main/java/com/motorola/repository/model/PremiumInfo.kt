// The premium subscription as the app stores it (JSON in the subscription preferences): its product, plan, times, prices and state.
package com.motorola.repository.model

data class PremiumInfo(
    val productId: String?,
    val type: SubscriptionPlan?,
    val purchaseTime: Long?,
    val expiryTime: Long?,
    val currency: String?,
    val currentPrice: Double?,
    val renewalPrice: Double?,
    val gracePeriodDuration: Long?,
    val gracePeriodStartDate: Long?,
    val subscriptionStatus: SubscriptionStatus?,
)
