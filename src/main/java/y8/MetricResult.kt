// Moto metrics SDK: the outcome of a metrics call.
package y8

import com.motorola.metrics.error.MetricError

sealed class MetricResult {
    object Success : MetricResult()

    data class Failure(val error: MetricError) : MetricResult()
}
