/*
 * Stores each emitted list of bedtime schedules on the monitor and recomputes bedtime state with
 * false. When schedules exist, it also registers the minute-tick receiver. When the list is empty,
 * it unregisters that receiver, but only if the isTimeReceiverRegistered flag shows it was
 * registered.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import android.content.Intent
import android.content.IntentFilter

import kotlinx.coroutines.flow.FlowCollector

internal class BedtimeFlowCollector(
    private val monitor: ScreenTimeMonitor
) : FlowCollector<List<BedtimeSchedule>> {
    override suspend fun emit(value: List<BedtimeSchedule>) {
        // Minute ticks are only needed while at least one bedtime exists
        if (value.isNotEmpty()) {
            val timeChangedReceiver = monitor.timeChangedReceiver
            monitor.context.registerReceiver(
                timeChangedReceiver, IntentFilter(Intent.ACTION_TIME_TICK)
            )
            monitor.isTimeReceiverRegistered = true
            monitor.bedtimeSchedules = value
            monitor.updateBedtimeState(false)
        } else {
            monitor.bedtimeSchedules = value
            monitor.updateBedtimeState(false)
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered, so the flag check must stay.
            if (monitor.isTimeReceiverRegistered) {
                monitor.context.unregisterReceiver(monitor.timeChangedReceiver)
                monitor.isTimeReceiverRegistered = false
            }
        }
    }
}
