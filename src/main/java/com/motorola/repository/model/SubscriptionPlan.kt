// The stored plan of the premium subscription.
package com.motorola.repository.model

enum class SubscriptionPlan {
    FREE,
    MONTHLY,
    ANNUAL,
}
