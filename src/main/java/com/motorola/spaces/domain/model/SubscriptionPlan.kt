/*
 * Names the subscription plans (free, monthly or annual) with no attached data.
 */
package com.motorola.spaces.domain.model

enum class SubscriptionPlan {
    FREE,
    MONTHLY,
    ANNUAL,
    ;

    companion object {
        /** The annual plan, as the subscription screen names it. */
        val YEARLY = ANNUAL
    }
}
