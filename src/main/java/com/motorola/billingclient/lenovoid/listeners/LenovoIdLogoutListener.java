package com.motorola.billingclient.lenovoid.listeners;

/**
 * Single-method callback with no arguments, invoked to report a logout.
 */
public interface LenovoIdLogoutListener {
    void onLogout();
}
