/*
 * Fetches bedtimes by device or by user, then posts today's enabled bedtime as a LocalTime to the
 * view model.
 */
package com.motorola.spaces.presentation.ui.family.time

import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import com.motorola.motoaccount.sdk.remote.BedtimeList
import com.motorola.motoaccount.sdk.remote.Success
import com.motorola.motoaccount.sdk.state.ScreenTimeSection
import kotlinx.coroutines.CoroutineScope
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId

internal class ManageFamilyScreenTimeViewModelLoadBedtimeInfoClosure(
    val deviceId: Long,
    val viewModel: ManageFamilyScreenTimeViewModel,
    val userId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A deviceId of zero or below falls back to the user's bedtimes.
        val result = if (deviceId > 0){
            viewModel.bedtimeRepository.getBedtimesForDevice(deviceId)
        } else {
            viewModel.bedtimeRepository.getBedtimesForUser(userId)
        }

        // Any non-Success result posts nothing and leaves BEDTIME unmarked in loadingState.
        when (result){
            is Success -> {
                val bedtime = (result.data as BedtimeList).bedtimes

                // An empty list counts as loaded with no bedtime, so null is posted.
                if (bedtime.isEmpty()) {
                    viewModel.bedtime.postValue(null)
                    viewModel.loadingState.markLoaded(ScreenTimeSection.BEDTIME)
                    return
                }

                viewModel.loadingState.markLoaded(ScreenTimeSection.BEDTIME)
                // Today is taken as the day of week in the device's default time zone.
                val day = Instant.ofEpochMilli(System.currentTimeMillis())
                    .atZone(ZoneId.systemDefault())
                    .dayOfWeek

                // The last bedtime enabled for today wins
                val today =
                    bedtime.lastOrNull { it.days.find { dayState -> dayState.day == day && dayState.enabled } != null }
                // If no bedtime is enabled for today, this is null. A match with hour 21 and
                // minute 30 becomes 21:30.
                val value =
                    today?.let { LocalTime.of(it.hour, it.minute) }

                viewModel.bedtime.postValue(value)
            }
            else -> {}
        }

    }
}
