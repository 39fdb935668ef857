/*
 * Parcelable result of an in-app message request, with equals, hashCode and toString redeclared on
 * the interface. The response code group exposes its two codes through getters on a Companion
 * singleton: 0 for no action needed and 1 for an updated subscription status.
 */
package com.motorola.billingclient.api;

import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface InAppMessageResult extends Parcelable, InAppMessageResultProperties {
    @Override
    boolean equals(Object obj);



    @Override
    int hashCode();

    @Override
    String toString();

    @Retention(RetentionPolicy.SOURCE)
    public @interface InAppMessageResponseCode {

        public static final Companion Companion_2 = Companion.$$INSTANCE;

        final class Companion {

            private static final int NO_ACTION_NEEDED = 0;
            static final Companion $$INSTANCE = new Companion();

            private static final int SUBSCRIPTION_STATUS_UPDATED = 1;

            private Companion() {
            }

            public final int getNO_ACTION_NEEDED() {
                return NO_ACTION_NEEDED;
            }

            public final int getSUBSCRIPTION_STATUS_UPDATED() {
                return SUBSCRIPTION_STATUS_UPDATED;
            }
        }
    }
}
