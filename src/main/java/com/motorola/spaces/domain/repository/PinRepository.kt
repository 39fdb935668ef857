/*
 * The PIN that guards the app's settings on a member's device: the stored PIN, its length, and
 * the family hub's master PIN that unlocks a device whose PIN was forgotten.
 */
package com.motorola.spaces.domain.repository

interface PinRepository {

    suspend fun resetPin()

    fun getPinLength(): Int

    fun getMaxPinLength(): Int = getPinLength()

    fun pinLength(): Int = getPinLength()

    suspend fun getPin(): String?

    suspend fun storedPin(): String? = getPin()

    suspend fun setPin(pin: String)

    /** Whether [pin] is the master PIN the family hub gave for this device. */
    suspend fun isMasterPin(pin: Int): Boolean

    suspend fun isPinBlocked(pin: Int): Boolean = isMasterPin(pin)
}
