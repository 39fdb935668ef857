package com.motorola.billingclient.lenovoid.listeners;

/**
 * Single-method callback with no arguments, signalling that the profile changed.
 */
public interface ProfileChangeListener {
    void onProfileChange();
}
