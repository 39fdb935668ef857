/*
 * Suspending function object that applies a metrics setting: it tries the view model's use case,
 * schedules a worker if that fails, then saves the flag.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.spaces.manager.worker.metrics.UpdateMetricsStatusWorker
import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelUpdateMetricsStatusClosure(
    private val model: HomeViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isSucess = model.setMetricsEnabledUseCase(enabled, true)
        // Retry in the background when the direct update did not succeed
        if (!isSucess) {
            UpdateMetricsStatusWorker.schedule()
        }
        // Runs whether or not the use case succeeded.
        model.lenovoIdAuthManager.saveMetricsEnabled(enabled)
    }
}
