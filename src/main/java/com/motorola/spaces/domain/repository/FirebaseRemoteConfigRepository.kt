/*
 * Feature switches read from Firebase Remote Config.
 */
package com.motorola.spaces.domain.repository

interface FirebaseRemoteConfigRepository {

    /** Whether remote availability is decided by Remote Config rather than by the cloud. */
    suspend fun isRemoteConfigEnabled(): Boolean

    suspend fun fetchRemoteAvailability(): Boolean

    suspend fun isDeviceOwnerFeatureAvailable(): Boolean

    suspend fun isIosPairingFeatureAvailable(): Boolean
}
