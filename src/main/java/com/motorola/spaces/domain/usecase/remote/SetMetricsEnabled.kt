/*
 * Applies a metrics on/off choice in two stages: the cloud-side setting is written first, then,
 * only on request, the metrics repository is updated and its outcome is mirrored into a local
 * flag.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.repository.repository.MetricsRepository2

class SetMetricsEnabled(
    private val metricsRepository: MetricsRepository2,
    private val settings: CloudServerRepository,
) {

    /**
     * Stores the metrics setting when it is toggled and, if
     * [shouldRegisterMetricEvent] is set, applies it to the metrics repository.
     * Returns the metrics repository's result, or false when it was not applied.
     */
    suspend operator fun invoke(enable: Boolean, shouldRegisterMetricEvent: Boolean): Boolean {
        // This runs before the early return, so the setting is kept even when no metric event is
        // registered.
        settings.setMetricsEnabled(enable)

        if (!shouldRegisterMetricEvent) {
            return false
        }

        val areMetricsEnabled = metricsRepository.setMetricsEnabled(enable)
        // Stored inverted: a repository result of true sets local metrics to false, and false sets
        // it to true.
        settings.setLocalMetricsEnabled(!areMetricsEnabled)

        return areMetricsEnabled
    }
}
