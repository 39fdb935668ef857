// The subscription view model's screen state: billing started or failed, the products loaded, the user's current plan.
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingProduct
import com.motorola.spaces.domain.model.SubscriptionPlan

sealed class PINRecoveryState {
    object Success : PINRecoveryState()
    class Error(val error: BillingError) : PINRecoveryState()
    class ProductsLoaded(val products: List<BillingProduct>) : PINRecoveryState()
    class CurrentPlan(val plan: SubscriptionPlan, val products: List<BillingProduct>) : PINRecoveryState()
}
