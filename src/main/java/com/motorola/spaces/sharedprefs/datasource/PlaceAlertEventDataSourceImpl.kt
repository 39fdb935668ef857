/*
 * Keeps a stored place id and the set of entered geofence ids in private shared preferences,
 * holding the set in memory as well and publishing it on a replaying shared flow. Every change to
 * the set goes through saveEnteredPlaces, which writes a copy to preferences and emits that same
 * copy. As a result, collectors and storage agree after each call.
 */
package com.motorola.spaces.sharedprefs.datasource

import android.content.Context
import android.content.SharedPreferences
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.spaces.sharedprefs.datasource.PlaceAlertEventSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class PlaceAlertEventDataSourceImpl(context: Context) :
    PlaceAlertEventSource, FamilyMemberFlowSource {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("place_alert_event", Context.MODE_PRIVATE)

    /**
     * Read once at construction and copied into a mutable set; after that this copy is the source
     * of truth and is written back whole on each change.
     */
    private val enteredPlaces =
        (preferences.getStringSet("entered_places", emptySet()) ?: emptySet()).toMutableSet()

    /**
     * With replay 1 and DROP_OLDEST, only the newest snapshot is kept, emit never suspends, and a
     * late collector still receives the latest set.
     */
    private val enteredPlacesFlow: MutableSharedFlow<Set<String>> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun savePlaceId(placeId: Long) {
        preferences.edit().putLong("place_id", placeId).apply()
    }

    override fun getPlaceId(): Long? {
        // -1 is the absent marker, so a saved id of -1 also reads back as null.
        val id = preferences.getLong("place_id", -1)
        return if (id == -1L) null else id
    }

    override suspend fun addEnteredPlace(placeGeoFenceId: String) {
        enteredPlaces.add(placeGeoFenceId)
        saveEnteredPlaces()
    }

    override suspend fun removeEnteredPlace(placeGeoFenceId: String) {
        enteredPlaces.remove(placeGeoFenceId)
        saveEnteredPlaces()
    }

    override suspend fun getEnteredAreas(): Flow<Set<String>> {
        // Emitting first fills the replay cache, so a new collector gets the current set at once
        // even if nothing has changed yet.
        saveEnteredPlaces()
        return enteredPlacesFlow
    }

    override suspend fun clearEnteredPlaces() {
        enteredPlaces.clear()
        preferences.edit().remove("entered_places").apply()
        saveEnteredPlaces()
    }

    override suspend fun reset() {
        preferences.edit().clear().apply()
        // The preferences clear also drops place_id; clearEnteredPlaces then empties the set in
        // memory and emits an empty set to collectors.
        clearEnteredPlaces()
    }

    // Persists the current set and publishes it to collectors.
    private suspend fun saveEnteredPlaces() {
        // The copy is what gets stored and emitted, so later changes to enteredPlaces cannot alter
        // an already published value.
        val snapshot = enteredPlaces.toSet()
        preferences.edit().putStringSet("entered_places", snapshot).apply()
        enteredPlacesFlow.emit(snapshot)
    }

}
