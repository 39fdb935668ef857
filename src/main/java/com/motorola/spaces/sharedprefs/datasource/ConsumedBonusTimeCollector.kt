/*
 * Turns each preferences snapshot into the stored consumed daily bonus time and forwards it
 * downstream, emitting 0 when no value is stored yet.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConsumedBonusTimeCollector(private val collector: FlowCollector<Long>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ManagedScreenTimeDataSourceImpl.dailyBonusConsumedTimeKey] ?: 0L)
    }
}
