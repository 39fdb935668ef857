/*
 * Loads the product list as a coroutine body, running the fetch on the IO dispatcher and handing
 * results to a SubscriptionViewModelFetchProductsClosure1x1x1 callback.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubscriptionViewModelFetchProductsClosure(
    private val viewModel: SubscriptionViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The coroutine suspends until fetchProducts returns, and the callback is built with the
        // same view model.
        withContext(Dispatchers.IO) {
            viewModel.dataStore.fetchProducts(context, SubscriptionViewModelFetchProductsClosure1x1x1(viewModel))
        }
    }
}
