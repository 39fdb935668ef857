/*
 * Tracks per-app screen time. start launches an IO coroutine that streams the usage repository's
 * app screen-time lists into screenTimeList through AppListFlowCollector. stopTimeMonitor cancels
 * any timer and sends a Stop event to the screen-time service on timeScope. It then detaches the
 * display listener, which itself calls stopTimeMonitor when the display turns off.
 */
package com.motorola.spaces.bedrock.screentime.monitor

import com.motorola.spaces.bedrock.loader.ScreenTimeLoader

import com.motorola.spaces.bedrock.screentime.monitor.ScreenTimeService

import com.motorola.spaces.bedrock.screentime.monitor.MonitorEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.motorola.spaces.bedrock.screentime.monitor.SafeRunner

import java.util.ArrayList
import java.util.Timer

class ScreenTimePerAppMonitor : KoinComponent {
    internal var scope: CoroutineScope? = null
    private var timer: Timer? = null

    private val displayListener = object : ScreenTimeMonitor.ScreenTimeMonitorListener {
        override fun onDisplayStateChanged(isDisplayOn: Boolean) {
            SafeRunner.runSafely {
                if (!isDisplayOn) stopTimeMonitor()
            }
        }
    }
    private var displayObserver: ScreenTimeMonitor? = null
    private val loader = ScreenTimeLoader()
    internal val screenTimeService: ScreenTimeService by inject()
    /**
     * SupervisorJob keeps one failed event launch from cancelling the whole scope, so later Stop
     * or Running events can still launch.
     */
    internal val timeScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    internal var currentPackage: String = ""
    internal val screenTimeList = ArrayList<Any?>()

    fun start() {
        val ioScope = CoroutineScope(Dispatchers.IO)
        scope = ioScope
        ioScope.launch(SafeRunner.exceptionHandler) {
            loader.usageRepository.getAppScreenTimes().collect(AppListFlowCollector(this@ScreenTimePerAppMonitor))
        }
    }

    fun stopTimeMonitor() {
        timer?.cancel()
        // purge drops cancelled tasks from the queue. Nulling the timer afterwards makes a
        // repeated stop skip these timer steps.
        timer?.purge()
        timer = null
        timeScope.launch(SafeRunner.exceptionHandler) {
            screenTimeService.handleEvent(MonitorEvent.Stop)
        }
        displayObserver?.removeListener(displayListener)
        displayObserver = null
    }
}
