// Moto metrics SDK: told when a metric logged asynchronously was stored (or why not). Callers that don't
// pass the result get Success, or a failure to log the metric.
package c9

import com.motorola.metrics.error.MetricError
import y8.MetricResult

interface MetricCallback {
    fun onSuccess(result: MetricResult = MetricResult.Success)

    fun onFailure(result: MetricResult = MetricResult.Failure(MetricError.LOG_METRIC_FAILED))
}
