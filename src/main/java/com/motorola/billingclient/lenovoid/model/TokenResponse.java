/*
 * Read-only view of an ID token and its getTokenTTL value, both as strings.
 */
package com.motorola.billingclient.lenovoid.model;

public interface TokenResponse {
    String getLenovoIdToken();

    String getTokenTTL();
}
