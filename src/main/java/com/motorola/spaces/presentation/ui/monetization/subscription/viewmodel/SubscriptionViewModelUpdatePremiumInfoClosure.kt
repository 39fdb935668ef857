/*
 * Coroutine body that saves the PremiumData captured at construction through the billing
 * repository.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import kotlinx.coroutines.CoroutineScope
import premium.PremiumData

internal class SubscriptionViewModelUpdatePremiumInfoClosure(
    private val premiumInfo: PremiumData?,
    private val viewModel: SubscriptionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the captured value is null, nothing is saved and the call returns at once.
        premiumInfo.apply { if (this != null) viewModel.billingRepository.savePremiumData(this) }
    }
}
