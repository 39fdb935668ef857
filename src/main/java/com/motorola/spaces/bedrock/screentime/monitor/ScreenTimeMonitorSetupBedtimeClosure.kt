/*
 * Suspending block that collects the settings repository's bedtime flow into a
 * BedtimeFlowCollector; collect suspends for as long as that flow keeps running.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import kotlinx.coroutines.CoroutineScope

internal class ScreenTimeMonitorSetupBedtimeClosure(
    private val monitor: ScreenTimeMonitor
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        monitor.settingsRepository.getAllBedtimesFromDB().collect(BedtimeFlowCollector(monitor))
    }
}
