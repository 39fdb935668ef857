/*
 * Merges four screen time values from a separate preferences file into the DataStore this
 * migration belongs to, then discards that file. DataStore asks shouldMigrate first, runs migrate
 * only on true, and calls cleanUp once the merged preferences are written. The old file's
 * existence is the only trigger, so once cleanUp deletes it the migration stops running.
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
import com.motorola.spaces.sharedprefs.datasource.ManagedScreenTimeDataSourceImpl
import kotlinx.coroutines.flow.first

class ScreenTimeMigration(context: Context) : DataMigration<Preferences> {

    private val file = context.dataStoreFile("screen_time.preferences_pb")

    /**
     * Created on first use, so a shouldMigrate call on its own never opens the old file as a
     * store.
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

        // Each key is copied on its own. A present value replaces the one in currentData and a
        // missing one leaves it as is, so a partly filled old file merges only what it holds.
        prefs[ManagedScreenTimeDataSourceImpl.dailyScreenTimeKey]?.let {
            currValues[ManagedScreenTimeDataSourceImpl.dailyScreenTimeKey] = it
        }

        prefs[ManagedScreenTimeDataSourceImpl.dailyConsumedTimeKey]?.let {
            currValues[ManagedScreenTimeDataSourceImpl.dailyConsumedTimeKey] = it
        }

        prefs[ManagedScreenTimeDataSourceImpl.dailyResetKey]?.let {
            currValues[ManagedScreenTimeDataSourceImpl.dailyResetKey] = it
        }

        prefs[ManagedScreenTimeDataSourceImpl.dateBeforeShutdownKey]?.let {
            currValues[ManagedScreenTimeDataSourceImpl.dateBeforeShutdownKey] = it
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
