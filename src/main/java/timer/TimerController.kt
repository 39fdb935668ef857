// The space timer as ScreenTimeService drives it: its states, and the events the service's actions send.
package timer

import com.motorola.spaces.manager.controller.ScreenTimeController
import kc.TimerEvent
import kc.TimerState
import kotlinx.coroutines.flow.Flow

class TimerController(private val controller: ScreenTimeController) {
    val state: Flow<TimerState> get() = controller.state

    fun send(event: TimerEvent) {
        controller.handleEvent(event)
    }
}
