/*
 * Resolves a SubscriptionViewModel from Koin through the given ComponentCallbacks on every invoke.
 * Whether the same instance comes back depends on how Koin defines it.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import android.content.ComponentCallbacks
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.SubscriptionViewModel
import org.koin.android.ext.android.get

class SubscriptionFragmentSpecialInlinedInjectDefaultClosure(private val callbacks: ComponentCallbacks) :
    () -> SubscriptionViewModel {
    override fun invoke(): SubscriptionViewModel {
        return callbacks.get()
    }
}
