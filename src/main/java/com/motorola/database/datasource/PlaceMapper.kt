/*
 * Converts between a stored place row and the repository's Place (type, name and address).
 */
package com.motorola.database.datasource

import com.motorola.database.model.PlaceEntity
import com.motorola.repository.model.Address
import com.motorola.repository.model.Coordinates
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceType

class PlaceMapper {
    fun toPlace(entity: PlaceEntity): Place = Place(
        id = entity.id,
        type = PlaceType.valueOf(entity.type),
        name = entity.name,
        address = Address(
            street = entity.street,
            district = entity.district,
            number = entity.number,
            formatted = entity.formatted,
            city = entity.city,
            state = entity.state,
            country = entity.country,
            zipCode = entity.zipCode,
            coordinates = Coordinates(entity.latitude, entity.longitude),
        ),
    )

    fun toEntity(place: Place): PlaceEntity = PlaceEntity(
        id = place.id,
        type = place.type.name,
        name = place.name,
        street = place.address.street,
        district = place.address.district,
        number = place.address.number,
        formatted = place.address.formatted,
        city = place.address.city,
        state = place.address.state,
        country = place.address.country,
        zipCode = place.address.zipCode,
        latitude = place.address.coordinates.latitude,
        longitude = place.address.coordinates.longitude,
    )

    // The places repository reads and writes the store's Place as it is.
    fun toDomain(place: Place?): Place? = place

    fun toModel(place: Place): Place = place
}
