/*
 * Pairs a billing result with the purchase token it concerns, as a Parcelable value. The CREATOR
 * singleton checks both arguments for null before building a MotoConsumeResult. It forwards
 * unparceling and array creation to MotoConsumeResult's creator.
 */
package com.motorola.billingclient.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.motorola.billingclient.api.implementation.model.MotoConsumeResult;

import kotlin.jvm.internal.Intrinsics;

public interface ConsumeResult extends Parcelable, ConsumeResultProperties {
    CREATOR CREATOR_2 = CREATOR.$$INSTANCE;



    public final class CREATOR implements Parcelable.Creator<ConsumeResult> {
        private final MotoConsumeResult.CREATOR $$delegate_0 = MotoConsumeResult.CREATOR;

        static final CREATOR $$INSTANCE = new CREATOR();

        private CREATOR() {
        }

        public final MotoConsumeResult invoke(BillingResult billingResult, String purchaseToken) {
            Intrinsics.checkNotNullParameter(billingResult, "billingResult");
            Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
            return new MotoConsumeResult(billingResult, purchaseToken);
        }

        @Override
        public ConsumeResult createFromParcel(Parcel parcel) {
            // Delegating leaves one decoding routine for parcels, the one in MotoConsumeResult.
            return this.$$delegate_0.createFromParcel(parcel);
        }

        @Override
        public ConsumeResult[] newArray(int size) {
            return this.$$delegate_0.newArray(size);
        }
    }
}
