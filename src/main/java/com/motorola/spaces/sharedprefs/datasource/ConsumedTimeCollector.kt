/*
 * Turns each preferences snapshot into the stored daily consumed time and passes it to the wrapped
 * collector, emitting 0 when the key is missing.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConsumedTimeCollector(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ManagedScreenTimeDataSourceImpl.dailyConsumedTimeKey] ?: 0L)
    }
}
