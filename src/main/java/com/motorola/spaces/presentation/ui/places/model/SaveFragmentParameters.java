/*
 * Serializable argument set for saving a place: the place itself plus an optional original name,
 * distance and address. Only place is required. equals, hashCode and toString cover all four
 * fields in the order place, originalName, distance, address.
 */
package com.motorola.spaces.presentation.ui.places.model;

import kotlin.jvm.internal.Intrinsics;
import com.motorola.repository.model.Place;

import java.io.Serializable;

public final class SaveFragmentParameters implements Serializable {
    public final String address;
    public final Float distance;
    public final String originalName;
    public final Place place;

    public SaveFragmentParameters(Place place, String originalName, Float distance, String address) {
        // Only place is checked; null is valid for each of the other three.
        Intrinsics.checkNotNullParameter(place, "place");
        this.place = place;
        this.originalName = originalName;
        this.distance = distance;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveFragmentParameters)) {
            return false;
        }
        SaveFragmentParameters saveFragmentParameters = (SaveFragmentParameters) obj;
        // areEqual treats two nulls as equal, so instances with the same place and no optional
        // fields match.
        return Intrinsics.areEqual(this.place, saveFragmentParameters.place) && Intrinsics.areEqual(this.originalName, saveFragmentParameters.originalName) && Intrinsics.areEqual(this.distance, saveFragmentParameters.distance) && Intrinsics.areEqual(this.address, saveFragmentParameters.address);
    }

    @Override
    public final int hashCode() {
        int distanceHash;
        // Starts from the place's hash and folds in each later field as h * 31 plus its hash, with
        // a null field adding 0. For example, with originalName, distance and address all null,
        // the result is place.hashCode() * 29791, which is 31 cubed.
        int nameHash = (this.place.hashCode() * 31 + (this.originalName == null ? 0 : this.originalName.hashCode())) * 31;
        Float distance = this.distance;
        int addressHash = 0;
        if (distance == null) {
            distanceHash = 0;
        } else {
            distanceHash = distance.hashCode();
        }
        int combined = (nameHash + distanceHash) * 31;
        String address = this.address;
        if (address != null) {
            addressHash = address.hashCode();
        }
        return combined + addressHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SaveFragmentParameters(place=");
        sb.append(this.place);
        sb.append(", originalName=");
        sb.append(this.originalName);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", address=");
        return sb.append(this.address).append(")").toString();
    }
}
