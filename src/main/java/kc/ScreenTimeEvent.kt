// What SpaceManager hears from the space timer: paused with the time left, or time up.
package kc

sealed class ScreenTimeEvent {
    data class Paused(val remainingTime: Long) : ScreenTimeEvent()
    data class TimeUp(val logTime: Boolean) : ScreenTimeEvent()
}
