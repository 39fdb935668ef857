/*
 * Sorts products by last purchase time, newest first. A product with no last purchase counts as
 * Long.MIN_VALUE and goes last. For example, times 200 and 100 order 200 first.
 */
package com.motorola.billingclient.api.wrappers

import com.motorola.billingclient.api.implementation.model.MotoProduct

class ProductPurchaseTimeComparator : Comparator<MotoProduct> {
    override fun compare(p1: MotoProduct, p2: MotoProduct): Int {
        val purchaseTime1 = p1.lastPurchase?.purchaseTime ?: Long.MIN_VALUE
        val purchaseTime2 = p2.lastPurchase?.purchaseTime ?: Long.MIN_VALUE

        return compareValues(purchaseTime2, purchaseTime1)
    }
}
