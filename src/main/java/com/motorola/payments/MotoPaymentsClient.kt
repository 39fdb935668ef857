// The app's payments client: connects the Moto billing client, lists the subscription products, starts a
// purchase and opens the store's subscription page. Implemented by MotoPaymentsClientImpl.
package com.motorola.payments

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingEnvironment
import com.motorola.payments.model.BillingProduct

interface MotoPaymentsClient {
    fun connect(leToken: String, server: BillingEnvironment, listener: (Boolean, BillingError?) -> Unit)

    fun fetchProducts(context: Context, callback: (products: List<BillingProduct>?, error: BillingError?) -> Unit)

    fun launchPurchaseFlow(activity: ComponentActivity, billingProduct: BillingProduct)

    fun showSubscriptionDetails(activity: FragmentActivity, subscriptionId: String)
}
