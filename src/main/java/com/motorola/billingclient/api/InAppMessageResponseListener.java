/*
 * Callback receiving the outcome of an in-app message request.
 */
package com.motorola.billingclient.api;

import androidx.annotation.NonNull;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(@NonNull InAppMessageResult inAppMessageResult);
}
