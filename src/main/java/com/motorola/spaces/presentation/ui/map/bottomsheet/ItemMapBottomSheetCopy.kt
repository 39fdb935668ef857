// The bottom sheet's entry with its address filled in.
package com.motorola.spaces.presentation.ui.map.bottomsheet

fun ItemMapBottomSheet.copy(addressText: String?): ItemMapBottomSheet =
    ItemMapBottomSheet(familyMemberId, name, addressText, timeUpdate, picture, batteryLevel, latitude, longitude, hasUwbFeature, uwbUUID)
