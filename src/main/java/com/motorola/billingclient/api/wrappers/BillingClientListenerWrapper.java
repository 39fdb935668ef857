/*
 * Adapts a local BillingClientStateListener to the platform billing library's listener interface,
 * so callbacks from the library reach the wrapped listener in local types.
 */
package com.motorola.billingclient.api.wrappers;

import com.android.billingclient.api.BillingResult;
import com.motorola.billingclient.api.BillingClientStateListener;
import com.motorola.billingclient.api.implementation.model.MotoBillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class BillingClientListenerWrapper implements com.android.billingclient.api.BillingClientStateListener {
    private final BillingClientStateListener wrapped;

    public BillingClientListenerWrapper(BillingClientStateListener wrapped) {
        // A null listener is rejected at construction, so the callbacks below can forward without
        // checks.
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        this.wrapped = wrapped;
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "res");
        // Each library result is converted to a MotoBillingResult through the CREATOR factory
        // before it is passed on.
        this.wrapped.onBillingSetupFinished(MotoBillingResult.CREATOR.invoke(billingResult));
    }

    public void onBillingServiceDisconnected() {
        this.wrapped.onBillingServiceDisconnected();
    }
}
