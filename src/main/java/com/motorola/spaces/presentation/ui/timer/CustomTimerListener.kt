// What the host of a CustomTimerSetupDialog hears: start with the typed minutes, or cancel.
package com.motorola.spaces.presentation.ui.timer

interface CustomTimerListener {
    fun onCustomTime(minutes: Int)
    fun onCancel()
    /** The screen went off while the dialog was open: start with what is there. */
    fun startTimer()
}
