/*
 * Feeds PINRecoveryViewModel a MasterPinRepositoryImpl built on an in-test data source whose
 * getMasterPin returns answer. The test checks the PIN state, then the countdown after 2.5 s of
 * main-looper time, then the error state once answer is changed to ConnectionFailure.
 */
package com.motorola.spaces.presentation.ui.home.pinrecovery

import android.os.Looper
import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.repository.MasterPinRepositoryImpl
import com.motorola.repository.repository.PinRemoteDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** PIN recovery shows the family hub's master PIN with its countdown, and a missing connection as an error. */
@RunWith(RobolectricTestRunner::class)
class PINRecoveryViewModelTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * PIN "4821" with 60 seconds left; reassigning answer changes what the next getMasterPIN
     * receives.
     */
    private var answer: APIResult = APIResult.Success(APIResponse.MasterPin("4821", 60))

    private val pins = object : PinRemoteDataSource {
        override suspend fun getMasterPin() = answer
        override suspend fun validateMasterPin(pin: Int) = APIResult.Success(null)
    }

    private val viewModel = PINRecoveryViewModel(MasterPinRepositoryImpl(pins, ApiInterceptor(emptyList())))

    @Test
    fun recoversThePinThenCountsDownAndReportsNoConnection() {
        viewModel.getMasterPIN()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PINRecoveryState.Pin("4821"), viewModel.state.value)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // Starting from 60, two whole seconds pass in 2500 ms of looper time, so the countdown
        // reads 58.
        assertEquals(58L, viewModel.countdown.value)

        answer = APIResult.ConnectionFailure
        viewModel.getMasterPIN()
        shadowOf(Looper.getMainLooper()).idle()
        // ConnectionFailure from the data source must reach the screen as PINRecoveryState.Error.
        assertEquals(PINRecoveryState.Error, viewModel.state.value)
    }
}
