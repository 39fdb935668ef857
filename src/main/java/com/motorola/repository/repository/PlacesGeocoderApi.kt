/*
 * Place suggestions from the platform geocoder: the typed text is looked up (in the preferred map area when one is
 * given), each address found is a suggestion, kept until the next lookup so the place it stands for can be opened.
 */
package com.motorola.repository.repository

import android.content.Context
import android.location.Geocoder
import android.os.Build
import com.motorola.repository.model.Address
import com.motorola.repository.model.Coordinates
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceSuggestion
import com.motorola.repository.model.PlaceType
import com.motorola.repository.model.SuggestionConstraint
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import android.location.Address as FoundAddress

/**
 * Suggestions and the places they open share the found map. Each lookup replaces the map's
 * contents, so a suggestion id from an earlier lookup no longer opens a place after a newer lookup
 * or clearCache.
 */
class PlacesGeocoderApi(context: Context) : PlacesApi {

    val geocoder = Geocoder(context)

    /**
     * Keyed by idOf, the address's "latitude,longitude" text. Every access locks on the map
     * itself, so placeFromSuggestion never sees a lookup's clear-and-refill half done.
     */
    private val found = mutableMapOf<String, FoundAddress>()

    override suspend fun getPlaceSuggestions(constraint: SuggestionConstraint): APIResult {
        // When the device has no geocoder backend, this is reported as a connection failure, the
        // same as an I/O error during the lookup.
        if (!Geocoder.isPresent()) return APIResult.ConnectionFailure
        val addresses = try {
            lookUp(constraint)
        } catch (e: IOException) {
            return APIResult.ConnectionFailure
        }
        synchronized(found) {
            found.clear()
            // Two addresses at the same coordinates share an id, so the later one wins in the map,
            // while both still appear in the suggestion list.
            addresses.forEach { found[idOf(it)] = it }
        }
        return APIResult.Success(APIResponse.PlaceSuggestions(addresses.map { address ->
            val distance = constraint.coordinate?.let { from ->
                FloatArray(1).also {
                    // distanceBetween writes the distance in metres into the first slot of the
                    // one-element array, which is then read back. When the constraint has no
                    // coordinate, the distance is null.
                    android.location.Location.distanceBetween(from.latitude, from.longitude, address.latitude, address.longitude, it)
                }[0]
            }
            // The suggestion's id is the key placeFromSuggestion looks up later. Its name falls
            // back as nameOf describes.
            PlaceSuggestion(idOf(address), nameOf(address), address.getAddressLine(0), distance)
        }))
    }

    override fun placeFromSuggestion(suggestion: String): Flow<Place> = flow {
        // An id that is unknown, or cleared since, makes the flow complete without emitting
        // anything.
        synchronized(found) { found[suggestion] }?.let { emit(toPlace(it)) }
    }

    override fun clearCache() {
        synchronized(found) { found.clear() }
    }

    private suspend fun lookUp(constraint: SuggestionConstraint): List<FoundAddress> {
        val bounds = constraint.bounds
        // From API 33 the listener form of the lookup is used, suspending until the listener
        // fires. onError becomes an IOException, so getPlaceSuggestions maps it to
        // ConnectionFailure, like I/O errors from the blocking form.
        if (Build.VERSION.SDK_INT >= 33) {
            return suspendCancellableCoroutine { continuation ->
                val listener = object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<FoundAddress>) = continuation.resume(addresses)

                    override fun onError(errorMessage: String?) = continuation.resumeWithException(IOException(errorMessage))
                }
                if (bounds == null) {
                    geocoder.getFromLocationName(constraint.query, MAX_RESULTS, listener)
                } else {
                    geocoder.getFromLocationName(
                        constraint.query, MAX_RESULTS, bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude, listener,
                    )
                }
            }
        }
        // Below API 33 the blocking call runs on the IO dispatcher, and a null list becomes an
        // empty one.
        return withContext(Dispatchers.IO) {
            @Suppress("DEPRECATION")
            if (bounds == null) {
                geocoder.getFromLocationName(constraint.query, MAX_RESULTS)
            } else {
                geocoder.getFromLocationName(
                    constraint.query, MAX_RESULTS, bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude,
                )
            }.orEmpty()
        }
    }

    /**
     * For example, an address at 41.9, 12.5 gets the id "41.9,12.5".
     */
    private fun idOf(address: FoundAddress) = "${address.latitude},${address.longitude}"

    /**
     * Uses the feature name, then the first address line, then the coordinate text, so the name is
     * never null.
     */
    private fun nameOf(address: FoundAddress) = address.featureName ?: address.getAddressLine(0) ?: idOf(address)

    /**
     * The opened place has id 0 and type OTHER; only its name and address come from the geocoder.
     */
    private fun toPlace(address: FoundAddress) = Place(
        id = 0,
        type = PlaceType.OTHER,
        name = nameOf(address),
        address = Address(
            street = address.thoroughfare,
            district = address.subLocality,
            number = address.subThoroughfare,
            formatted = address.getAddressLine(0),
            city = address.locality,
            state = address.adminArea,
            country = address.countryName,
            zipCode = address.postalCode,
            coordinates = Coordinates(address.latitude, address.longitude),
        ),
    )

    private companion object {
        // Caps each lookup at five addresses, and so at five suggestions.
        const val MAX_RESULTS = 5
    }
}
