// Moto metrics SDK: who is logging, given when the SDK is initialised (the Lenovo ID library passes
// "lenovoId", its SDK version, the schema version "2.0", "app" and "android"); the event schema also names the device.
package com.motorola.metrics.models

import android.os.Build

data class MetricConfig @JvmOverloads constructor(
    val appId: String,
    val appVersion: String,
    val schemaVersion: String,
    val appType: String,
    val platform: String,
    val appName: String = appId,
    val deviceModel: String = Build.MODEL,
    val manufacturer: String = Build.MANUFACTURER,
)
