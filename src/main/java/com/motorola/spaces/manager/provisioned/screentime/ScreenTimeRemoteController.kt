/*
 * Runs a screen-time countdown and keeps a stored used-time total in step with it. Each start,
 * pause, stop and finish first flushes the counted seconds into the store. State changes are
 * emitted through a shared flow from a coroutine on the main dispatcher.
 */
package com.motorola.spaces.manager.provisioned.screentime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.motorola.spaces.manager.provisioned.RemoteState
import com.motorola.spaces.manager.provisioned.RemoteState as ShortcutStateHolder
import com.motorola.spaces.manager.provisioned.screentime.RemoteTimeStore as PINRecoveryState

class ScreenTimeRemoteController(private val store: PINRecoveryState) {
    var timer: ScreenTimeCountDownTimer? = null
    var startTimeMillis: Long = 0L
    var elapsedSeconds = 0
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * This flow has no replay and no buffer, so a state emitted while nothing is collecting it is
     * dropped.
     */
    private val conflationQueue = MutableSharedFlow<ShortcutStateHolder>()
    val stateFlow: SharedFlow<ShortcutStateHolder> = conflationQueue.asSharedFlow()

    // Stops the timer and adds the seconds counted so far to the stored time.
    fun flushPendingTime() {
        timer?.cancel()
        timer = null
        val deltaMs = elapsedSeconds * 1000L
        store.timeRepository.setUsedTimeMillis(store.timeRepository.getUsedTimeMillis() + deltaMs)
        elapsedSeconds = 0
    }

    fun postState(state: ShortcutStateHolder) {
        scope.launch { conflationQueue.emit(state) }
    }

    val state: SharedFlow<ShortcutStateHolder> get() = stateFlow
    private var remainingMillis = 0L

    // Counts down [millis] of screen time, adding the seconds counted to the stored time.
    fun start(millis: Long) {
        // Flushing first records the seconds from any timer that is already running before that
        // timer is replaced.
        flushPendingTime()
        remainingMillis = millis
        startTimeMillis = System.currentTimeMillis()
        timer = ScreenTimeCountDownTimer(this, millis).also { it.start() }
        postState(RemoteState.Running(millis))
    }

    fun pause() {
        if (timer == null) return
        // This must run before flushPendingTime, because that call sets elapsedSeconds to zero;
        // for example, 60000 ms with 20 seconds counted leaves 40000 ms.
        remainingMillis -= elapsedSeconds * 1000L
        flushPendingTime()
        postState(RemoteState.Paused(remainingMillis))
    }

    fun resume() {
        // This only restarts after a pause: it does nothing while a timer is running or when no
        // time is left.
        if (timer == null && remainingMillis > 0) start(remainingMillis)
    }

    fun stop() {
        flushPendingTime()
        remainingMillis = 0L
    }

    fun finish() {
        stop()
        postState(RemoteState.Finished)
    }
}
