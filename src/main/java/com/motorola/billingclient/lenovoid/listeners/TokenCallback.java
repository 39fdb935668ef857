/*
 * Fixes the generic callback to a token response on success and an ID error on failure.
 */
package com.motorola.billingclient.lenovoid.listeners;

import com.motorola.billingclient.generics.GenericCallback;
import com.motorola.billingclient.lenovoid.errors.LenovoIDError;
import com.motorola.billingclient.lenovoid.model.TokenResponse;

public interface TokenCallback extends GenericCallback<TokenResponse, LenovoIDError> {
}
