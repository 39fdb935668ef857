// Space settings SpaceManager reads at start: whether an unwanted behaviour (leaving a space against its rules) was seen.
package ub

import android.content.Context

class SettingsStore(context: Context) {
    private val prefs = context.getSharedPreferences("space_settings", Context.MODE_PRIVATE)

    var unwantedBehavior: Boolean
        get() = prefs.getBoolean("unwanted_behavior", false)
        set(value) = prefs.edit().putBoolean("unwanted_behavior", value).apply()
}
