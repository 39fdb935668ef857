/*
 * Receiver that recomputes the monitor's bedtime state with true on each minute tick, inside
 * runSafely.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.motorola.spaces.bedrock.screentime.monitor.SafeRunner

internal class ScreenTimeMonitorTimeChangedReceiverClosure(private val monitor: ScreenTimeMonitor) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        SafeRunner.runSafely {
            // A null intent gives a null action, so it is ignored just like any other action.
            if (intent?.action == Intent.ACTION_TIME_TICK) {
                monitor.updateBedtimeState(true)
            }
        }
    }
}
