/*
 * The family's saved places: reading, updating and deleting them (PlacesRepositoryImpl serves it).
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

    suspend fun savePlace(place: Place, alerts: ArrayList<com.motorola.repository.repository.PlaceAlertRequest>): com.motorola.repository.repository.PlaceResult

    suspend fun getPlaceSuggestions(request: com.motorola.motoaccount.sdk.search.SuggestionRequest): com.motorola.motoaccount.sdk.results.SuggestionsResult

    /** Same as [getPlaceSuggestions]; the search screen calls it by this name. */
    suspend fun searchSuggestions(request: com.motorola.motoaccount.sdk.search.SuggestionRequest): com.motorola.motoaccount.sdk.results.SuggestionsResult = getPlaceSuggestions(request)

    suspend fun getPlaceAlerts(placeId: Long): List<com.motorola.repository.repository.PlaceAlertRequest>

    suspend fun updatePlaceAlert(alert: com.motorola.repository.repository.PlaceAlertRequest): Boolean

    suspend fun createPlaceAlert(alert: com.motorola.repository.repository.PlaceAlertRequest)
}
