// Moto metrics SDK: who is logging, given when the SDK is initialised (the Lenovo ID library passes
// "lenovoId", its SDK version, the schema version "2.0", "app" and "android").
package com.motorola.metrics.models

data class MetricConfig(
    val appId: String,
    val appVersion: String,
    val schemaVersion: String,
    val appType: String,
    val platform: String,
)
