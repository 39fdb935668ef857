// Ends the running space session when the started space id is cleared: the timer, the listeners and ScreenTimeService stop, and the timer bubble hides.
package com.motorola.spaces.manager.spacemanager

import android.content.Intent
import com.motorola.spaces.manager.service.ScreenTimeService

internal fun SpaceManager.finishSpace() {
    if (startTime == -1L) return
    startTime = -1L
    checkinRepository.setStartTime(-1L)
    screenTimeController.reset()
    displayManager.removeListeners(displayListener)
    lidStateMonitor.removeListener(lidChangeListener)
    context.stopService(Intent(context, ScreenTimeService::class.java))
    floatWindowManager.post { floatWindowManager.hide {} }
}
