package com.motorola.billingclient.lenovoid.listeners;

/**
 * Single-method callback with no arguments, signalling that the avatar changed.
 */
public interface AvatarChangeListener {
    void onAvatarChange();
}
