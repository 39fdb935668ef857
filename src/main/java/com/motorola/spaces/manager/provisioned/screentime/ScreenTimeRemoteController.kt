package com.motorola.spaces.manager.provisioned.screentime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vc.ShortcutStateHolder
import xc.ScreenTimeCountDownTimer
import yb.PINRecoveryState

class ScreenTimeRemoteController(private val store: PINRecoveryState) {
    var timer: ScreenTimeCountDownTimer? = null
    var startTimeMillis: Long = 0L
    var elapsedSeconds = 0
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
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
}
