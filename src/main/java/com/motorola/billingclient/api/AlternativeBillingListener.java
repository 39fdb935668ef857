package com.motorola.billingclient.api;

/** Receives the details when users select the alternative billing option. */
public interface AlternativeBillingListener {

  /** Called when a user selects the alternative billing option. */
  void userSelectedAlternativeBilling(
      AlternativeChoiceDetails alternativeChoiceDetails);
}
