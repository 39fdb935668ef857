/*
 * Collects the fields of a product one setter at a time and passes them, in a fixed positional
 * order, to the Product factory when build is called. Each setter stores its value and returns the
 * same builder, so calls can be chained in any order and a later call overwrites an earlier one.
 * Product id and type start as placeholder strings and purchase state as UNSPECIFIED_STATE, and
 * their setters reject null, so build always passes non-null values for these three.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.Purchase;
import com.motorola.billingclient.api.PurchaseState;
import com.motorola.billingclient.api.QueryProductDetailsParams;

import kotlin.jvm.internal.Intrinsics;

public final class MotoProductBuilder implements QueryProductDetailsParams.Product.Builder {
  private String productId = "Invalid Product Id";
  private String productType = "Invalid Product Type";
  /**
   * Set to UNSPECIFIED_STATE in the constructor and replaced only by a non-null value through
   * setPurchaseState.
   */
  private PurchaseState purchaseState;
  /**
   * The remaining fields stay null until set; the name, externalName, description, remoteId,
   * imageUrl and packageName setters accept null, while lastPurchase, subscriptionFrequency and
   * basePlanId reject it.
   */
  private String name;
  private String externalName;
  private String description;
  private String remoteId;
  private String imageUrl;
  private String packageName;
  private Purchase lastPurchase;
  private String subscriptionFrequency;
  private String basePlanId;

  public MotoProductBuilder() {
    this.purchaseState = com.motorola.billingclient.api.PurchaseState.UNSPECIFIED_STATE;
  }

  @Override public QueryProductDetailsParams.Product build() {
    // The argument order below must match the factory's parameter order: many adjacent arguments
    // are Strings, so a swap would still compile but put values in the wrong fields.
    String productId = this.productId;
    String productType = this.productType;
    PurchaseState purchaseState = this.purchaseState;
    String name = this.name;
    String externalName = this.externalName;
    String description = this.description;
    String remoteId = this.remoteId;
    String imageUrl = this.imageUrl;
    String packageName = this.packageName;
    return QueryProductDetailsParams.Product.Companion_2.invoke(
      productId,
      productType,
      purchaseState,
      name,
      externalName,
      description,
      remoteId,
      imageUrl,
      packageName,
      this.lastPurchase,
      this.subscriptionFrequency,
      this.basePlanId);
  }

  /**
   * Null is rejected here, but the field stays null if this setter is never called, so build can
   * still pass null for it.
   */
  @Override public QueryProductDetailsParams.Product.Builder setBasePlanId(String basePlanId) {
    Intrinsics.checkNotNullParameter(basePlanId, "basePlanId");
    this.basePlanId = basePlanId;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setDescription(String description) {
    this.description = description;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setExternalName(String externalName) {
    this.externalName = externalName;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }

  @Override
  public QueryProductDetailsParams.Product.Builder setLastPurchase(Purchase lastPurchase) {
    Intrinsics.checkNotNullParameter(lastPurchase, "lastPurchase");
    this.lastPurchase = lastPurchase;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setName(String name) {
    this.name = name;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setProductId(String productId) {
    Intrinsics.checkNotNullParameter(productId, "productId");
    this.productId = productId;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setProductType(String productType) {
    Intrinsics.checkNotNullParameter(productType, "productType");
    this.productType = productType;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setPurchaseState(
      PurchaseState purchaseState) {
    Intrinsics.checkNotNullParameter(purchaseState, "purchaseState");
    this.purchaseState = purchaseState;
    return this;
  }

  @Override public QueryProductDetailsParams.Product.Builder setRemoteId(String remoteId) {
    this.remoteId = remoteId;
    return this;
  }

  @Override
  public QueryProductDetailsParams.Product.Builder setSubscriptionFrequency(
      String subscriptionFrequency) {
    Intrinsics.checkNotNullParameter(subscriptionFrequency, "subscriptionFrequency");
    this.subscriptionFrequency = subscriptionFrequency;
    return this;
  }
}
