/*
 * Holds a single product type and passes it to the history params factory on build, which returns
 * a MotoPurchaseHistoryParams.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.QueryPurchaseHistoryParams;
import com.motorola.billingclient.api.implementation.model.MotoPurchaseHistoryParams;

import kotlin.jvm.internal.Intrinsics;

public final class MotoQueryPurchaseHistoryBuilder implements QueryPurchaseHistoryParams.Builder {
  /**
   * Placeholder sent to the factory when setProductType is never called; the setter rejects null.
   */
  private String productType = "INVALID PRODUCT TYPE";
  public MotoQueryPurchaseHistoryBuilder() {
  }

  @Override
  public MotoPurchaseHistoryParams build() {
    return QueryPurchaseHistoryParams.Companion_2.invoke(this.productType);
  }

  @Override
  public QueryPurchaseHistoryParams.Builder setProductType(String productType) {
    Intrinsics.checkNotNullParameter(productType, "productType");
    this.productType = productType;
    return this;
  }
}
