// Moto metrics SDK: why a metrics call failed.
package com.motorola.metrics.error

enum class MetricError {
    SDK_NOT_INITIALISED,
    AUTH_TOKEN_UNAVAILABLE,
    METRICS_LOGGING_DISABLED,
    LOG_METRIC_FAILED,
    LOG_METRIC_AS_VALUE_FAILED,
}
