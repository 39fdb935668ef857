/*
 * Callback that takes PremiumData, which may be null, and posts it to the view model's
 * premiumInfo.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import com.motorola.spaces.core.log.LogTags
import premium.PremiumData

internal class SubscriptionViewModelGetPremiumInfoClosure2x1(
    private val viewModel: SubscriptionViewModel,
) : suspend (PremiumData?) -> Unit {
    override suspend fun invoke(value: PremiumData?) {
        LogTags.level
        value.apply {
            // A null value is dropped, so premiumInfo keeps whatever it last held.
            if (this != null) viewModel.premiumInfo.postValue(this)
        }
    }
}
