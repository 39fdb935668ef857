/*
 * Serializable bundle of what an alert bottom sheet shows about a member and a place: member id,
 * place name, optional address, place type and optional distance. Equality and hashing cover all
 * five fields, so instances compare by value and can serve as map keys.
 */
package com.motorola.spaces.presentation.ui.places.model;

import kotlin.jvm.internal.Intrinsics;
import com.motorola.spaces.domain.model.PlaceType;

import java.io.Serializable;

public final class AlertBottomSheetInfo implements Serializable {
    public final Float distance;
    public final long memberId;
    public final String placeAddress;
    public final String placeName;
    public final PlaceType placeType;

    /**
     * Arguments come in a different order from the one used to compare and print the fields
     * (memberId, placeName, placeAddress, placeType, distance). placeName and placeAddress are
     * both strings, so swapping them by position compiles without error.
     */
    public AlertBottomSheetInfo(long memberId, PlaceType placeType, Float distance, String placeName, String placeAddress) {
        Intrinsics.checkNotNullParameter(placeName, "placeName");
        Intrinsics.checkNotNullParameter(placeType, "placeType");
        this.memberId = memberId;
        this.placeName = placeName;
        this.placeAddress = placeAddress;
        this.placeType = placeType;
        this.distance = distance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertBottomSheetInfo)) {
            return false;
        }
        AlertBottomSheetInfo alertBottomSheetInfo = (AlertBottomSheetInfo) obj;
        // placeType is compared with ==, by reference. distance goes through areEqual and
        // Float.equals, so null equals null and NaN equals NaN.
        return this.memberId == alertBottomSheetInfo.memberId && Intrinsics.areEqual(this.placeName, alertBottomSheetInfo.placeName) && Intrinsics.areEqual(this.placeAddress, alertBottomSheetInfo.placeAddress) && this.placeType == alertBottomSheetInfo.placeType && Intrinsics.areEqual(this.distance, alertBottomSheetInfo.distance);
    }

    @Override
    public final int hashCode() {
        int distanceHash;
        // Hash order is memberId, placeName, placeAddress, placeType, distance, each folded in as
        // h * 31 plus the field hash, with null as 0.
        int nameHash = (Long.hashCode(this.memberId) * 31 + this.placeName.hashCode()) * 31;
        String placeAddress = this.placeAddress;
        int typeHash = (this.placeType.hashCode() + ((nameHash + (placeAddress == null ? 0 : placeAddress.hashCode())) * 31)) * 31;
        Float distance = this.distance;
        if (distance != null) {
            distanceHash = distance.hashCode();
        } else {
            distanceHash = 0;
        }
        return typeHash + distanceHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AlertBottomSheetInfo(memberId=");
        sb.append(this.memberId);
        sb.append(", placeName=");
        sb.append(this.placeName);
        sb.append(", placeAddress=");
        sb.append(this.placeAddress);
        sb.append(", placeType=");
        sb.append(this.placeType);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(")");
        return sb.toString();
    }
}
