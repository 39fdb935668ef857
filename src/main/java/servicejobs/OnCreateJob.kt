/*
 * What ScreenTimeService does while it runs: the space's do-not-disturb rule is on, and its notification follows the
 * space timer (counting while it runs, still while paused) until the time is up, when the service stops.
 */
package servicejobs

import com.motorola.spaces.manager.dnd.DNDController
import com.motorola.spaces.manager.service.ScreenTimeService
import kc.TimerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.takeWhile
import org.koin.java.KoinJavaComponent

class OnCreateJob(
    private val service: ScreenTimeService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KoinJavaComponent.get<DNDController>(DNDController::class.java).apply()
        service.getTimerController().state
            // Idle too: the session's end resets the timer, which may pass Finished before this collector sees it.
            .takeWhile { it !is TimerState.Finished && it !is TimerState.Idle }
            .collect { state ->
                when (state) {
                    is TimerState.Active -> ScreenTimeService.updateNotification(service, state.millis, true)
                    is TimerState.Running -> ScreenTimeService.updateNotification(service, state.millis, true)
                    is TimerState.Paused -> ScreenTimeService.updateNotification(service, state.millis, false)
                    else -> {}
                }
            }
        service.stopSelf()
    }
}
