/*
 * Handles the result of a product fetch by posting ProductsLoaded with the list, or Error, to the
 * view model's uiState. From a non-null list it also builds PremiumData for the most recently
 * started subscription, or null when none exists or it has expired. It then launches a block with
 * that data. It uses the model's public uiState and viewModelScope.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import androidx.lifecycle.viewModelScope
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingProduct
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus
import kotlinx.coroutines.launch
import com.motorola.spaces.core.log.LogTags
import premium.PremiumData

/**
 * Implements the callback's function type, so it can be passed where a (products, error) lambda is
 * expected.
 */
internal class SubscriptionViewModelFetchProductsClosure1x1x1(
    private val model: SubscriptionViewModel
) : (List<BillingProduct>?, BillingError?) -> Unit {
    override fun invoke(products: List<BillingProduct>?, error: BillingError?) {
        LogTags.level

        model.uiState.postValue(
            products?.let {
                // The most recently started subscription decides the premium data
                val premiumData = it.maxByOrNull { product -> product.subscriptionInfo.startTimeUtcMillis ?: Long.MIN_VALUE }
                    ?.subscriptionInfo
                    ?.let { info ->
                        val plan = when (info.period.ordinal) {
                            1 -> SubscriptionPlan.MONTHLY
                            4 -> SubscriptionPlan.ANNUAL
                            else -> SubscriptionPlan.FREE
                        }
                        val price = info.priceInfo
                        val trial = info.gracePeriodInfo
                        val status = when (info.subscriptionStatus?.ordinal) {
                            null -> null
                            0 -> SubscriptionStatus.ACTIVE
                            1 -> SubscriptionStatus.PAUSED
                            2 -> SubscriptionStatus.IN_GRACE_PERIOD
                            3 -> SubscriptionStatus.CANCELED
                            4 -> SubscriptionStatus.ON_HOLD
                            5 -> SubscriptionStatus.EXPIRED
                            else -> throw NoWhenBranchMatchedException()
                        }
                        PremiumData(
                            info.subscriptionId,
                            plan,
                            info.startTimeUtcMillis,
                            info.expirationTimeUtcMillis,
                            price?.currencyCode,
                            price?.currentPrice?.toDouble(),
                            price?.renewalPrice?.toDouble(),
                            trial?.durationMillIs,
                            trial?.startTimeMillis,
                            status
                        )
                    }
                    ?.let { premiumData: PremiumData ->
                        if (premiumData.status == SubscriptionStatus.EXPIRED) null else premiumData
                    }
                // Launched even when premiumData is null, and not awaited before the post.
                model.viewModelScope.launch(block = SubscriptionViewModelUpdatePremiumInfoClosure(premiumData, model))

                PINRecoveryState.ProductsLoaded(it)
            } ?: run {
                // Null products lead here, and a null error falls back to ERROR_GENERIC.
                PINRecoveryState.Error(error ?: BillingError.ERROR_GENERIC)
            }
        )
    }
}
