/*
 * Immutable record of a device: a numeric id, a name, a provisioned flag, and policy and
 * family-member ids, with every number stored as a double. Equality compares all five fields,
 * using Double.compare for the doubles, and the hash and text form cover the same five fields.
 */
package com.motorola.repository.model.remote.device;

import kotlin.jvm.internal.Intrinsics;

public final class Device {
    private final double familyMemberId;
    private final double id;
    private final boolean isProvisioned;
    private final String name;
    private final double policyId;

    public Device(double id, String name, boolean isProvisioned, double policyId, double familyMemberId) {
        // Only name is null-checked; a null name throws before any field is assigned.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isProvisioned = isProvisioned;
        this.policyId = policyId;
        this.familyMemberId = familyMemberId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Device)) {
            return false;
        }
        Device device = (Device) obj;
        // Double.compare, unlike ==, treats NaN as equal to itself and treats 0.0 and -0.0 as
        // different. This matches Double.hashCode, so equal objects keep equal hashes.
        if (Double.compare(this.id, device.id) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, device.name)) {
            return false;
        }
        if (this.isProvisioned != device.isProvisioned) {
            return false;
        }
        if (Double.compare(this.policyId, device.policyId) != 0) {
            return false;
        }
        if (Double.compare(this.familyMemberId, device.familyMemberId) != 0) {
            return false;
        }
        return true;
    }

    public final double getFamilyMemberId() {
        return this.familyMemberId;
    }

    public final double getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final double getPolicyId() {
        return this.policyId;
    }

    @Override
    public int hashCode() {
        // Folds id, name, isProvisioned (as 1 or 0), policyId and familyMemberId in that order
        // with multiplier 31, passing each double through Double.hashCode. Reordering the fields
        // changes every hash value but does not change equality.
        return Double.hashCode(this.familyMemberId) + (Double.hashCode(this.policyId) + ((Double.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + (this.isProvisioned ? 1 : 0)) * 31) * 31;
    }

    public final boolean isProvisioned() {
        return this.isProvisioned;
    }

    @Override
    public String toString() {
        double id = this.id;
        String name = this.name;
        boolean provisioned = this.isProvisioned;
        double policyId = this.policyId;
        double familyMemberId = this.familyMemberId;
        StringBuilder builder = new StringBuilder("Device(id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", isProvisioned=");
        builder.append(provisioned);
        builder.append(", policyId=");
        builder.append(policyId);
        builder.append(", familyMemberId=");
        builder.append(familyMemberId);
        builder.append(")");
        return builder.toString();
    }
}
