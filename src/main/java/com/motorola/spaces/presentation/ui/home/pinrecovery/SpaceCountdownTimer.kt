// The countdown of the shown master PIN: publishes the seconds left to the PIN recovery screen.
package com.motorola.spaces.presentation.ui.home.pinrecovery

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData

class SpaceCountdownTimer(
    millisInFuture: Long,
    private val viewModel: PINRecoveryViewModel,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        (viewModel.countdown as MutableLiveData<Long>).value = millisUntilFinished / 1000L
    }

    override fun onFinish() {
        (viewModel.countdown as MutableLiveData<Long>).value = 0L
    }
}
