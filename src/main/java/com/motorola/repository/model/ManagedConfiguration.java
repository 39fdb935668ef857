/*
 * Immutable record of a managed setup: a configured flag, user and password strings, and a numeric
 * device id. The four-argument constructor rejects null strings. The masked constructor fills in
 * defaults and then delegates to it, and the no-argument constructor calls the masked one with
 * every default set. Equality, hashing and the text form cover all four fields.
 */
package com.motorola.repository.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ManagedConfiguration {
    private final long deviceId;
    private final boolean isConfigured;
    private final String password;
    private final String user;

    public ManagedConfiguration() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every default applies: isConfigured becomes true,
        // user and password become empty, and deviceId becomes 0. The marker argument is not read.
        this(false, null, null, 0L, 15, null);
    }

    public ManagedConfiguration(boolean isConfigured, String user, String password, long deviceId) {
        // Both strings are checked before any field is assigned, so a null user or password throws
        // and no instance is built.
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(password, "password");
        this.isConfigured = isConfigured;
        this.user = user;
        this.password = password;
        this.deviceId = deviceId;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public ManagedConfiguration(boolean isConfigured, String user, String password, long deviceId, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? true : isConfigured, (defaultsMask & 2) != 0 ? "" : user, (defaultsMask & 4) != 0 ? "" : password, (defaultsMask & 8) != 0 ? 0L : deviceId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManagedConfiguration)) {
            return false;
        }
        ManagedConfiguration managedConfiguration = (ManagedConfiguration) obj;
        if (this.isConfigured != managedConfiguration.isConfigured) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, managedConfiguration.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, managedConfiguration.password)) {
            return false;
        }
        return this.deviceId == managedConfiguration.deviceId;
    }

    public final long getDeviceId() {
        return this.deviceId;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUser() {
        return this.user;
    }

    @Override
    public int hashCode() {
        // Order is isConfigured (as 1 or 0), user, password, then deviceId; the all-default
        // instance gives ((1*31+0)*31+0)*31+0 = 29791.
        return Long.hashCode(this.deviceId) + (((this.isConfigured ? 1 : 0) * 31 + this.user.hashCode()) * 31 + this.password.hashCode()) * 31;
    }

    public final boolean isConfigured() {
        return this.isConfigured;
    }

    @Override
    public String toString() {
        boolean configured = this.isConfigured;
        String user = this.user;
        String password = this.password;
        long deviceId = this.deviceId;
        StringBuilder builder = new StringBuilder("ManagedConfiguration(isConfigured=");
        builder.append(configured);
        builder.append(", user=");
        builder.append(user);
        builder.append(", password=");
        builder.append(password);
        builder.append(", deviceId=");
        builder.append(deviceId);
        builder.append(")");
        return builder.toString();
    }
}
