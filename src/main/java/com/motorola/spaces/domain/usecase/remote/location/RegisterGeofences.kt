/*
 * Rebuilds the registered geofences from the stored entries when location is enabled. It removes
 * every existing geofence first, then adds one region per geofence id.
 */
package com.motorola.spaces.domain.usecase.remote.location

import gb.GeofenceRegion
import rb.LocationRepository2

class RegisterGeofences(private val repository: LocationRepository2) {

    suspend fun registerGeofences(): Boolean {
        // With location off, nothing is removed or added, and the caller gets false.
        if(!repository.isLocationEnabled()) {
            return false
        }

        // Clearing first means ids that are no longer stored, or no longer have an alert enabled,
        // stop being registered.
        repository.removeAllGeofences()

        val geofences = getGeofences()

        return repository.addGeofences(geofences)
    }

    suspend fun getGeofences(): List<GeofenceRegion> {
        // One region per geofence id, skipped when none of its entries has an alert enabled
        return repository
            .getGeofenceEntries()
            .groupBy { it.geofenceId }
            .mapNotNull { (id, entries) ->
            if(entries.none { it.enterEnabled || it.exitEnabled }) {
                null
            } else {
                // Coordinates come from the group's first entry. For example, two entries with id
                // 7 produce a single region "7" at the first entry's position.
                GeofenceRegion(id.toString(), entries.first().latitude, entries.first().longitude,
                    true, true, true)
            }
        }
    }
}
