/*
 * Holds one time value and, when invoked, writes it under the daily screen time key, replacing any
 * stored value.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal class ManagedScreenTimeDataSourceImplSetDailyScreenTimeClosure2(
    private val time: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ManagedScreenTimeDataSourceImpl.dailyScreenTimeKey] = time
    }
}
