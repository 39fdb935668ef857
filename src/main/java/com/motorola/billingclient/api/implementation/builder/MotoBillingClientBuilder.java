/*
 * Collects a billing environment and passes it to the params factory when build is called.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.BillingClientParams;
import com.motorola.billingclient.environment.BillingClientEnvironment;

import kotlin.jvm.internal.Intrinsics;

public final class MotoBillingClientBuilder implements BillingClientParams.Builder {
  /**
   * Stays null until setEnvironment is called, so a build before that hands null to the factory.
   */
  private BillingClientEnvironment billingClientEnvironment;

  @Override public BillingClientParams build() {
    return BillingClientParams.Companion_2.invoke(billingClientEnvironment);
  }

  @Override
  public BillingClientParams.Builder setEnvironment(BillingClientEnvironment billingClientEnvironment) {
    // Null is rejected here, so once set the field holds a non-null environment.
    Intrinsics.checkNotNullParameter(billingClientEnvironment, "billingClientEnvironment");
    this.billingClientEnvironment = billingClientEnvironment;
    return this;
  }
}
