/*
 * Gives callers two ways to get a BillingClientParams: newBuilder returns a fresh
 * MotoBillingClientBuilder, and invoke wraps an environment directly in a MotoBillingClientParams.
 * The static interface methods forward to the shared Companion singleton. Its newBuilder goes on
 * through Builder.Companion, so both builder entry points produce the same builder type.
 */
package com.motorola.billingclient.api;

import com.motorola.billingclient.api.implementation.builder.MotoBillingClientBuilder;
import com.motorola.billingclient.api.implementation.model.MotoBillingClientParams;
import com.motorola.billingclient.environment.BillingClientEnvironment;

public interface BillingClientParams extends BillingClientParamsProperties {

    public static final Companion Companion_2 = Companion.$$INSTANCE;

    /**
     * Each call creates a new builder, so separate callers never share builder state.
     */
    static MotoBillingClientBuilder newBuilder() {
        return Companion_2.newBuilder();
    }

    static BillingClientParams invoke(BillingClientEnvironment billingClientEnvironment) {
        return Companion_2.invoke(billingClientEnvironment);
    }


    public interface Builder {

        public static final Companion Companion_2 = Companion.$$INSTANCE;

        Builder setEnvironment(BillingClientEnvironment billingClientEnvironment);

        BillingClientParams build();

        static MotoBillingClientBuilder invoke() {
            return Companion_2.invoke();
        }

        final class Companion {
            static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }

            public final MotoBillingClientBuilder invoke() {
                return new MotoBillingClientBuilder();
            }
        }
    }

    final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final MotoBillingClientBuilder newBuilder() {
            // Routes through Builder's companion instead of constructing here, so
            // Builder.Companion alone picks the builder class.
            return Builder.Companion_2.invoke();
        }

        public final BillingClientParams invoke(BillingClientEnvironment billingClientEnvironment) {
            return new MotoBillingClientParams(billingClientEnvironment);
        }
    }
}
