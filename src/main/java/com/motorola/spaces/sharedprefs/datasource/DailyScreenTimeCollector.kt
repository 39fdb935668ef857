/*
 * Maps each preferences snapshot to the stored daily screen time in milliseconds and forwards it
 * to the wrapped collector, so downstream always receives a value.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DailyScreenTimeCollector(
        private val collector: FlowCollector<Long>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Defaults to 24 hours when nothing is stored
        collector.emit(value[ManagedScreenTimeDataSourceImpl.dailyScreenTimeKey] ?: 86400000L)
    }
}
