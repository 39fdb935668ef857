/*
 * Collects billing options through chained setters, each returning the builder itself. build()
 * passes the options and the application into a new BillingClientWrapper. Nothing is validated
 * when set, and any option left unset reaches the wrapper as false or null.
 */
package com.motorola.billingclient.api.wrappers

import android.app.Application
import android.content.pm.PackageManager

import com.motorola.billingclient.api.AlternativeBillingListener
import com.motorola.billingclient.api.BillingClient
import com.motorola.billingclient.api.BillingClientParams
import com.motorola.billingclient.api.PurchasesUpdatedListener
import com.motorola.billingclient.generics.GenericLogger
import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.billingclient.lenovoid.implementation.LenovoIdClient

/**
 * Wrapper for building a [BillingClient] with provided billing parameters
 */
class BillingClientBuilderWrapper(
    private val application: Application,
    private val logger: GenericLogger? = null
) : BillingClient.Builder {
    /**
     * Stays false until enablePendingPurchases is called; no setter turns it back off.
     */
    private var isPendingPurchaseEnabled: Boolean = false
    private var alternativeBillingListener: AlternativeBillingListener? = null
    private var purchaseUpdatedListener: PurchasesUpdatedListener? = null
    private var billingClientParams: BillingClientParams? = null

    /**
     * Each call creates a separate client from the current settings, so the builder can be changed
     * and reused afterwards.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun build(): BillingClient {
        // Without an explicit logger, the ID client's logger is used only when applicationContext
        // is itself an Application and the client has the implementation type. Otherwise the
        // default Android logger is used.
        return BillingClientWrapper(
            application,
            isPendingPurchaseEnabled,
            alternativeBillingListener,
            purchaseUpdatedListener,
            billingClientParams,
            logger ?: application.applicationContext.let {
                (it as? Application)?.let { app ->
                    (LenovoIDClient.getLenovoIdClient(app) as? LenovoIdClient)?.logger
                } ?: GenericLogger.androidDefaultLogger
            }
        )
    }

    override fun enablePendingPurchases(): BillingClient.Builder {
        isPendingPurchaseEnabled = true
        return this
    }

    override fun enableAlternativeBilling(alternativeBillingListener: AlternativeBillingListener): BillingClient.Builder {
        this.alternativeBillingListener = alternativeBillingListener
        return this
    }

    /**
     * Calling a setter again replaces the earlier value; only the last one reaches build().
     */
    override fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.purchaseUpdatedListener = listener
        return this
    }

    override fun setBillingClientParams(billingClientParams: BillingClientParams): BillingClient.Builder {
        this.billingClientParams = billingClientParams
        return this
    }
}
