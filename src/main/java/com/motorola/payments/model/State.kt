package com.motorola.payments.model

/**
 * The possible state of a subscription.
 */
enum class State {

    /** The subscription is currently active and hasn't been paused or canceled */
    ACTIVE,

    /** The subscription is paused */
    PAUSED,

    /** The subscription is in a grace period */
    IN_GRACE_PERIOD,

    /** The subscription is canceled. */
    CANCELED,

    /** The subscription is on hold. */
    ON_HOLD,

    /** The subscription has expired. */
    EXPIRED
}
