/*
 * Callback that receives the BillingResult of a purchase acknowledgement request.
 */
package com.motorola.billingclient.api;

@FunctionalInterface
public interface AcknowledgePurchaseResponseListener {
  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
