// Reads the family hub's "lat,lng" coordinates; a missing or unreadable value reads as 0,0.
package com.motorola.api.familyhub.mapper

import com.motorola.repository.model.Coordinates

class CoordinateMapper {
    fun parse(value: String?): Coordinates {
        val parts = value?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
        return if (parts != null && parts.size == 2) Coordinates(parts[0], parts[1]) else Coordinates(0.0, 0.0)
    }

    fun format(coordinates: Coordinates): String = "${coordinates.latitude},${coordinates.longitude}"
}
