/*
 * Loads the user's daily screen time and posts its minutes to dailyScreenTime. The device use case
 * is used when deviceId is positive, otherwise the user-wide one.
 */
package com.motorola.spaces.presentation.ui.family.time

import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import kotlinx.coroutines.CoroutineScope

internal class ManageFamilyScreenTimeViewModelLoadDailyScreenTimeSetClosure(
    val deviceId: Long,
    val viewModel: ManageFamilyScreenTimeViewModel,
    val userId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dailyUsage = if (deviceId > 0) {
            viewModel.deviceScreenTimeUseCase.execute(userId, true)
        } else {
            viewModel.dailyScreenTimeUseCase.execute(userId, true)
        }

        // A null use-case result posts null. No loading section is marked here.
        viewModel.dailyScreenTime.postValue(dailyUsage?.minutes)
    }
}
