// The distance to a place's coordinates as the places repository keeps them.
package com.motorola.spaces.presentation.ui.places.selectedplace

import com.motorola.repository.model.Coordinates
import com.motorola.spaces.core.model.Coordinate
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace

suspend operator fun DistanceToPlace.invoke(coordinates: Coordinates): Float? =
    invoke(Coordinate(coordinates.latitude, coordinates.longitude))
