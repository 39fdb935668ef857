// Receives the purchase updates of the payments client's billing client.
package com.motorola.payments

import com.motorola.billingclient.api.PurchasesUpdatedListener

interface PurchaseListener : PurchasesUpdatedListener
