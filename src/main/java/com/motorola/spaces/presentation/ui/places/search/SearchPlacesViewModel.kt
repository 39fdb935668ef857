// The place-search screen's state: the typed query, up to three suggestions, the saved places and errors.
package com.motorola.spaces.presentation.ui.places.search

import address.AddressFormatter
import address.CoordinateValidator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLngBounds
import com.motorola.motoaccount.sdk.model.Suggestion
import com.motorola.spaces.domain.model.Place
import com.motorola.spaces.domain.repository.AddressRepository
import com.motorola.spaces.presentation.ui.places.model.PlacesErrors
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * The fields are public or internal because the fragment, SearchTextWatcher and the collectors
 * read and write them directly.
 */
class SearchPlacesViewModel(
    val repository: AddressRepository,
    val coordinateValidator: CoordinateValidator,
    val addressFormatter: AddressFormatter,
    val distanceToPlace: DistanceToPlace,
) : ViewModel() {
    val suggestions = MutableLiveData<List<Suggestion>>()
    /**
     * SelectedPlaceObserver opens the place when this becomes non-null; null opens nothing.
     */
    val selectedPlace = MutableLiveData<Place?>()
    val savedLocations = MutableLiveData<List<Place>>()
    /**
     * A null value means there is no error to show.
     */
    val errors = MutableLiveData<PlacesErrors?>()

    internal val mutex = Mutex()
    internal var currentQuery = ""
    /**
     * SearchTextWatcher writes the latest text here before it launches handleSuggestionRequest.
     * Both queries start empty.
     */
    internal var newQuery = ""
    internal var suggestionJob: Job? = null

    /** The area suggestions are looked up in first, when the caller gave one. */
    var bounds: LatLngBounds? = null
        /**
         * Only setSearchBias can change bounds. It starts null, and nothing here sets it back to
         * null.
         */
        private set

    fun setSearchBias(bounds: LatLngBounds) {
        this.bounds = bounds
    }

    /**
     * Returns whatever the repository gives for the id, including null.
     */
    suspend fun getPlace(placeId: Long): Place? = repository.getPlace(placeId)

    /**
     * The same lookup as above, but by a suggestion's text instead of an id.
     */
    suspend fun getPlace(suggestion: String): Place? = repository.getPlaceFromSuggestion(suggestion)
}
