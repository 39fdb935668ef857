/*
 * Immutable description of one family member shown in a map bottom sheet: id, display name,
 * address text, update time, picture, battery level, coordinates, a hasUwbFeature flag and a
 * uwbUUID. It implements Parcelable so it can be passed through bundles. writeToParcel writes the
 * fields in a fixed order, and CREATOR reads them back in that same order. copy$default builds a
 * changed copy in which flag bits choose where name and address come from. equals, hashCode and
 * toString cover all ten fields.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.motorola.spaces.core.model.ImageModel;

public final class ItemMapBottomSheet implements Parcelable {
    /**
     * Parcelable needs this public static field named CREATOR; the platform finds it when
     * rebuilding instances from a parcel.
     */
    public static final Parcelable.Creator<ItemMapBottomSheet> CREATOR = new Parcelable.Creator<ItemMapBottomSheet>() {
        @Override
        public ItemMapBottomSheet createFromParcel(Parcel in) {
            // Reads fields in exactly the order writeToParcel writes them; changing one without
            // the other shifts every later value. Any non-zero int becomes true for hasUwbFeature,
            // and the picture is cast from the deserialized object.
            return new ItemMapBottomSheet(in.readLong(), in.readString(), in.readString(), in.readLong(), (ImageModel) in.readSerializable(), in.readInt(), in.readDouble(), in.readDouble(), in.readInt() != 0, in.readString());
        }

        @Override
        public ItemMapBottomSheet[] newArray(int size) {
            return new ItemMapBottomSheet[size];
        }
    };
    public final String addressText;
    public final int batteryLevel;
    public final long familyMemberId;
    public final boolean hasUwbFeature;
    public final double latitude;
    public final double longitude;
    public final String name;
    public final ImageModel picture;
    public final long timeUpdate;
    public final String uwbUUID;

    public ItemMapBottomSheet(long familyMemberId, String name, String addressText, long timeUpdate, ImageModel picture, int batteryLevel, double latitude, double longitude, boolean hasUwbFeature, String uwbUUID) {
        // name and picture must be non-null; addressText and uwbUUID may be null. batteryLevel,
        // latitude and longitude are stored without range checks.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(picture, "picture");
        this.familyMemberId = familyMemberId;
        this.name = name;
        this.addressText = addressText;
        this.timeUpdate = timeUpdate;
        this.picture = picture;
        this.batteryLevel = batteryLevel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasUwbFeature = hasUwbFeature;
        this.uwbUUID = uwbUUID;
    }

    /**
     * Mask bit 2 keeps the source's name instead of newName, and bit 4 keeps its addressText
     * instead of newAddressText. Every other field always comes from the source item. For example,
     * mask 2 with newAddressText "X" gives the old name and address "X". With neither bit set,
     * both arguments are used, so a null newName fails the check below.
     */
    public static ItemMapBottomSheet copy$default(ItemMapBottomSheet itemMapBottomSheet, long newFamilyMemberId, String newName, String newAddressText, int mask) {
        String name;
        String addressText;
        long familyMemberId = itemMapBottomSheet.familyMemberId;
        if ((mask & 2) != 0) {
            name = itemMapBottomSheet.name;
        } else {
            name = newName;
        }
        if ((mask & 4) != 0) {
            addressText = itemMapBottomSheet.addressText;
        } else {
            addressText = newAddressText;
        }
        long timeUpdate = itemMapBottomSheet.timeUpdate;
        ImageModel picture = itemMapBottomSheet.picture;
        int batteryLevel = itemMapBottomSheet.batteryLevel;
        double latitude = itemMapBottomSheet.latitude;
        double longitude = itemMapBottomSheet.longitude;
        boolean hasUwbFeature = itemMapBottomSheet.hasUwbFeature;
        String uwbUUID = itemMapBottomSheet.uwbUUID;
        itemMapBottomSheet.getClass();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(picture, "picture");
        return new ItemMapBottomSheet(familyMemberId, name, addressText, timeUpdate, picture, batteryLevel, latitude, longitude, hasUwbFeature, uwbUUID);
    }

    @Override
    public final int describeContents() {
        // 0 means the parceled form holds no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemMapBottomSheet)) {
            return false;
        }
        ItemMapBottomSheet itemMapBottomSheet = (ItemMapBottomSheet) obj;
        // Coordinates are compared with Double.compare, which treats NaN as equal to NaN and 0.0
        // as unequal to -0.0, matching Double.hashCode below.
        return this.familyMemberId == itemMapBottomSheet.familyMemberId && Intrinsics.areEqual(this.name, itemMapBottomSheet.name) && Intrinsics.areEqual(this.addressText, itemMapBottomSheet.addressText) && this.timeUpdate == itemMapBottomSheet.timeUpdate && Intrinsics.areEqual(this.picture, itemMapBottomSheet.picture) && this.batteryLevel == itemMapBottomSheet.batteryLevel && Double.compare(this.latitude, itemMapBottomSheet.latitude) == 0 && Double.compare(this.longitude, itemMapBottomSheet.longitude) == 0 && this.hasUwbFeature == itemMapBottomSheet.hasUwbFeature && Intrinsics.areEqual(this.uwbUUID, itemMapBottomSheet.uwbUUID);
    }

    @Override
    public final int hashCode() {
        // Each step is h = (h + fieldHash) * 31, taken in equals order starting from the member
        // id; a null addressText or uwbUUID adds 0.
        int nameHash = (Long.hashCode(this.familyMemberId) * 31 + this.name.hashCode()) * 31;
        String addressText = this.addressText;
        int addressHash = (nameHash + (addressText == null ? 0 : addressText.hashCode())) * 31;
        int timeHash = (Long.hashCode(this.timeUpdate) + addressHash) * 31;
        int pictureHash = (this.picture.hashCode() + timeHash) * 31;
        int batteryHash = (Integer.hashCode(this.batteryLevel) + pictureHash) * 31;
        int latitudeHash = (Double.hashCode(this.latitude) + batteryHash) * 31;
        int uwbFeatureHash = ((Double.hashCode(this.longitude) + latitudeHash) * 31 + Boolean.hashCode(this.hasUwbFeature)) * 31;
        String uwbUUID = this.uwbUUID;
        return uwbFeatureHash + (uwbUUID != null ? uwbUUID.hashCode() : 0);
    }

    @Override
    public final String toString() {
        long familyMemberId = this.familyMemberId;
        String name = this.name;
        String addressText = this.addressText;
        long timeUpdate = this.timeUpdate;
        ImageModel picture = this.picture;
        int batteryLevel = this.batteryLevel;
        double latitude = this.latitude;
        double longitude = this.longitude;
        boolean hasUwbFeature = this.hasUwbFeature;
        String uwbUUID = this.uwbUUID;
        StringBuilder sb = new StringBuilder("ItemMapBottomSheet(familyMemberId=");
        sb.append(familyMemberId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", addressText=");
        sb.append(addressText);
        sb.append(", timeUpdate=");
        sb.append(timeUpdate);
        sb.append(", picture=");
        sb.append(picture);
        sb.append(", batteryLevel=");
        sb.append(batteryLevel);
        sb.append(", latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(", hasUwbFeature=");
        sb.append(hasUwbFeature);
        sb.append(", uwbUUID=");
        return sb.append(uwbUUID).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.familyMemberId);
        // writeString accepts null, so a null addressText or uwbUUID is restored as null.
        parcel.writeString(this.name);
        parcel.writeString(this.addressText);
        parcel.writeLong(this.timeUpdate);
        // writeSerializable needs picture to be Serializable at runtime; it is read back with
        // readSerializable and a cast.
        parcel.writeSerializable(this.picture);
        parcel.writeInt(this.batteryLevel);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeInt(this.hasUwbFeature ? 1 : 0);
        parcel.writeString(this.uwbUUID);
    }
}
