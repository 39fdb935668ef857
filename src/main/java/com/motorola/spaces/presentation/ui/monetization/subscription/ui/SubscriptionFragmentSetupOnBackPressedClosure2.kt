package com.motorola.spaces.presentation.ui.monetization.subscription.ui

/**
 * Handles the back press of the [fragment].
 */
internal class SubscriptionFragmentSetupOnBackPressedClosure2(private val fragment: SubscriptionFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.handleBackNavigation()
    }
}
