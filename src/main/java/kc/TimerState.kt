// The states of the space timer (manager ScreenTimeController.state); the millis are the time left when it was set.
package kc

sealed class TimerState {
    object Idle : TimerState()
    data class Active(val millis: Long) : TimerState()
    data class Running(val millis: Long) : TimerState()
    data class Paused(val millis: Long) : TimerState()
    class AddingTime : TimerState()
    object Expired : TimerState()
    data class Finished(val logTime: Boolean) : TimerState()
}
