// Moto metrics SDK: one event as posted to the metrics server; its schema is saved once, then each upload gives it
// a new id, timestamp and entries.
package com.motorola.metrics.models

data class MetricEvent(
    var id: String = "",
    val appId: String? = null,
    val appName: String? = null,
    val sessionId: String? = null,
    val appVersion: String? = null,
    val osVersion: String? = null,
    val deviceModel: String? = null,
    val deviceOem: String? = null,
    var timestamp: String? = null,
    var entries: List<MetricEntry?>? = null,
)

/** One named value of an event: a daily count or an instance value. */
data class MetricEntry(val name: String, val value: Any?)

/** A daily count kept locally until the daily upload. */
data class DailyStatMetric(val attrName: String, val count: Int)
