// Moto metrics SDK: whether the SDK writes its debug log (logcat and metric_logs.txt) and the tag it logs under.
package com.motorola.metrics.common

object LogConfig {
    const val TAG = "MetricsSDK"

    /** Set from the "logging_enabled" setting; off until then. */
    @Volatile
    var enabled: Boolean = false

    val debugEnabled: Boolean get() = enabled
    val isEnabled: Boolean get() = enabled
    val DEBUG: Boolean get() = enabled

    fun tag(): String = TAG
}
