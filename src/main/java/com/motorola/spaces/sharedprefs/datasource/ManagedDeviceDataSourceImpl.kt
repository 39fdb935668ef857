/*
 * Keeps managed-device settings in two stores. A DataStore from the provider holds the member
 * role, the login flag, the allowed apps and the per-app timers; suspend setters write it through
 * edit and getters map its data Flow, with two of them passed through CooldownTimer.wrapFlow. A
 * private SharedPreferences file holds two booleans that are read and written synchronously.
 */
package com.motorola.spaces.sharedprefs.datasource

import com.motorola.spaces.sharedprefs.datasource.FlowAdapters as CooldownTimer
import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

class ManagedDeviceDataSourceImpl(
    context: Context,
    dataStoreProvider: DataStoreProvider,
) : ManagedDeviceDataSource, FamilyMemberFlowSource {
    private val sharedPreferences =
        context.getSharedPreferences(
            "managed_device_preferences",
            Context.MODE_PRIVATE,
        )
    private val dataStore = dataStoreProvider.getDataStore()

    /**
     * Removes only these four DataStore keys; the two SharedPreferences booleans keep their
     * values.
     */
    override suspend fun clearPreferences() {
        dataStore.edit {
            it.remove(memberRoleKey)
            it.remove(appsAllowedListKey)
            it.remove(memberLoginKey)
            it.remove(appsTimerListKey)
        }
    }

    override suspend fun setUserLogged(isLogged: Boolean) {
        dataStore.edit(ManagedDeviceDataSourceImplSetUserLoggedClosure2(isLogged))
    }

    override val isUserLogged: Flow<Boolean>
        get() =
            CooldownTimer.wrapFlow(
                dataStore.data.map {
                    // A missing login key reads as logged in, so the Flow emits true until
                    // setUserLogged stores a value.
                    it[memberLoginKey] ?: true
                },
            )

    override fun setCouldBlockUsageScreen(couldBlock: Boolean) {
        // apply() writes to disk in the background, but a later getCouldBlockUsageScreen in the
        // same process already sees the new value.
        sharedPreferences.edit().putBoolean(couldBlockUsageScreenKey, couldBlock).apply()
    }

    override fun getCouldBlockUsageScreen(): Boolean =
        sharedPreferences.getBoolean(couldBlockUsageScreenKey, false)

    // Each entry is stored as "name,value".
    override suspend fun getAppsListTimer(): Flow<List<Pair<String, Long>>> =
        dataStore.data.map {
            val list = mutableListOf<Pair<String, Long>>()
            // With no stored set, forEach never runs and the Flow emits an empty list.
            it[appsTimerListKey]?.forEach {
                // The first comma part is the name and the last is parsed as Long, so "chat,3600"
                // becomes ("chat", 3600); a name containing commas keeps only its first part, and
                // a non-numeric last part throws.
                list.add(it.split(",").first() to it.split(",").last().toLong())
            } ?: listOf<String>()
            list
        }

    override suspend fun setAppsListTimer(appsList: List<Pair<String, Long>>) {
        val list = mutableListOf<String>()
        appsList.forEach {
            // Builds the "name,value" form that getAppsListTimer splits back apart.
            list.add("${it.first},${it.second}")
        }
        dataStore.edit(ManagedDeviceDataSourceImplSetAppsListTimerClosure3(list))
    }

    override fun isManaged(): Flow<Boolean> =
        CooldownTimer.wrapFlow(
            dataStore.data.map {
                // A missing role key reads as not managed.
                it[memberRoleKey] ?: false
            },
        )

    /**
     * Defaults to enabled until setAutomaticBlockStatus stores false.
     */
    override fun isAutomaticBlockEnable(): Boolean = sharedPreferences.getBoolean(automaticBlockStatusKey, true)

    override suspend fun getAllowedApps(): Flow<List<String>> =
        dataStore.data.map { it[appsAllowedListKey]?.toList() ?: listOf() }

    override suspend fun setManaged(managed: Boolean) {
        dataStore.edit(ManagedDeviceDataSourceImplSetManagedClosure2(managed))
    }

    override suspend fun setAllowedApps(allowedApps: ArrayList<String>) {
        dataStore.edit(ManagedDeviceDataSourceImplSetAllowedAppsClosure2(allowedApps))
    }

    override fun setAutomaticBlockStatus(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(automaticBlockStatusKey, enabled).apply()
    }

    /**
     * Stored data is looked up by these key names, so renaming one loses values already saved
     * under the old name.
     */
    companion object {
        val memberRoleKey = booleanPreferencesKey("member_role")
        val appsBlockedListKey = stringSetPreferencesKey("apps_blocked_list")
        val appsAllowedListKey = stringSetPreferencesKey("apps_allowed_list")
        val appsTimerListKey = stringSetPreferencesKey("apps_timer_list")
        val memberLoginKey = booleanPreferencesKey("member_login")
        private const val couldBlockUsageScreenKey = "could_block_usage_screen"
        private const val automaticBlockStatusKey = "automatic_block_status"
    }
}
