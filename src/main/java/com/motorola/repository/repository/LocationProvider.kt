// Where this device is, as the places search uses it to rank suggestions by distance.
package com.motorola.repository.repository

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationProvider {
    fun locationUpdates(): Flow<Location>
}
