/*
 * Replaces the monitor's screen-time list with each emitted list, so the list holds only the
 * latest emission.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import kotlinx.coroutines.flow.FlowCollector

internal class AppListFlowCollector(
    private val monitor: ScreenTimePerAppMonitor
) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        monitor.screenTimeList.clear()
        monitor.screenTimeList.addAll(value)
    }
}
