// Moto metrics SDK: calls back with the "logging_enabled" setting whenever it changes in the settings preferences.
package com.motorola.metrics.data

import android.content.SharedPreferences

class SettingsListener(private val onLoggingEnabled: (Boolean) -> Unit) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == "logging_enabled") onLoggingEnabled(preferences.getBoolean(key, false))
    }
}
