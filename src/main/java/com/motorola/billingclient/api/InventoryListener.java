/*
 * Callback receiving a billing result together with the products a query returned.
 */
package com.motorola.billingclient.api;

import java.util.List;

public interface InventoryListener {
    void onProductResponse(BillingResult billingResult, List<? extends QueryProductDetailsParams.Product> productDetailsList);
}
