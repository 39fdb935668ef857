package com.motorola.billingclient.api;

import kotlin.jvm.internal.Intrinsics;

/** Parameters for acknowledging a purchase. */
public interface AcknowledgePurchaseParams {

  Companion COMPANION_INSTANCE = Companion.INSTANCE;

  /** Returns the purchase token of the purchase to be acknowledged. */
  String getPurchaseToken();

  /** Returns the new {@code Builder} for {@link AcknowledgePurchaseParams}. */
  public static Builder newBuilder() {
    return COMPANION_INSTANCE.newBuilder();
  }

  /** Builder for {@link AcknowledgePurchaseParams}. */
  public interface Builder {

    /**
     * Sets the purchase token of the purchase to be acknowledged.
     *
     * @param purchaseToken the token of the purchase.
     */
    Builder setPurchaseToken(String purchaseToken);

    /** Creates the {@code AcknowledgePurchaseParams} object with the set purchase token. */
    AcknowledgePurchaseParams build();
  }

  final class Companion {

    static final Companion INSTANCE = new Companion();

    private Companion() {}

    public final AcknowledgePurchaseParams invoke(final String purchaseToken) {
      Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
      return new AcknowledgePurchaseParams() {
        @Override
        public String getPurchaseToken() {
          return purchaseToken;
        }
      };
    }

    public final Builder newBuilder() {
      return new Builder() {
        private String purchaseToken = "INVALID TOKEN";

        public final void setPurchaseTokenField(String p0) {
          Intrinsics.checkNotNullParameter(p0, "<set-?>");
          purchaseToken = p0;
        }

        public final String getPurchaseToken() {
          return purchaseToken;
        }

        @Override
        public Builder setPurchaseToken(String purchaseToken) {
          Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
          this.purchaseToken = purchaseToken;
          return this;
        }

        public AcknowledgePurchaseParams build() {
          return AcknowledgePurchaseParams.Companion.INSTANCE.invoke(purchaseToken);
        }
      };
    }
  }
}
