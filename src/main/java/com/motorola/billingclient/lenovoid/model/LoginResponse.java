/*
 * Combines user info and token accessors, so one object answers both.
 */
package com.motorola.billingclient.lenovoid.model;

public interface LoginResponse extends UserInfoResponse, TokenResponse {
}
