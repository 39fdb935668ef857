/*
 * The managed device's own control state, as ManagedDeviceRepositoryImpl reads it: the role, allowed apps and app
 * timers that the shared-prefs module's ManagedDeviceDataSource keeps, and beside them the local block and timer
 * switches and the blocked apps.
 */
package com.motorola.repository.repository

import android.content.Context
import android.content.SharedPreferences
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSource
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Implements LocalDataSource in three places. The managed flag, automatic block, app timers and
 * allowed apps go to ManagedDeviceDataSource. The local block and timer switches go to the shared
 * preferences file. The blocked apps are read from the DataStore.
 */
class ManagedDeviceLocalDataSource(
    private val store: ManagedDeviceDataSource,
    private val dataStoreProvider: DataStoreProvider,
    context: Context,
) : LocalDataSource {
    // The file ManagedDeviceDataSourceImpl keeps its switches in.
    private val preferences = context.getSharedPreferences("managed_device_preferences", Context.MODE_PRIVATE)

    /**
     * Blocks the calling thread until the store's managed flow yields its first value.
     */
    override fun isManaged(): Boolean = runBlocking { store.isManaged().first() }

    /**
     * The pairing state is the managed flag itself, emitted on every change.
     */
    override fun pairingStateFlow(): Flow<Boolean> = store.isManaged()

    override suspend fun setManaged(managed: Boolean) = store.setManaged(managed)

    override suspend fun setAutomaticBlockStatus(newStatus: Boolean) = store.setAutomaticBlockStatus(newStatus)

    /**
     * Writes the same store value as setAutomaticBlockStatus, so the local and remote automatic
     * block cannot differ.
     */
    override suspend fun setLocalAutomaticBlock(newStatus: Boolean) = store.setAutomaticBlockStatus(newStatus)

    override suspend fun getAutomaticBlockStatus(): Boolean = store.isAutomaticBlockEnable()

    /**
     * Re-reads the store's value on any change to the preferences file, so it may emit the same
     * value more than once.
     */
    override fun observeAutomaticBlock(): Flow<Boolean> = flagFlow { store.isAutomaticBlockEnable() }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    override fun setLocalBlock(newStatus: Boolean) = preferences.edit().putBoolean(LOCAL_BLOCK, newStatus).apply()

    override fun isLocalBlockOn(): Boolean = preferences.getBoolean(LOCAL_BLOCK, false)

    override suspend fun getAppScreenTimes(): Flow<List<Pair<String, Long>>> = store.getAppsListTimer()

    override suspend fun saveAppScreenTimes(screenTimes: List<Pair<String, Long>>) = store.setAppsListTimer(screenTimes)

    /**
     * Emits the timer switch now and again after each change to the file.
     */
    override fun observeTimerStatus(): Flow<Boolean> = flagFlow { preferences.getBoolean(TIMER_ENABLED, false) }

    override suspend fun setTimerEnabled(enabled: Boolean) = preferences.edit().putBoolean(TIMER_ENABLED, enabled).apply()

    override suspend fun saveAllowedPackages(apps: ArrayList<String>) = store.setAllowedApps(apps)

    /**
     * A missing blocked-apps key in the DataStore gives an empty list.
     */
    override suspend fun observeBlockedApps(): Flow<List<String>> = dataStoreProvider.getDataStore().data
        .map { it[ManagedDeviceDataSourceImpl.appsBlockedListKey]?.toList() ?: listOf() }

    // The switch's value now and after each change of the file.
    private fun flagFlow(read: () -> Boolean): Flow<Boolean> = callbackFlow {
        // The changed key is ignored: every change to the file re-reads and sends the switch.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(read()) }
        // The current value is sent before the listener is registered, so a collector gets the
        // state right away, not only after the next change.
        trySend(read())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // The listener is removed when the collector stops, so a finished collection leaves
        // nothing registered on the file.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private companion object {
        /**
         * Stored in the same file as ManagedDeviceDataSourceImpl's switches, so the names must not
         * clash with its keys.
         */
        const val LOCAL_BLOCK = "local_block"
        const val TIMER_ENABLED = "timer_enabled"
    }
}
