/*
 * Names the subscription plans (free, monthly or annual) with no attached data.
 */
package com.motorola.spaces.domain.model

enum class SubscriptionPlan {
    FREE,
    MONTHLY,
    ANNUAL,
}
