// The place-suggestion service: suggestions for typed text, the place a suggestion stands for, and the cache of the last lookup.
package com.motorola.repository.repository

import com.motorola.repository.model.Place
import com.motorola.repository.model.SuggestionConstraint
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.flow.Flow

interface PlacesApi {
    /** APIResult.Success carries APIResponse.PlaceSuggestions. */
    suspend fun getPlaceSuggestions(constraint: SuggestionConstraint): APIResult

    fun placeFromSuggestion(suggestion: String): Flow<Place>

    fun clearCache()
}
