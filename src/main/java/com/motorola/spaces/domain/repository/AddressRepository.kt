/*
 * The family's saved places: reading, updating and deleting them (PlacesRepositoryImpl serves it).
 * Alert and save members wait for their model types (place alert, save result), which exist nowhere yet.
 */
package com.motorola.spaces.domain.repository

import com.motorola.repository.model.Place
import kotlinx.coroutines.flow.Flow

interface AddressRepository {

    fun getSavedPlaces(): Flow<List<Place>>

    fun clearCache()

    suspend fun getPlaceFromSuggestion(suggestion: String): Place?

    suspend fun getPlace(id: Long): Place?

    suspend fun deletePlace(place: Place): Boolean

    /** Same as [deletePlace]; the selected-place screen calls it by this name. */
    suspend fun delete(place: Place): Boolean = deletePlace(place)

    suspend fun updatePlace(place: Place): Boolean
}
