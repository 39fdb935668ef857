/*
 * Checks product details and pairs them with an optional offer token for a billing flow.
 * setProductDetails accepts only details with a non-blank id and a type of inapp or subs; build
 * then requires details to be set, and also an offer token when the type is subs, before creating
 * MotoProductDetailsParams.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.BillingFlowParams;
import com.motorola.billingclient.api.ProductDetails;
import com.motorola.billingclient.api.implementation.model.MotoProductDetailsParams;

import kotlin.jvm.internal.Intrinsics;

public final class MotoProductDetailsParamsBuilder
  implements BillingFlowParams.ProductDetailsParams.Builder {
  private ProductDetails productDetails;
  private String offerToken;

  @Override public MotoProductDetailsParams build() {
    // Checked first so the type lookup below never runs on null details.
    if (this.productDetails == null) {
      throw new IllegalStateException(
        "Call setProductDetails(ProductDetails) before build()");
    } else if (this.offerToken == null
               && Intrinsics.areEqual(this.productDetails.getProductType(), "subs")) {
      throw new IllegalStateException(
        "Call setOfferToken(String) before build() for products of type subs");
    } else {
      // An inapp product can reach this point with a null offer token.
      return new MotoProductDetailsParams(this.offerToken,
                                                    this.productDetails);
    }
  }

  @Override
  public BillingFlowParams.ProductDetailsParams.Builder setOfferToken(String offerToken) {
    Intrinsics.checkNotNullParameter(offerToken, "offerToken");
    this.offerToken = offerToken;
    return this;
  }

  @Override
  public BillingFlowParams.ProductDetailsParams.Builder setProductDetails(ProductDetails productDetails) {
    Intrinsics.checkNotNullParameter(productDetails, "productDetails");
    String productId = productDetails.getProductId();
    Intrinsics.checkNotNullExpressionValue(productId, "productDetails.productId");
    // Blank means empty or whitespace only, so an id such as "  " fails here.
    if (kotlin.text.StringsKt.isBlank(productId)) {
      throw new IllegalArgumentException("Invalid productId. Cannot be blank.");
    } else {
      // The details are stored only when the type is inapp or subs; any other type breaks out of
      // this block to the exception. For example, "subs" fails the first test, passes the second,
      // and is stored.
      validType: {
        String productType = productDetails.getProductType();
        if (!Intrinsics.areEqual(productType, "inapp")) {
          productType = productDetails.getProductType();
          if (!Intrinsics.areEqual(productType, "subs")) {
            break validType;
          }
        }

        this.productDetails = productDetails;
        return this;
      }

      throw new IllegalArgumentException(
              "Invalid productType, it must be either inapp or subs");
    }
  }
}
