/*
 * Produces the BillingClient the wrapper delegates to, wiring purchase updates and user-choice
 * billing callbacks back into the wrapper. It fails with an IllegalArgumentException when the
 * wrapper has no application context or when pending purchases are disabled. Because of that,
 * isPendingPurchaseEnabled must be true before this runs.
 */
package com.motorola.billingclient.api.wrappers

import com.android.billingclient.api.Purchase
import com.motorola.billingclient.api.implementation.model.MotoAlternativeChoiceDetails
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import com.motorola.billingclient.api.implementation.model.MotoPurchase
import com.android.billingclient.api.PendingPurchasesParams as Q4_2
import com.android.billingclient.api.UserChoiceDetails as d_2
import com.android.billingclient.api.BillingClient as e_2
import com.android.billingclient.api.BillingClient as f_2
import com.android.billingclient.api.BillingResult as n_2

/**
 * Builds the wrapped billing client, forwarding purchase updates and alternative billing choices
 * to the [BillingClientWrapper].
 */
internal class BillingClientWrapperWrappedClosure2(private val wrapper: BillingClientWrapper) : () -> e_2 {
    override fun invoke(): e_2 {
        val context = wrapper.application
        // A null purchase list becomes an empty mutable list, and null entries are dropped before
        // conversion, so the wrapper never receives null here.
        val listener = { billingResult: n_2, purchases: List<Purchase?>? ->
            wrapper.onPurchasesUpdated(
                MotoBillingResult.invoke(billingResult),
                purchases?.filterNotNull()?.map {
                    MotoPurchase.invoke(it)
                }.orEmpty().toMutableList()
            )
        }

        val alternativeBillingListener = { choiceDetails: d_2 ->
            wrapper.userSelectedAlternativeBilling(MotoAlternativeChoiceDetails.invoke(choiceDetails))
        }
        // Pending one-time purchases are configured only when the flag is on; otherwise the null
        // left here makes the check below throw.
        val pendingPurchases = if (wrapper.isPendingPurchaseEnabled) {
            Q4_2.newBuilder().enableOneTimeProducts().build()
        } else {
            null
        }

        requireNotNull(context) { "Please provide a valid Context." }
        requireNotNull(pendingPurchases) { "Pending purchases for one-time products must be supported." }

        return f_2.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases(pendingPurchases)
            .enableUserChoiceBilling(alternativeBillingListener)
            .build()
    }
}
