/*
 * Resolves a BillingErrorMapper from Koin through the given ComponentCallbacks on each invoke.
 * Koin throws if no definition for that type is registered.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import android.content.ComponentCallbacks
import mapper.BillingErrorMapper
import org.koin.android.ext.android.get

class SubscriptionFragmentSpecialInlinedInjectDefaultClosure2(private val callbacks: ComponentCallbacks) :
    () -> BillingErrorMapper {
    override fun invoke(): BillingErrorMapper {
        return callbacks.get()
    }
}
