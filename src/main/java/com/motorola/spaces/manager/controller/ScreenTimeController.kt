/*
 * Runs a screen-time countdown as a state machine. handleEvent maps each TimerEvent to a
 * TimerState published through a StateFlow, and starts or cancels the CooldownTimer that does the
 * counting. pendingMillis holds the duration that Resume, CancelAddingTime and Show restart from.
 * TimerStorage keeps a start timestamp and the accumulated running time, and updateElapsed folds
 * the open interval into that total whenever running stops. On finish or reset, the total is
 * rounded up to whole minutes and added to the check-in "scr_time" preference if check-in is
 * enabled.
 */
package com.motorola.spaces.manager.controller

import android.os.CountDownTimer
import com.motorola.spaces.manager.core.checkin.CheckinDatastore
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import java.util.Calendar
import jc.CooldownTimer
import kc.TimerEvent
import kc.TimerState
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rb.TimerStorage
import ub.ScreenTimeRepository

@Suppress("DEPRECATION")
class ScreenTimeController(
    private val repository: ScreenTimeRepository,
    private val storage: TimerStorage,
    private val checkinEventHandler: CheckinEventHandler,
) {
    /**
     * Main dispatcher keeps state updates and timer creation on the main thread, and SupervisorJob
     * stops one failing launch from cancelling the rest.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val _state = MutableStateFlow<TimerState>(TimerState.Idle)
    /**
     * Each new subscriber turns a Finished state back into Idle for everyone, so Finished is only
     * seen by collectors already subscribed when it was set.
     */
    val state = _state.asStateFlow().onSubscription {
        _state.update {
            if (it is TimerState.Finished) TimerState.Idle else it
        }
    }

    /**
     * Duration of the current countdown. Only startCountdown and Add set it, and nothing here
     * lowers it as the timer ticks.
     */
    private var pendingMillis: Long = 0

    private var timer: CountDownTimer? = null

    /**
     * From Finished this only returns to Idle, so elapsed time is not flushed twice. Otherwise it
     * cancels the timer and finishes with logTime false, which still adds elapsed minutes to
     * check-in.
     */
    fun reset() {
        if (_state.value is TimerState.Finished) {
            _state.update { TimerState.Idle }
            return
        }

        timer?.cancel()
        finishTimer(false)
    }

    fun handleEvent(event: TimerEvent) {
        when (event) {
            is TimerEvent.Start -> {
                startCountdown(event.millis)
                // Opens the interval that updateElapsed later measures.
                storage.startTime = System.currentTimeMillis()
            }
            is TimerEvent.Add -> {
                if (event.millis <= 0L) {
                    reset()
                    return
                }

                // While a countdown is live, the time is added to it and the timer restarts with
                // the full new total. For example, 11.5 h plus 1 h gives 12.5 h, which is capped
                // to 12 h.
                if (_state.value != TimerState.Idle && _state.value !is TimerState.Finished) {
                    var newTotal = pendingMillis + event.millis
                    if (newTotal > MAX_TIMER_LIMIT) {
                        newTotal = MAX_TIMER_LIMIT
                    }

                    pendingMillis = newTotal
                    startNewTimer(newTotal)
                    _state.update { TimerState.Running(newTotal) }
                } else {
                    startCountdown(event.millis)
                }
            }
            TimerEvent.Pause -> {
                val state = _state.value
                // The exact class is compared, so only Active or Running can be paused.
                if (setOf(TimerState.Active::class, TimerState.Running::class).contains(state::class)) {
                    timer?.cancel()
                    timer = null
                    // The state change and elapsed update run in a coroutine on the main scope, so
                    // they may land after this call returns.
                    scope.launch {
                        _state.update { TimerState.Paused(pendingMillis) }
                        updateElapsed()
                    }
                }
            }
            TimerEvent.Resume -> {
                if (_state.value !is TimerState.Paused) {
                    return
                }

                // Restarts from the whole pendingMillis, not from the time left when paused.
                startNewTimer(pendingMillis)
                _state.update { TimerState.Running(pendingMillis) }
                storage.startTime = Calendar.getInstance().timeInMillis
            }
            TimerEvent.Reset -> reset()
            TimerEvent.PauseAndAddTime -> {
                val state = _state.value
                if (setOf(TimerState.Active::class, TimerState.Running::class).contains(state::class)) {
                    timer?.cancel()
                    timer = null
                    scope.launch {
                        _state.update { TimerState.AddingTime() }
                        updateElapsed()
                    }
                }
            }
            TimerEvent.CancelAddingTime -> {
                if (_state.value !is TimerState.AddingTime) {
                    return
                }

                startNewTimer(pendingMillis)
                scope.launch {
                    _state.update { TimerState.Running(pendingMillis) }
                    updateElapsed()
                }
            }
            TimerEvent.Stop -> {
                _state.update { TimerState.Expired }
            }

            TimerEvent.Finish -> {
                finishTimer(true)
            }
            TimerEvent.Show -> {
                scope.launch {
                    _state.update { TimerState.Running(pendingMillis) }
                    updateElapsed()
                }
            }
        }
    }

    private fun updateElapsed() {
        val startTime = storage.startTime
        // A start time of zero or less means no interval is open. Zeroing it afterwards keeps a
        // second call from counting the same time twice.
        if (startTime <= 0L) return

        val currentTime = Calendar.getInstance().timeInMillis
        // For example, start 1,000 and now 61,000 adds 60,000 ms.
        storage.accumulatedMillis += (currentTime - startTime)
        storage.startTime = 0L
    }

    private fun startCountdown(millis: Long) {
        if (millis <= 0L) {
            reset()
            return
        }

        // A repeated Start while Active is ignored, and the current timer keeps running.
        if (_state.value is TimerState.Active) return

        pendingMillis = millis
        startNewTimer(pendingMillis)
        _state.update { TimerState.Active(pendingMillis) }
    }

    private fun finishTimer(logTime: Boolean) {
        scope.launch {
            _state.update { TimerState.Finished(logTime) }
            updateElapsed()

            val accumulated = storage.accumulatedMillis
            if (accumulated > 0L) {
                // Any partial minute counts as a whole one: 90,000 ms is 1.5 minutes, rounded up
                // to 2.
                val minutes = ceil(accumulated / (1000.0 * 60)).toInt()
                // Adds the elapsed minutes to the check-in screen time counter
                if (checkinEventHandler.isCheckinEnabled() == true) {
                    val datastore: CheckinDatastore = checkinEventHandler.datastore
                    val total = datastore.preferences.getInt("scr_time", 0) + minutes
                    datastore.preferences.edit().putInt("scr_time", total).apply()
                }

                storage.accumulatedMillis = 0L
            }
        }
    }

    private fun startNewTimer(millis: Long) {
        // The old timer is cancelled at once, so two timers never tick together, even though the
        // new one is created later inside the coroutine.
        timer?.cancel()
        timer = null
        scope.launch {
            // This clamp also covers Start and Resume, which pass durations through uncapped.
            val validatedMillis = if (millis > MAX_TIMER_LIMIT) MAX_TIMER_LIMIT else millis
            timer = CooldownTimer(millis = validatedMillis, screenTimeController = this@ScreenTimeController).apply {
                start()
            }
        }
    }

    companion object {
        // Upper bound for a single countdown: 12 hours
        const val MAX_TIMER_LIMIT: Long = 60 * 60 * 1000 * 12
    }
}
