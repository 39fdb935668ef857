/*
 * The floating timer bubble: the running space's time left, counting down while the timer runs and held while it is
 * paused. wake makes it fully visible; rest dims it while it sits at the screen's edge.
 */
package com.motorola.spaces.presentation.floatWindow.timerwindow

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.widget.Chronometer
import com.motorola.spaces.R
import com.motorola.spaces.presentation.floatWindow.base.BaseFloatWindow
import kc.TimerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timer.TimerController

/**
 * A countdown Chronometer fills the window and follows the controller's timer state only while the
 * window is attached. Attaching starts a main-thread collection, and detaching cancels it and
 * stops the clock. In every state the millis are the time left, which becomes a chronometer base
 * that lies in the future.
 */
class TimerFloatWindow(context: Context, private val timer: TimerController) : BaseFloatWindow(context) {

    private val time = Chronometer(context).apply {
        isCountDown = true
        gravity = Gravity.CENTER
        val size = resources.getDimensionPixelSize(R.dimen.float_window_dimen)
        minWidth = size
        minHeight = size
        setBackgroundColor(context.getColor(R.color.primary_container))
    }

    private var following: Job? = null

    init {
        addView(time)
    }

    /**
     * Read for its effect: reading wake makes the window fully opaque, and reading rest sets it to
     * RESTING_ALPHA.
     */
    val wake: Unit
        get() {
            alpha = 1f
        }

    val rest: Unit
        get() {
            alpha = RESTING_ALPHA
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is made on each attach, and its job is kept in following so that
        // onDetachedFromWindow can cancel it.
        following = CoroutineScope(Dispatchers.Main).launch {
            timer.state.collect { state ->
                when (state) {
                    is TimerState.Running -> {
                        // A countdown chronometer shows base minus now, so the base is now plus
                        // the time left: with 90000 ms left it shows 1:30 and counts down.
                        time.base = SystemClock.elapsedRealtime() + state.millis
                        time.start()
                    }
                    is TimerState.Paused -> {
                        // Setting the base refreshes the text, so the stopped clock shows the
                        // paused time left.
                        time.stop()
                        time.base = SystemClock.elapsedRealtime() + state.millis
                    }
                    else -> time.stop()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        following?.cancel()
        // Stopped here as well, so the clock does not keep ticking while it is detached.
        time.stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val RESTING_ALPHA = 0.5f
    }
}
