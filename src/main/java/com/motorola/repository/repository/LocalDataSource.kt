/*
 * What a managed (child) device keeps about its own control: whether it is managed and paired,
 * automatic and local blocking, the timer and the allowed apps with their screen times.
 * The database module also binds its stores under this name, so the session's local stores can
 * be found together.
 */
package com.motorola.repository.repository

import kotlinx.coroutines.flow.Flow

interface LocalDataSource {
    fun isManaged(): Boolean
    fun pairingStateFlow(): Flow<Boolean>
    suspend fun setManaged(managed: Boolean)
    suspend fun setAutomaticBlockStatus(newStatus: Boolean)
    suspend fun setLocalAutomaticBlock(newStatus: Boolean)
    suspend fun getAutomaticBlockStatus(): Boolean
    fun observeAutomaticBlock(): Flow<Boolean>
    fun setLocalBlock(newStatus: Boolean)
    fun isLocalBlockOn(): Boolean
    suspend fun getAppScreenTimes(): Flow<List<Pair<String, Long>>>
    suspend fun saveAppScreenTimes(screenTimes: List<Pair<String, Long>>)
    fun observeTimerStatus(): Flow<Boolean>
    suspend fun setTimerEnabled(enabled: Boolean)
    suspend fun saveAllowedPackages(apps: ArrayList<String>)
    suspend fun observeBlockedApps(): Flow<List<String>>
}
