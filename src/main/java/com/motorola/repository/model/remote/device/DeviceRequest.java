/*
 * Immutable set of values for a device request: device and family-member names, an allow-list
 * restriction flag, a QR-code duration held as a string, and a QR-code-only flag. The constructor
 * rejects null for any of the three strings. Equality, hashing and the text form cover all five
 * fields in the same order.
 */
package com.motorola.repository.model.remote.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceRequest {
    private final String deviceName;
    private final String familyMemberName;
    private final boolean isRestrictionModeAllowList;
    private final String qrCodeDuration;
    private final boolean qrCodeOnlyMode;

    public DeviceRequest(String deviceName, String familyMemberName, boolean isRestrictionModeAllowList, String qrCodeDuration, boolean qrCodeOnlyMode) {
        // The checks run in parameter order before any assignment, so the first null among
        // deviceName, familyMemberName and qrCodeDuration throws and no instance is created.
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(familyMemberName, "familyMemberName");
        Intrinsics.checkNotNullParameter(qrCodeDuration, "qrCodeDuration");
        this.deviceName = deviceName;
        this.familyMemberName = familyMemberName;
        this.isRestrictionModeAllowList = isRestrictionModeAllowList;
        this.qrCodeDuration = qrCodeDuration;
        this.qrCodeOnlyMode = qrCodeOnlyMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceRequest)) {
            return false;
        }
        DeviceRequest deviceRequest = (DeviceRequest) obj;
        if (!Intrinsics.areEqual(this.deviceName, deviceRequest.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.familyMemberName, deviceRequest.familyMemberName)) {
            return false;
        }
        if (this.isRestrictionModeAllowList != deviceRequest.isRestrictionModeAllowList) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrCodeDuration, deviceRequest.qrCodeDuration)) {
            return false;
        }
        // All five fields must match; strings go through Intrinsics.areEqual, which compares them
        // with equals, and booleans are compared directly.
        return this.qrCodeOnlyMode == deviceRequest.qrCodeOnlyMode;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getFamilyMemberName() {
        return this.familyMemberName;
    }

    public final String getQrCodeDuration() {
        return this.qrCodeDuration;
    }

    public final boolean getQrCodeOnlyMode() {
        return this.qrCodeOnlyMode;
    }

    @Override
    public int hashCode() {
        // The hash starts from the two names, then adds the allow-list flag as 1 or 0, then the
        // duration, then the QR-only flag. With empty names and duration and both flags true,
        // namesHash is 0, durationHash is ((0+1)*31+0)*31 = 961, and the result is 962.
        int namesHash = (this.deviceName.hashCode() * 31 + this.familyMemberName.hashCode()) * 31;
        int durationHash = ((namesHash + (this.isRestrictionModeAllowList ? 1 : 0)) * 31 + this.qrCodeDuration.hashCode()) * 31;
        return durationHash + (this.qrCodeOnlyMode ? 1 : 0);
    }

    /**
     * Unlike qrCodeOnlyMode, which is read through getQrCodeOnlyMode, the allow-list flag is read
     * through this is-prefixed accessor.
     */
    public final boolean isRestrictionModeAllowList() {
        return this.isRestrictionModeAllowList;
    }

    @Override
    public String toString() {
        String deviceName = this.deviceName;
        String familyMemberName = this.familyMemberName;
        boolean allowList = this.isRestrictionModeAllowList;
        String qrCodeDuration = this.qrCodeDuration;
        boolean qrCodeOnlyMode = this.qrCodeOnlyMode;
        StringBuilder builder = new StringBuilder("DeviceRequest(deviceName=");
        builder.append(deviceName);
        builder.append(", familyMemberName=");
        builder.append(familyMemberName);
        builder.append(", isRestrictionModeAllowList=");
        builder.append(allowList);
        builder.append(", qrCodeDuration=");
        builder.append(qrCodeDuration);
        builder.append(", qrCodeOnlyMode=");
        builder.append(qrCodeOnlyMode);
        builder.append(")");
        return builder.toString();
    }
}
