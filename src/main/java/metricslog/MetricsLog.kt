// Moto metrics SDK: the tag of its log lines.
package metricslog

object MetricsLog {
    @JvmStatic
    fun tag(): String = "MetricsSDK"
}
