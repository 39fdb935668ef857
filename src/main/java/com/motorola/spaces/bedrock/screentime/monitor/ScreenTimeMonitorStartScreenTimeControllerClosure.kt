/*
 * Wraps an overlay-type callback so that the monitor's screenTimeActive flag tracks each overlay
 * type passed in.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import com.motorola.spaces.bedrock.overlay.model.PermissionRequest

internal class ScreenTimeMonitorStartScreenTimeControllerClosure(
    private val monitor: ScreenTimeMonitor, private val callback: (PermissionRequest.OverlayType) -> Unit
) : Function1<PermissionRequest.OverlayType, Unit> {
    override operator fun invoke(overlayType: PermissionRequest.OverlayType) {
        callback(overlayType)
        // Runs after the callback, so the callback still sees the previous flag. Any type other
        // than Active clears the flag.
        monitor.screenTimeActive = overlayType is PermissionRequest.OverlayType.Active
    }
}
