// The subscription cards of the family dashboard as the subscription repository reports them: the plan, and whether
// the back-to-basic notice and the premium-gone dialog were already shown.
package com.motorola.spaces.domain.model

data class CardState(
    val plan: SubscriptionPlan,
    val backToBasicNotified: Boolean,
    val premiumGoneDialogShown: Boolean,
)
