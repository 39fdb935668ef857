// The plan card the subscription screen selects, named by the plan it stands for.
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import com.motorola.spaces.domain.model.SubscriptionPlan

typealias CardType = SubscriptionPlan
