package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.SkuDetailsParams;

import java.util.List;

import kotlin.collections.EmptyList;

import s3.h_2;

public final class MotoSkuDetailsParamsBuilder implements SkuDetailsParams.Builder {
  private String type = "";
  private List<String> skusList = EmptyList.g;
  public MotoSkuDetailsParamsBuilder() {
  }

  @Override
  public SkuDetailsParams build() {
    return SkuDetailsParams.Companion_2.invoke(this.type, this.skusList);
  }

  @Override
  public SkuDetailsParams.Builder setSkusList(List<String> skusList) {
    h_2.f(skusList, "skusList");
    this.skusList = skusList;
    return this;
  }

  @Override
  public SkuDetailsParams.Builder setType(String type) {
    h_2.f(type, "type");
    this.type = type;
    return this;
  }
}
