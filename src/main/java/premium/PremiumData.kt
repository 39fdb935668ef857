// The user's premium subscription as the app's screens and repositories pass it: product, plan, times, prices, grace period and status.
package premium

import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus

data class PremiumData(
    val productId: String?,
    val plan: SubscriptionPlan,
    val purchaseTime: Long?,
    val expiryTime: Long?,
    val currency: String?,
    val currentPrice: Double?,
    val renewalPrice: Double?,
    val gracePeriodDuration: Long?,
    val gracePeriodStartDate: Long?,
    val status: SubscriptionStatus?,
)
