// Moto metrics SDK: turns the SDK's logging on or off with the app's metrics consent; the settings listener that
// MetricsApiImpl registers then schedules or cancels the daily upload.
package com.motorola.metrics.implementation

import android.content.Context
import com.motorola.metrics.data.SettingsDataSource

internal class ObserverCallback(private val context: Context, private val api: MetricsApiImpl) {
    fun onMetricsEnabled(enabled: Boolean) {
        SettingsDataSource.getInstance(context).saveIsLoggingEnabled(enabled)
    }
}
