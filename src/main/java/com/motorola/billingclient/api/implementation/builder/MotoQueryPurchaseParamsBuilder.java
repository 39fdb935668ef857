/*
 * Holds a single product type, which starts as a placeholder string, and passes it to the
 * purchases params factory on build; the setter rejects null.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.QueryPurchasesParams;

import kotlin.jvm.internal.Intrinsics;

public final class MotoQueryPurchaseParamsBuilder
  implements QueryPurchasesParams.Builder {
  private String productType = "INVALID PRODUCT TYPE";

  @Override
  public QueryPurchasesParams build() {
    return QueryPurchasesParams.CREATOR_2.invoke(this.productType);
  }

  @Override
  public QueryPurchasesParams.Builder setProductType(String productType) {
    Intrinsics.checkNotNullParameter(productType, "productType");
    this.productType = productType;
    return this;
  }
}
