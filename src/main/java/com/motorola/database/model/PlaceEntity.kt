/*
 * A stored place with its type, name and address.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "place")
data class PlaceEntity(
    @PrimaryKey val id: Long,
    val type: String,
    val name: String,
    val street: String?,
    val district: String?,
    val number: String?,
    val formatted: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val zipCode: String?,
    val latitude: Double,
    val longitude: Double,
)
