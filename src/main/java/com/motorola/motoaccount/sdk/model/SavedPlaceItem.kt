// A saved place tapped on the search screen.
package com.motorola.motoaccount.sdk.model

data class SavedPlaceItem(val id: Long, val name: String)
