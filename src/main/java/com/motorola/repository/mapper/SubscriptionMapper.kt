// Maps the stored subscription plan (repository model) to the plan the domain layer names; no plan stored is free.
package com.motorola.repository.mapper

import com.motorola.repository.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionPlan as DomainSubscriptionPlan

class SubscriptionMapper {

    fun toSubscriptionPlan(plan: SubscriptionPlan?): DomainSubscriptionPlan = when (plan) {
        SubscriptionPlan.MONTHLY -> DomainSubscriptionPlan.MONTHLY
        SubscriptionPlan.ANNUAL -> DomainSubscriptionPlan.ANNUAL
        SubscriptionPlan.FREE, null -> DomainSubscriptionPlan.FREE
    }
}
