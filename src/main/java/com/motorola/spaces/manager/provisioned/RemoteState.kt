// The provisioned device's screen-time countdown: running with the time left, paused while the display is off, or finished.
package com.motorola.spaces.manager.provisioned

sealed class RemoteState {
    data class Running(val millis: Long) : RemoteState()
    data class Paused(val millis: Long) : RemoteState()
    object Finished : RemoteState()
}
