// Moto metrics SDK: watches the app's metrics consent (the "is_metrics_enabled" setting of remote_config) and tells
// its callback the current value when the callback is set and each time the setting changes.
package com.motorola.metrics.implementation

import android.content.Context
import android.content.SharedPreferences

internal class ConfigObserver(context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {

    private val preferences = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    var callback: ObserverCallback? = null
        set(value) {
            field = value
            value?.onMetricsEnabled(preferences.getBoolean(KEY, false))
        }

    init {
        // The preferences hold their listeners weakly: the last observer built is kept here.
        current?.let { preferences.unregisterOnSharedPreferenceChangeListener(it) }
        current = this
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == KEY) callback?.onMetricsEnabled(preferences.getBoolean(KEY, false))
    }

    private companion object {
        const val KEY = "is_metrics_enabled"
        var current: ConfigObserver? = null
    }
}
