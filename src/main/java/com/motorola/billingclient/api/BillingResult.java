/*
 * Defines the result of a billing call, a response code plus a debug message, which can cross
 * processes as a Parcelable. The CREATOR singleton is both factory and Parcelable creator: it
 * builds MotoBillingResult directly or hands out a MotoBillingResultBuilder, and it forwards
 * unparceling and array creation to MotoBillingResult's own creator, so reading a parcel follows
 * that class's format.
 */
package com.motorola.billingclient.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.motorola.billingclient.api.implementation.builder.MotoBillingResultBuilder;
import com.motorola.billingclient.api.implementation.model.MotoBillingResult;

import kotlin.jvm.internal.Intrinsics;

public interface BillingResult extends Parcelable, BillingResultProperties {
    @Override
    boolean equals(Object obj);



    @Override
    int hashCode();

    CREATOR CREATOR_2 = CREATOR.$$INSTANCE;

    static Builder newBuilder() {
        return CREATOR_2.newBuilder();
    }

    @Override
    String toString();

    public interface Builder {
        BillingResult build();

        Builder setDebugMessage(String debugMessage);

        Builder setResponseCode(int responseCode);
    }

    public final class CREATOR implements Parcelable.Creator<BillingResult> {
        private final MotoBillingResult.CREATOR $$delegate_0 = MotoBillingResult.CREATOR;

        static final CREATOR $$INSTANCE = new CREATOR();

        private CREATOR() {
        }

        public final BillingResult invoke(int responseCode, String debugMessage) {
            // Throws on a null message before anything is built, so results made here always carry
            // a non-null message.
            Intrinsics.checkNotNullParameter(debugMessage, "debugMessage");
            return new MotoBillingResult(responseCode, debugMessage);
        }

        public final Builder newBuilder() {
            return new MotoBillingResultBuilder();
        }

        @Override
        public BillingResult createFromParcel(Parcel parcel) {
            return this.$$delegate_0.createFromParcel(parcel);
        }

        @Override
        public BillingResult[] newArray(int size) {
            return this.$$delegate_0.newArray(size);
        }
    }
}
