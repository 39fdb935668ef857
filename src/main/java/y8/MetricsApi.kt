// Moto metrics SDK: its entry point. The implementation sets itself as the one instance when the SDK is
// built; until then `instance` is null and callers answer SDK_NOT_INITIALISED.
package y8

import android.app.Application
import android.content.Context
import c9.MetricCallback
import com.motorola.metrics.models.MetricConfig
import com.motorola.metrics.models.Token

interface MetricsApi {
    fun initialise(context: Application, metricConfig: MetricConfig): MetricResult

    /** Stops listening for settings changes; the SDK answers SDK_NOT_INITIALISED until initialised again. */
    fun uninitialise(context: Context)

    /** Stores the token the uploads are authorised with. */
    fun updateToken(token: Token): MetricResult

    /** Counts one occurrence of [attribute] in the daily stats. */
    fun logMetric(context: Context, attribute: String, callback: MetricCallback)

    /** Uploads [attribute] with [value] as an instance metric. */
    fun logMetricAsValue(context: Context, attribute: String, value: Any, callback: MetricCallback)

    companion object {
        @JvmStatic
        var instance: MetricsApi? = null
    }
}
