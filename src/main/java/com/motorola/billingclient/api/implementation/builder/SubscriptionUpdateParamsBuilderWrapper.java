/*
 * Gathers the data for replacing an existing subscription purchase and passes all six fields, in
 * declaration order, to MotoSubscriptionUpdateParams on build. No field has a default and build
 * checks nothing, so a field whose setter was never called reaches the params object as null. The
 * string setters reject null; the mode setters take a primitive int and box it, so a mode is never
 * null once its setter has run.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.BillingFlowParams;
import com.motorola.billingclient.api.implementation.model.MotoSubscriptionUpdateParams;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionUpdateParamsBuilderWrapper
  implements BillingFlowParams.SubscriptionUpdateParams.Builder {
  private String oldPurchaseToken;
  private String oldSkuPurchaseToken;
  private String originalExternalTransactionId;
  /**
   * Boxed Integers, so an unset mode stays null and differs from any int passed to its setter,
   * zero included.
   */
  private Integer replaceProrationMode;
  private Integer replaceSkusProrationMode;
  private Integer subscriptionReplacementMode;

  public SubscriptionUpdateParamsBuilderWrapper() {
  }

  @Override
  public MotoSubscriptionUpdateParams build() {
    // Arguments follow the constructor's parameter order; the three Strings and the three Integers
    // each share a type, so a swap within either group would still compile.
    return new MotoSubscriptionUpdateParams(this.oldPurchaseToken,
      this.oldSkuPurchaseToken,
      this.originalExternalTransactionId,
      this.replaceProrationMode,
      this.replaceSkusProrationMode,
      this.subscriptionReplacementMode);
  }

  @Override
  public BillingFlowParams.SubscriptionUpdateParams.Builder setOldPurchaseToken(String oldPurchaseToken) {
    Intrinsics.checkNotNullParameter(oldPurchaseToken, "oldPurchaseToken");
    this.oldPurchaseToken = oldPurchaseToken;
    return this;
  }

  @Override
  public BillingFlowParams.SubscriptionUpdateParams.Builder setOldSkuPurchaseToken(String oldSkuPurchaseToken) {
    Intrinsics.checkNotNullParameter(oldSkuPurchaseToken, "oldSkuPurchaseToken");
    this.oldSkuPurchaseToken = oldSkuPurchaseToken;
    return this;
  }

  @Override
  public BillingFlowParams.SubscriptionUpdateParams.Builder setOriginalExternalTransactionId(String originalExternalTransactionId) {
    Intrinsics.checkNotNullParameter(originalExternalTransactionId, "originalExternalTransactionId");
    this.originalExternalTransactionId = originalExternalTransactionId;
    return this;
  }

  @Override
  public BillingFlowParams.SubscriptionUpdateParams.Builder setReplaceProrationMode(int replaceProrationMode) {
    this.replaceProrationMode = replaceProrationMode;
    return this;
  }

  @Override
  public BillingFlowParams.SubscriptionUpdateParams.Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
    this.replaceSkusProrationMode = replaceSkusProrationMode;
    return this;
  }

  @Override
  public BillingFlowParams.SubscriptionUpdateParams.Builder setSubscriptionReplacementMode(int subscriptionReplacementMode) {
    this.subscriptionReplacementMode = subscriptionReplacementMode;
    return this;
  }
}
