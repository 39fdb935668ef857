/*
 * Lists the states a subscription can report, from active through paused, held or expired.
 */
package com.motorola.spaces.domain.model

enum class SubscriptionStatus {
    ACTIVE,
    PAUSED,
    IN_GRACE_PERIOD,
    CANCELED,
    ON_HOLD,
    EXPIRED,
}
