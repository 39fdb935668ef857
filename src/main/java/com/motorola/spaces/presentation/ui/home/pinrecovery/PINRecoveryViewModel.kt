/*
 * Fetches a master PIN from the repository and exposes the outcome as a state stream, starting a
 * countdown sized by the PIN's expiration time. Each request runs in viewModelScope, cancels any
 * earlier timer, emits Loading, then ends in one of Pin, Error or Failure. The timer is cancelled
 * again when the view model is cleared.
 */
package com.motorola.spaces.presentation.ui.home.pinrecovery

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import com.motorola.repository.repository.PinRecoveryRepository
import com.motorola.repository.repository.PinResult

class PINRecoveryViewModel constructor(
    private val repository: PinRecoveryRepository
) : ViewModel() {
    private val mutableCountdown = MutableLiveData<Long>()
    val countdown: LiveData<Long> = mutableCountdown

    private val mutableState = MutableLiveData<PINRecoveryState>()
    val state: LiveData<PINRecoveryState> = mutableState

    private var countDownTimer: CountDownTimer? = null

    fun getMasterPIN() {
        viewModelScope.launch {
            // The old countdown is cancelled before the suspend call so it does not keep running
            // while a new PIN is fetched.
            countDownTimer?.cancel()
            countDownTimer = null

            mutableState.value = PINRecoveryState.Loading
            val result = repository.getMasterPin()
            when (result) {
                is PinResult.PinResultSuccess -> {
                    // Seconds become milliseconds, so an expiration of 90 gives 90000; the timer
                    // also receives this view model.
                    val timer = SpaceCountdownTimer(
                        result.expirationTime.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                        this@PINRecoveryViewModel
                    ).start()
                    // Replace any timer that may have been started in the meantime
                    countDownTimer?.cancel()
                    countDownTimer = timer
                    mutableState.value = PINRecoveryState.Pin(result.pin.toString())
                }

                is PinResult.PinResultError -> mutableState.value = PINRecoveryState.Error

                is PinResult.PinResultFailure -> mutableState.value = PINRecoveryState.Failure
            }
        }
    }

    /**
     * Cancels the timer so it does not keep ticking after the view model is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
