package com.motorola.billingclient.api;

import android.os.Parcelable;

import java.util.List;

/** Contains details of the alternative choice the user selected. */
public interface AlternativeChoiceDetails extends Parcelable {

  /** Returns the related products selected by the user. */
  List<Product> getProducts();

  /** Returns the external transaction token for the new purchase. */
  String getExternalTransactionToken();

  /** Returns the original external transaction ID for the existing purchase. */
  String getOriginalExternalTransactionId();

  /** Contains details of the purchased product. */
  public interface Product extends Parcelable {

    /** Returns the id of the purchased product. */
    public String getId();

    /** Returns the selected offer token for the product. */
    public String getOfferToken();

    /** Returns the type of the selected product. */
    public String getType();
  }
}
