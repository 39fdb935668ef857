/*
 * Specializes the generic callback so success delivers user info and failure delivers an ID error
 * value.
 */
package com.motorola.billingclient.lenovoid.listeners;

import com.motorola.billingclient.generics.GenericCallback;
import com.motorola.billingclient.lenovoid.errors.LenovoIDError;
import com.motorola.billingclient.lenovoid.model.UserInfoResponse;

public interface UserInfoCallback extends GenericCallback<UserInfoResponse, LenovoIDError> {
}
