/*
 * Exposes a Boolean flow by collecting the source preferences through a DailyResetTriggerCollector
 * that wraps the downstream collector, once per collection.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyResetTriggerFlow(
    private val source: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DailyResetTriggerCollector(collector))
    }
}
