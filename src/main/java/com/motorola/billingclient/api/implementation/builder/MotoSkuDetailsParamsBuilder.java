/*
 * Collects a product type and a list of SKU ids and passes both to the SKU details params factory
 * on build.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.SkuDetailsParams;

import java.util.List;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class MotoSkuDetailsParamsBuilder implements SkuDetailsParams.Builder {
  /**
   * Defaults are an empty string and an immutable empty list, so build with no setters called
   * passes empty values rather than null.
   */
  private String type = "";
  private List<String> skusList = Collections.emptyList();
  public MotoSkuDetailsParamsBuilder() {
  }

  @Override
  public SkuDetailsParams build() {
    return SkuDetailsParams.Companion_2.invoke(this.type, this.skusList);
  }

  @Override
  public SkuDetailsParams.Builder setSkusList(List<String> skusList) {
    Intrinsics.checkNotNullParameter(skusList, "skusList");
    // Keeps the caller's list itself, so changes the caller makes to it before build are passed
    // on.
    this.skusList = skusList;
    return this;
  }

  @Override
  public SkuDetailsParams.Builder setType(String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    this.type = type;
    return this;
  }
}
