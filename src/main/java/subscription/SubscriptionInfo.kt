// The user's current subscription as the subscription screen shows it: its product, plan, status, price and expiry.
package subscription

import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus

data class SubscriptionInfo(
    val subscriptionId: String,
    val plan: SubscriptionPlan,
    val status: SubscriptionStatus?,
    val currency: String?,
    val price: Double?,
    val expiryDate: Long?,
)
