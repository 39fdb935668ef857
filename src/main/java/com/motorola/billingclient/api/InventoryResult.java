/*
 * Parcelable pairing of a billing result with the queried product list.
 */
package com.motorola.billingclient.api;

import android.os.Parcelable;

import java.util.List;

public interface InventoryResult extends Parcelable {
    BillingResult getBillingResult();

    List<QueryProductDetailsParams.Product> getProductList();
}
