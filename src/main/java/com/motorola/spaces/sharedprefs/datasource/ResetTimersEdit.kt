/*
 * Within a single preferences edit, zeroes the bonus and consumed timers and flips the daily reset
 * flag.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun resetTimersEdit(preferences: MutablePreferences) {
    preferences[ManagedScreenTimeDataSourceImpl.dailyBonusTimeKey] = 0L
    preferences[ManagedScreenTimeDataSourceImpl.dailyConsumedTimeKey] = 0L
    // A missing flag counts as false, so the first reset stores true and the next one stores
    // false.
    preferences[ManagedScreenTimeDataSourceImpl.dailyResetKey] = !(preferences[ManagedScreenTimeDataSourceImpl.dailyResetKey] ?: false)
}
