/*
 * Turns each preferences snapshot into the stored daily bonus time and passes it on to the wrapped
 * collector, emitting 0 when the key is absent.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BonusTimeCollector(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ManagedScreenTimeDataSourceImpl.dailyBonusTimeKey] ?: 0L)
    }
}
