// The stored state of the premium subscription.
package com.motorola.repository.model

enum class SubscriptionStatus {
    ACTIVE,
    PAUSED,
    IN_GRACE_PERIOD,
    CANCELED,
    ON_HOLD,
    EXPIRED,
}
