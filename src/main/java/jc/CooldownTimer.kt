// The countdown of the space timer: when it runs out, the controller is told the time is up.
package jc

import android.os.CountDownTimer
import com.motorola.spaces.manager.controller.ScreenTimeController
import kc.TimerEvent

class CooldownTimer(
    millis: Long,
    private val screenTimeController: ScreenTimeController,
) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        screenTimeController.handleEvent(TimerEvent.Finish)
    }
}
