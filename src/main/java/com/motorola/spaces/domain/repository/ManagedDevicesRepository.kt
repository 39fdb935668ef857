/*
 * The state of a managed (child) device: whether it is managed and paired, its allowed and blocked
 * apps, its app timers and its automatic blocking of new apps.
 */
package com.motorola.spaces.domain.repository

import kotlinx.coroutines.flow.Flow

interface ManagedDevicesRepository {

    fun isManaged(): Boolean

    /** True while this device is paired as a managed device. */
    fun pairingStateFlow(): Flow<Boolean>

    suspend fun setManagedDevice(managed: Boolean)

    /** Marks this device managed and tells the family hub. */
    suspend fun updateManagedDevice(managed: Boolean)

    /** Tells the family hub whether usage access is granted. */
    suspend fun updateUsageAccess(granted: Boolean)

    suspend fun setAutomaticBlockStatus(newStatus: Boolean)

    suspend fun getAutomaticBlockStatus(): Boolean

    fun observeAutomaticBlock(): Flow<Boolean>

    fun setLocalBlock(newStatus: Boolean)

    fun isLocalBlockOn(): Boolean

    suspend fun getAppScreenTimes(): Flow<List<Pair<String, Long>>>

    fun observeTimerStatus(): Flow<Boolean>

    suspend fun setTimerEnabled(enabled: Boolean)

    suspend fun saveAllowedPackages(apps: ArrayList<String>)

    suspend fun updateAllowedAppsList()

    suspend fun observeBlockedApps(): Flow<List<String>>
}
