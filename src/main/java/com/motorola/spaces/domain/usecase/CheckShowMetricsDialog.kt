/*
 * Shows the metrics dialog only when neither the flow flag nor the cached flag marks it shown and
 * at least two whole days have passed since the stored timestamp.
 */
package com.motorola.spaces.domain.usecase

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.first

import com.motorola.spaces.domain.repository.CloudServerRepository

class CheckShowMetricsDialog(
    private val repository: CloudServerRepository
) {

    suspend operator fun invoke(): Boolean = shouldShowMetrics()

    suspend fun shouldShowMetrics(): Boolean {
        val metricsShown = repository.metricsShownFlow().first()
        if (metricsShown) return false

        val cachedMetricsShown = repository.isMetricsDialogShown()
        if (cachedMetricsShown) return false

        val lastTimestamp = repository.getMetricsTimestamp()
        val currentTimestamp = System.currentTimeMillis()
        // toDays truncates, so 47 hours gives 1 and returns false; a future timestamp gives a
        // negative count, also false.
        val elapsedDays = TimeUnit.MILLISECONDS.toDays(currentTimestamp - lastTimestamp)
        if (elapsedDays < 2) return false

        return true
    }
}
