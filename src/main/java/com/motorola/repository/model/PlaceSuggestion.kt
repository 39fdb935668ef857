// One place the suggestion service found: its lookup id, name, address line and distance in metres (when the user's position is known).
package com.motorola.repository.model

data class PlaceSuggestion(val placeId: String, val name: String, val address: String?, val distance: Float?)
