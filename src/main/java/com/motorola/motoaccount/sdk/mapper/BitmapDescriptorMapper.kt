// The selected-place screen's icon for a kind of place is the places screens' PlaceIcons.
package com.motorola.motoaccount.sdk.mapper

typealias BitmapDescriptorMapper = com.motorola.motoaccount.sdk.icons.PlaceIcons
