/*
 * Forwards the stored date-before-shutdown string from each preferences snapshot; unlike the
 * numeric collectors, it emits null when nothing is stored.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DateBeforeShutdownCollector(
        private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[ManagedScreenTimeDataSourceImpl.dateBeforeShutdownKey])
    }
}
