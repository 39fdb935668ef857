/*
 * Moves the member role value out of its own preferences file into the DataStore this migration is
 * attached to, then removes the old file. DataStore calls shouldMigrate first, calls migrate only
 * if that returns true, and calls cleanUp after the merged result is saved.
 */
package com.motorola.spaces.sharedprefs.datastore.migrations

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.motorola.spaces.sharedprefs.datastore.PreferencesFileSerializer as PreferencesSerializer
import androidx.datastore.preferences.core.edit
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSourceImpl
import kotlinx.coroutines.flow.first

class RoleMigration(context: Context) : DataMigration<Preferences> {

    private val file = context.dataStoreFile("member_role.preferences_pb")

    /**
     * The store is created lazily, so when the file is absent, shouldMigrate returns without
     * opening a store for it.
     */
    private val dataStore: DataStore<Preferences> by lazy {
        MultiProcessDataStoreFactory.create(
                serializer = PreferencesSerializer,
                produceFile = { file }
        )
    }

    override suspend fun migrate(currentData: Preferences): Preferences {
        val prefs = dataStore.data.first()

        val currValues = currentData.toMutablePreferences()

        // A role in the old file overwrites any role already in currentData; if the old file lacks
        // one, currentData comes back unchanged.
        prefs[ManagedDeviceDataSourceImpl.memberRoleKey]?.let {
            currValues[ManagedDeviceDataSourceImpl.memberRoleKey] = it
        }
        return currValues.toPreferences()
    }

    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        // if the file still exists, we should migrate it to the main prefs
        return file.exists()
    }

    override suspend fun cleanUp() {
        dataStore.edit { it.clear() }
        file.delete()
    }
}
