// What saving a place gives: the saved place with its new id, a place of that name already saved, or no connection.
package com.motorola.repository.repository

import com.motorola.repository.model.Place

sealed class PlaceResult {
    data class Success(val place: Place) : PlaceResult()

    object AlreadyExists : PlaceResult()

    object ConnectionFailure : PlaceResult()
}
