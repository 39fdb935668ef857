package com.motorola.spaces.presentation.ui.monetization.subscription.ui

/**
 * Observes whether the [fragment] returns to premium and loads the status if so.
 */
internal class SubscriptionFragmentSetupObserversClosure3(private val fragment: SubscriptionFragment) :
    (Boolean?) -> Unit {
    override fun invoke(isReturnToPremium: Boolean?) {
        isReturnToPremium?.also {
            if (it) {
                fragment.viewModel.loadStatus()
            } else {
                fragment.setPremiumVisible(it)
            }
        }
    }
}
