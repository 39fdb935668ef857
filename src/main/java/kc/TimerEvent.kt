// What the space timer (manager ScreenTimeController.handleEvent, and ScreenTimeService through TimerController.send) is told.
package kc

sealed class TimerEvent {
    data class Start(val millis: Long) : TimerEvent()
    data class Add(val millis: Long) : TimerEvent()
    object Pause : TimerEvent()
    object Resume : TimerEvent()
    object Reset : TimerEvent()
    object PauseAndAddTime : TimerEvent()
    object CancelAddingTime : TimerEvent()
    object Stop : TimerEvent()
    object Finish : TimerEvent()
    object Show : TimerEvent()
}
