/*
 * Connects billing for the stored account and reports the outcome to uiState as a
 * PINRecoveryState. With no account id it posts LENOVO_ID_ERROR and does not connect. Otherwise it
 * picks an environment from the subscription server and connects with it.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import com.motorola.payments.errors.BillingError
import kotlinx.coroutines.CoroutineScope

internal class SubscriptionViewModelInitialiseBillingClosure1x1(
    private val viewModel: SubscriptionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val accountId = viewModel.settingsStore.accountId()
        // A null id and an empty id both take this error path.
        if (accountId.isNullOrEmpty()) {
            viewModel.uiState.postValue(PINRecoveryState.Error(BillingError.LENOVO_ID_ERROR))
        } else {
            viewModel.billingClient.environmentFor(viewModel.premiumState.getSubscriptionServer())
                .apply {
                    // Here, this is the environment returned by environmentFor. A failed connect
                    // that gives no error falls back to ERROR_GENERIC.
                    viewModel.dataStore.connect(accountId, this) { success, error ->
                        viewModel.uiState.postValue(
                            if (success) PINRecoveryState.Success
                            else PINRecoveryState.Error(error ?: BillingError.ERROR_GENERIC)
                        )
                    }
                }
        }
    }
}
