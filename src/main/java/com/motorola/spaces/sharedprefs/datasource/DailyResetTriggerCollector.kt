/*
 * Hands on whether the daily timers were asked to reset ("daily_reset"), false when unset.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DailyResetTriggerCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ManagedScreenTimeDataSourceImpl.dailyResetKey] ?: false)
    }
}
