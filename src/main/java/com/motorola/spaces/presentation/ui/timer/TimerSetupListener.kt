// What the host of a TimerSetupDialog hears: the chosen time, a request for a custom time, cancel, screen off.
package com.motorola.spaces.presentation.ui.timer

interface TimerSetupListener {
    /** [minutes] is null for "no limit". */
    fun onTimeSelected(minutes: Int?)
    fun onCustomTimeRequested()
    fun onCancel()
    fun onScreenOff()
}
