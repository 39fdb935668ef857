// A place the family saved on the family hub.
package com.motorola.repository.model

data class Place(
    val id: Long,
    val type: PlaceType,
    val name: String,
    val address: Address,
)
