/*
 * Pairs a billing result with the purchase history records returned alongside it, as a
 * PurchaseHistoryResult.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2
import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.PurchaseHistoryRecord
import com.motorola.billingclient.api.PurchaseHistoryResult

/**
 * The b_2 (Gson SerializedName) keys fix the JSON field names, so renaming a property keeps the
 * serialized form.
 */
data class MotoPurchaseHistoryResult(
    @b_2("billingResult") override val billingResult: BillingResult,
    @b_2("purchaseHistoryRecords") override val purchaseHistoryRecords: List<PurchaseHistoryRecord>,
): PurchaseHistoryResult
