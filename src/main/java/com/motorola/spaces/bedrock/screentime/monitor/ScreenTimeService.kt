// The per-app screen-time handler the per-app monitor reports to (bound in Koin by whoever counts per-app limits).
package com.motorola.spaces.bedrock.screentime.monitor

interface ScreenTimeService {
    suspend fun handleEvent(event: MonitorEvent)
}
