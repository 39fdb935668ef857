/*
 * Exposes the daily bonus time as a Long flow: each collection reads the source through a fresh
 * BonusTimeCollector that wraps the caller's collector.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BonusTimeFlow(
        private val source: Flow<Preferences>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(BonusTimeCollector(collector))
    }
}
