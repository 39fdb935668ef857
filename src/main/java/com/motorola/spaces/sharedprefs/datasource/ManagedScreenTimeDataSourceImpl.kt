/*
 * Keeps daily screen-time figures (allowance, bonus, consumed time, bonus consumed time, a reset
 * flag and a date string) as separate entries in one Preferences DataStore. Each writer runs a
 * single edit transaction. Each reader maps the store's data flow to one key and substitutes 0 or
 * false when that key is absent. A shared Mutex orders the consumed-time write, the reset write
 * and the creation of the consumed-time flows.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import com.motorola.spaces.sharedprefs.datasource.ScreenTimeDataSource

import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

import com.motorola.spaces.core.extensions.toFlow

/**
 * Concrete implementation of [ScreenTimeDataSource] using DataStore Preferences for managed screen time data.
 */
internal class ManagedScreenTimeDataSourceImpl (dataStoreProvider: DataStoreProvider) : ScreenTimeDataSource, FamilyMemberFlowSource {

    /**
     * The store is fetched once at construction, so every method reads and writes the same
     * DataStore instance.
     */
    private val dataStore = dataStoreProvider.getDataStore()

    // Mutex for synchronizing access to the consumed time values
    private val mutex = Mutex()

    override suspend fun setDailyScreenTime(dailyScreenTime: Long) {
        dataStore.edit { preferences ->
            preferences[dailyScreenTimeKey] = dailyScreenTime
        }
    }

    /**
     * Emits the stored allowance each time the store changes, or 0 when it was never set.
     */
    override fun getDailyScreenTime() = dataStore.data.map { preferences ->
        preferences[dailyScreenTimeKey] ?: 0L
    }.toFlow()

    override suspend fun addBonusTime(
        bonusTime: Long
    ) {
        // Assigns the given value, replacing any bonus already stored rather than adding to it.
        dataStore.edit { preferences ->
            preferences[dailyBonusTimeKey] = bonusTime
        }
    }

    override fun getBonusTime() = dataStore.data.map { preferences ->
        preferences[dailyBonusTimeKey] ?: 0L
    }.toFlow()

    override suspend fun setDailyConsumedTime(
        dailyConsumedTime: Long
    ) {
        // The lock is held for the whole edit, so this write and resetTimers run one at a time.
        mutex.withLock {
            dataStore.edit { preferences ->
                preferences[dailyConsumedTimeKey] = dailyConsumedTime
            }
        }
    }

    override suspend fun getDailyConsumedTime() = mutex.withLock {
        dataStore.data.map { preferences ->
            preferences[dailyConsumedTimeKey] ?: 0L
        }
    }

    override suspend fun getDailyConsumedBonusTime() = mutex.withLock {
        dataStore.data.map { preferences ->
            preferences[dailyBonusConsumedTimeKey] ?: 0L
        }
    }


    override suspend fun resetTimers() {
        mutex.withLock {
            // This sets the flag to true and nothing in this class stores false, so
            // dailyResetTrigger keeps emitting true until clean removes the key.
            dataStore.edit { preferences ->
                preferences[dailyResetKey] = true
            }
        }
    }

    override suspend fun setDateBeforeShutdown(date: String) {
        dataStore.edit { preferences ->
            preferences[dateBeforeShutdownKey] = date
        }
    }

    override fun getDateBeforeShutdown() = dataStore.data.map { preferences ->
        preferences[dateBeforeShutdownKey] ?: ""
    }

    override fun dailyResetTrigger() = dataStore.data.map { preferences ->
        preferences[dailyResetKey] ?: false
    }.toFlow()

    override suspend fun clean() {
        // All six removals run in one edit transaction, so readers see either the old values or
        // only defaults.
        dataStore.edit { preferences ->
            preferences.apply {
                remove(dailyScreenTimeKey)
                remove(dailyConsumedTimeKey)
                remove(dailyResetKey)
                remove(dateBeforeShutdownKey)
                remove(dailyBonusTimeKey)
                remove(dailyBonusConsumedTimeKey)
            }
        }
    }

    companion object {
        /**
         * These strings are the stored entry names, so renaming one leaves values already saved
         * under the old name unread.
         */
        internal val dailyScreenTimeKey = longPreferencesKey("daily_screen_time")
        internal val dailyBonusTimeKey = longPreferencesKey("daily_bonus_time")
        internal val dailyConsumedTimeKey = longPreferencesKey("daily_consumed_time")
        internal val dailyBonusConsumedTimeKey = longPreferencesKey("daily_bonus_consumed_time")
        internal val dailyResetKey = booleanPreferencesKey("daily_reset")
        internal val dateBeforeShutdownKey = stringPreferencesKey("date_before_shutdown")
    }
}
