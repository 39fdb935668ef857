// The event side of the space timer as SpaceManager calls it: its states read as events, and commands given as timer events.
package com.motorola.spaces.manager.controller

import kc.ScreenTimeCommand
import kc.ScreenTimeEvent
import kc.TimerEvent
import kc.TimerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

val ScreenTimeController.events: Flow<ScreenTimeEvent>
    get() = state.mapNotNull {
        when (it) {
            is TimerState.Paused -> ScreenTimeEvent.Paused(it.millis)
            is TimerState.Finished -> ScreenTimeEvent.TimeUp(it.logTime)
            else -> null
        }
    }

// With the display off the space's time stops running.
fun ScreenTimeController.dispatch(command: ScreenTimeCommand) {
    when (command) {
        ScreenTimeCommand.DisplayOff -> handleEvent(TimerEvent.Pause)
    }
}
