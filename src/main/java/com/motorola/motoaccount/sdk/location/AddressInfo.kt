// The address the selected-place screen shows (text, distance, position) is its details state.
package com.motorola.motoaccount.sdk.location

typealias AddressInfo = placemodel.PlaceDetailsState
