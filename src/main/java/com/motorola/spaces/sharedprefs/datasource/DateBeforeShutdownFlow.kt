/*
 * Exposes the date-before-shutdown as a nullable String flow: each collection reads the source
 * through a new DateBeforeShutdownCollector wrapping the caller's collector.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DateBeforeShutdownFlow(
        private val source: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(DateBeforeShutdownCollector(collector))
    }
}
