/*
 * Starts a space's timed session once the display is on: the space timer counts timeToWork down, the session's
 * start time is kept (unless a crashed session is recovered, which keeps its own), display changes reach
 * SpaceManager, and ScreenTimeService runs in the foreground with the time; a space whose timer bubble is on shows it.
 */
package cd

import android.content.Intent
import com.motorola.spaces.manager.service.ScreenTimeService
import com.motorola.spaces.manager.spacemanager.SpaceManager
import gb.Space2
import kc.TimerEvent

class InitializeSpaceRunnable(
    private val timeToWork: Long,
    private val space: Space2,
    private val manager: SpaceManager,
    private val isRecovered: Boolean,
) : Runnable {
    override fun run() {
        if (!isRecovered) {
            manager.checkinRepository.setStartTime(System.currentTimeMillis())
        }
        manager.screenTimeController.handleEvent(TimerEvent.Start(timeToWork))
        manager.displayManager.addListeners(manager.displayListener)
        manager.startWithForeground(
            Intent(manager.context, ScreenTimeService::class.java)
                .setAction("com.motorola.spaces.manager.service.START_TIMER")
                .putExtra("com.motorola.spaces.manager.service.EXTRA_TIME", timeToWork)
        )
        if (space.showTimerBubble) {
            manager.floatWindowManager.post { manager.floatWindowManager.show {} }
        }
    }
}
