// What the per-app monitor reports to the per-app screen-time handler: an app in the foreground for one more tick, or the display going off.
package com.motorola.spaces.bedrock.screentime.monitor

sealed class MonitorEvent {
    data class Running(val packageName: String) : MonitorEvent()
    object Stop : MonitorEvent()
}
