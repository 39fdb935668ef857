/*
 * Asks the view model's screen-time repository whether a user has screen-time permission. It
 * reports the answer through exactly one of two callbacks.
 */
package com.motorola.spaces.presentation.ui.family.time

import com.motorola.motoaccount.sdk.familytime.ManageFamilyScreenTimeViewModel
import com.motorola.motoaccount.sdk.remote.Failure
import com.motorola.motoaccount.sdk.remote.HasScreenTimePermission
import com.motorola.motoaccount.sdk.remote.Success
import com.motorola.repository.repository.ScreenTimeRepository
import kotlinx.coroutines.CoroutineScope

internal class ManageFamilyScreenTimeViewModelHasManagedUsagePermissionClosure(
    val viewModel: ManageFamilyScreenTimeViewModel,
    val userId: Long,
    val onResult: (Boolean) -> Unit,
    val onError: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The repository is cast to ScreenTimeRepository, so any other type throws here. Success
        // passes hasPermission to onResult, while any other result calls onError with true only if
        // the result is a Failure.
        when (val result = (viewModel.screenTimeRepository as ScreenTimeRepository).getScreenTimePermission(userId)) {
            is Success -> onResult((result.data as HasScreenTimePermission).hasPermission)
            else -> onError(result is Failure)
        }
    }
}
