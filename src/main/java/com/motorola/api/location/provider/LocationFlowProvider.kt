// This device's location updates from the fused location provider, as a flow (the caller holds the location permission).
// A device without Google Play services has no fused provider: there the platform's location providers give them.
package com.motorola.api.location.provider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Both flows are cold: nothing is registered until collection starts, each collector gets its own
 * registration, and cancelling the collection removes it.
 */
class LocationFlowProvider(private val context: Context) {

    /**
     * The check runs on every call; any status but SUCCESS, such as missing or outdated Play
     * services, picks the platform flow.
     */
    fun getLocationFlow(): Flow<Location> =
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            fusedLocationFlow()
        } else {
            platformLocationFlow()
        }

    /**
     * No permission check happens here, so the location permission must be granted before the flow
     * is collected.
     */
    @SuppressLint("MissingPermission")
    private fun fusedLocationFlow(): Flow<Location> = callbackFlow {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Only the newest fix of a batched result is sent; if trySend fails because the
                // buffer is full or the channel is closed, that fix is dropped.
                result.lastLocation?.let { trySend(it) }
            }
        }
        client.requestLocationUpdates(
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build(),
            callback,
            Looper.getMainLooper(),
        )
        // callbackFlow fails if its block ends without awaitClose; this keeps updates running
        // until the collector cancels.
        awaitClose { client.removeLocationUpdates(callback) }
    }

    // The newest last known location of the enabled providers first, then their updates.
    @SuppressLint("MissingPermission")
    private fun platformLocationFlow(): Flow<Location> = callbackFlow {
        val manager = context.getSystemService(LocationManager::class.java)
        val providers = manager?.getProviders(true).orEmpty()
        // Example: cached fixes with times 1000 and 2000 send only the 2000 one; with no cached
        // fix nothing is sent before the first update.
        providers.mapNotNull { manager?.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { trySend(it) }
        val listener = LocationListener { trySend(it) }
        // The enabled providers are read once, so a provider turned on later is not added; a
        // minDistance of 0f means no distance filter.
        providers.forEach { manager?.requestLocationUpdates(it, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper()) }
        // One removeUpdates call unregisters the shared listener from every provider.
        awaitClose { manager?.removeUpdates(listener) }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 10_000L
    }
}
