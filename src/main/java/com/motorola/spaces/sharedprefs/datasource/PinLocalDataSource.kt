/*
 * The PIN kept on the device.
 */
package com.motorola.spaces.sharedprefs.datasource

interface PinLocalDataSource {

    fun release()

    suspend fun clear()

    suspend fun clearPin()

    suspend fun getPIN(): String?

    suspend fun updatePIN(pin: String)
}
