/*
 * Builds a MotoBillingResult from a response code and a debug message, each starting at a default
 * that its setter replaces.
 */
package com.motorola.billingclient.api.implementation.builder;

import com.motorola.billingclient.api.BillingResult;
import com.motorola.billingclient.api.implementation.model.MotoBillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class MotoBillingResultBuilder implements BillingResult.Builder {
  /**
   * Used as the code when setResponseCode is never called; that setter takes any int without
   * checking it.
   */
  private int builderResponseCode = 6;
  private String builderDebugMessage = "No debug message provided.";

  public MotoBillingResultBuilder() {
  }

  @Override public BillingResult build() {
    return new MotoBillingResult(this.builderResponseCode, this.builderDebugMessage);
  }

  @Override public BillingResult.Builder setDebugMessage(String debugMessage) {
    // Null is rejected; the default message survives only if this setter is never called.
    Intrinsics.checkNotNullParameter(debugMessage, "debugMessage");
    this.builderDebugMessage = debugMessage;
    return this;
  }

  @Override public BillingResult.Builder setResponseCode(int responseCode) {
    this.builderResponseCode = responseCode;
    return this;
  }
}
