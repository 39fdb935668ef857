/*
 * What this device knows about its own enrolment: whether an MDM provisioned it and whether it is
 * subscribed to the family hub's push messages.
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.LinkedDevice
import com.motorola.spaces.domain.model.LoginRequest
import kotlinx.coroutines.flow.Flow

interface DeviceRepository {

    suspend fun isProvisionedDevice(): Boolean

    suspend fun isSubscribed(): Boolean

    fun observeLinkedDevice(): Flow<LinkedDevice>
    fun observeLoginRequest(): Flow<LoginRequest>

    /** This device's pairing with a PC. */
    fun getPairings(): Flow<com.motorola.spaces.domain.model.Pairings>
}
