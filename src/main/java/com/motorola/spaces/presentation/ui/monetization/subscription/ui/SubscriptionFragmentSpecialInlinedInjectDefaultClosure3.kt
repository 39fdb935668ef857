/*
 * Resolves a MonetizationUseCase from Koin through the given ComponentCallbacks on each invoke.
 * Koin throws if that type has no registered definition.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import android.content.ComponentCallbacks
import com.motorola.spaces.presentation.ui.monetization.usecase.MonetizationUseCase
import org.koin.android.ext.android.get

class SubscriptionFragmentSpecialInlinedInjectDefaultClosure3(private val callbacks: ComponentCallbacks) :
    () -> MonetizationUseCase {
    override fun invoke(): MonetizationUseCase {
        return callbacks.get()
    }
}
