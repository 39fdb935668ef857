// The set-alert sheet imports the place icon mapper here.
package com.motorola.motoaccount.sdk.mapper

typealias PlaceTypeIconMapper = com.motorola.motoaccount.sdk.mapping.PlaceTypeIconMapper
