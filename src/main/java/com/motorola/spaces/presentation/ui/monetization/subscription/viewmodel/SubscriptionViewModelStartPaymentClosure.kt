/*
 * Starts the purchase flow for one product from the given activity, as a coroutine body that moves
 * to the IO dispatcher.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import androidx.activity.ComponentActivity
import com.motorola.payments.model.BillingProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.spaces.core.log.LogTags

internal class SubscriptionViewModelStartPaymentClosure(
    private val viewModel: SubscriptionViewModel,
    private val activity: ComponentActivity,
    private val product: BillingProduct,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            LogTags.level
            // Nothing is posted to uiState from this body, so any result must be reported through
            // the data store.
            viewModel.dataStore.launchPurchaseFlow(activity, product)
        }
    }
}
