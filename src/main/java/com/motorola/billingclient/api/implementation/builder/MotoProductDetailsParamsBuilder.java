package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.BillingFlowParams;
import com.motorola.billingclient.api.ProductDetails;
import com.motorola.billingclient.api.implementation.model.MotoProductDetailsParams;

import s3.h_2;

public final class MotoProductDetailsParamsBuilder
  implements BillingFlowParams.ProductDetailsParams.Builder {
  private ProductDetails productDetails;
  private String offerToken;

  @Override public MotoProductDetailsParams build() {
    if (this.productDetails == null) {
      throw new IllegalStateException(
        "Call setProductDetails(ProductDetails) before build()");
    } else if (this.offerToken == null
               && h_2.a(this.productDetails.getProductType(), "subs")) {
      throw new IllegalStateException(
        "Call setOfferToken(String) before build() for products of type subs");
    } else {
      return new MotoProductDetailsParams(this.offerToken,
                                                    this.productDetails);
    }
  }

  @Override
  public BillingFlowParams.ProductDetailsParams.Builder setOfferToken(String offerToken) {
    h_2.f(offerToken, "offerToken");
    this.offerToken = offerToken;
    return this;
  }

  @Override
  public BillingFlowParams.ProductDetailsParams.Builder setProductDetails(ProductDetails productDetails) {
    h_2.f(productDetails, "productDetails");
    String productId = productDetails.getProductId();
    h_2.e(productId, "productDetails.productId");
    if (na.h_2.v(productId)) {
      throw new IllegalArgumentException("Invalid productId. Cannot be blank.");
    } else {
      validType: {
        String productType = productDetails.getProductType();
        if (!h_2.a(productType, "inapp")) {
          productType = productDetails.getProductType();
          if (!h_2.a(productType, "subs")) {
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
