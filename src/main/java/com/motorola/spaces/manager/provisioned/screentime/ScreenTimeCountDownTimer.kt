// The provisioned device's per-second countdown: each tick counts a second for the controller and posts the time left.
package com.motorola.spaces.manager.provisioned.screentime

import android.os.CountDownTimer
import com.motorola.spaces.manager.provisioned.RemoteState

class ScreenTimeCountDownTimer(
    private val controller: ScreenTimeRemoteController,
    millis: Long,
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        controller.elapsedSeconds++
        controller.postState(RemoteState.Running(millisUntilFinished))
    }

    override fun onFinish() {
        controller.finish()
    }
}
