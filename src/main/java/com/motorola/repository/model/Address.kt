// Postal address of a saved place, with its map point.
package com.motorola.repository.model

data class Address(
    val street: String?,
    val district: String?,
    val number: String?,
    val formatted: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val zipCode: String?,
    val coordinates: Coordinates,
)
