/*
 * Managed-device settings of this device: member role, login state, allowed apps and their timers
 * (DataStore), and the usage-screen and automatic-block switches (shared preferences).
 */
package com.motorola.spaces.sharedprefs.datasource

import kotlinx.coroutines.flow.Flow

interface ManagedDeviceDataSource {

    suspend fun clearPreferences()

    suspend fun setUserLogged(isLogged: Boolean)

    val isUserLogged: Flow<Boolean>

    fun setCouldBlockUsageScreen(couldBlock: Boolean)

    fun getCouldBlockUsageScreen(): Boolean

    suspend fun getAppsListTimer(): Flow<List<Pair<String, Long>>>

    suspend fun setAppsListTimer(appsList: List<Pair<String, Long>>)

    fun isManaged(): Flow<Boolean>

    fun isAutomaticBlockEnable(): Boolean

    suspend fun getAllowedApps(): Flow<List<String>>

    suspend fun setManaged(managed: Boolean)

    suspend fun setAllowedApps(allowedApps: ArrayList<String>)

    fun setAutomaticBlockStatus(enabled: Boolean)
}
