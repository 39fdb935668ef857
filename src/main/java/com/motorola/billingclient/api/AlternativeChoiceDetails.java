package com.motorola.billingclient.api;

import android.os.Parcelable;

import java.util.List;

/** Contains details of the alternative choice the user selected. */
public interface AlternativeChoiceDetails extends Parcelable, AlternativeChoiceDetailsProperties {




  /** Contains details of the purchased product. */
  public interface Product extends Parcelable, AlternativeChoiceDetailsProperties.Product {



  }
}
