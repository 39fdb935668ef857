/*
 * Describes a consume request, which needs only a purchase token. newBuilder returns a fresh
 * mutable builder, and its build goes through Companion.invoke. That is the same null-checked path
 * used to create params directly, so both routes yield the same immutable type.
 */
package com.motorola.billingclient.api;

import kotlin.jvm.internal.Intrinsics;

public interface ConsumeParams {

    public static final Companion Companion_2 = Companion.$$INSTANCE;

    static Builder newBuilder() {
        return Companion_2.newBuilder();
    }

    String getPurchaseToken();

    public interface Builder {
        ConsumeParams build();

        Builder setPurchaseToken(String purchaseToken);
    }

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final Builder newBuilder() {
            return new ConsumeParams$Companion$newBuilder$1();
        }

        public final ConsumeParams invoke(String purchaseToken) {
            Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
            return new ConsumeParams$Companion$invoke$1(purchaseToken);
        }
    }
}
