// This device's last known position from the platform location service (nothing when the location permission is not granted).
package com.motorola.repository.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocationProviderImpl(private val context: Context) : LocationProvider {

    /**
     * The lint warning is suppressed because getLastKnownLocation only runs after the permission
     * check below.
     */
    @SuppressLint("MissingPermission")
    override fun locationUpdates(): Flow<Location> = flow {
        // Either fine or coarse location permission is enough to read a last known position.
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Without either permission, the flow completes without emitting anything.
        if (granted) {
            val manager = context.getSystemService(LocationManager::class.java)
            // Asks each enabled provider for its last fix, drops providers that have none and
            // emits only the newest. For example, gps at time 1000 and network at 2000 emit the
            // network fix. When no provider has a fix, nothing is emitted.
            manager?.getProviders(true)?.mapNotNull { manager.getLastKnownLocation(it) }
                ?.maxByOrNull { it.time }?.let { emit(it) }
        }
    }
}
