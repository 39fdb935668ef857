package com.motorola.spaces.presentation.ui.monetization.subscription.ui

/**
 * Clears the error dialog flag of the [fragment] once the dialog is dismissed.
 */
internal class SubscriptionFragmentHandleErrorDialogClosure(private val fragment: SubscriptionFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.errorDialogShown = false
    }
}
