package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.QueryPurchaseHistoryParams;
import com.motorola.billingclient.api.implementation.model.MotoPurchaseHistoryParams;

import s3.h_2;

public final class MotoQueryPurchaseHistoryBuilder implements QueryPurchaseHistoryParams.Builder {
  private String productType = "INVALID PRODUCT TYPE";
  public MotoQueryPurchaseHistoryBuilder() {
  }

  @Override
  public MotoPurchaseHistoryParams build() {
    return QueryPurchaseHistoryParams.Companion_2.invoke(this.productType);
  }

  @Override
  public QueryPurchaseHistoryParams.Builder setProductType(String productType) {
    h_2.f(productType, "productType");
    this.productType = productType;
    return this;
  }
}
