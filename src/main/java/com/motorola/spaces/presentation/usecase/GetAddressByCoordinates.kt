/*
 * Turns latitude and longitude into at most one Address, returning null on failure. lookupAddress
 * picks the path by platform version. On Android 13 and later it uses the listener-based geocoder
 * call, polled by getAddress. Older versions use the blocking deprecated call, with errors logged
 * and mapped to null. findAddress is only an alias for lookupAddress.
 */
package com.motorola.spaces.presentation.usecase

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import geocoding.AddressListener
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

class GetAddressByCoordinates(context: Context) {

    private val context: Context = context

    @Suppress("DEPRECATION")
    suspend fun lookupAddress(latitude: Double, longitude: Double): Address? {
        val geocoder = Geocoder(context)

        // From Android 13 the listener overload is used, so the deprecated blocking overload below
        // runs only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return getAddress(geocoder, latitude, longitude)

        return try {
            // A maximum of one result is asked for, so firstOrNull returns that address, or null
            // when the list is empty.
            val addressList: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)
            if (addressList == null) {
                Log.e("SP.Spaces", "GetAddressByCoordinates, failed to find addresses the provided coordinates")
                null
            } else {
                addressList.firstOrNull()
            }
        } catch (e: IllegalArgumentException) {
            Log.e("SP.Spaces", "GetAddressByCoordinates, failed to find location because of invalid coordinates")
            null
        } catch (e: IOException) {
            Log.e("SP.Spaces", "GetAddressByCoordinates, failed to find location because of a network related problem")
            null
        }
    }

    suspend fun findAddress(latitude: Double, longitude: Double): Address? = lookupAddress(latitude, longitude)

    // Polls once a second for the asynchronous geocoder result, giving up after about 30 tries.
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private suspend fun getAddress(geocoder: Geocoder, latitude: Double, longitude: Double): Address? {
        try {
            val result = Ref.ObjectRef<Address?>()

            var loopCount = 0
            // AddressListener is given result, which the loop reads. Polling stops as soon as
            // result.element is non-null.
            geocoder.getFromLocation(latitude, longitude, 1, AddressListener(result))
            // loopCount is checked from 0 through 30, so at most 31 one-second delays pass before
            // giving up.
            while (result.element == null && loopCount <= 30) {
                delay(1.seconds)
                loopCount++
            }
            // This is null when no address was set within the polling window.
            return result.element
        } catch (e: IllegalArgumentException) {
            Log.e("SP.Spaces", "GetAddressByCoordinates, failed to find location because of invalid coordinates")
            return null
        }
    }
}
