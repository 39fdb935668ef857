/*
 * Timer task that launches a Running event on the monitor's timeScope each time it runs. The event
 * carries whatever currentPackage holds when the coroutine executes.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import com.motorola.spaces.bedrock.screentime.monitor.MonitorEvent

import kotlinx.coroutines.launch

import com.motorola.spaces.bedrock.screentime.monitor.SafeRunner

import java.util.TimerTask

internal class ScreenTimePerAppMonitorStartTimeMonitorClosure(
    private val monitor: ScreenTimePerAppMonitor
) : TimerTask() {
    override fun run() {
        monitor.timeScope.launch(SafeRunner.exceptionHandler) {
            monitor.screenTimeService.handleEvent(MonitorEvent.Running(monitor.currentPackage))
        }
    }
}
