// Values kept for later checks by name (OnBoardViewModel postpones the saved-location discovery
// notification by storing a count under its channel id). Events are counted by name, with their properties' last values.
package analytics

import android.content.Context

class AnalyticsTracker(context: Context) {
    private val prefs = context.getSharedPreferences("analytics_tracker", Context.MODE_PRIVATE)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun trackEvent(event: AnalyticsEvents, vararg properties: Pair<AnalyticsProperties, String>) {
        val edit = prefs.edit().putLong(event.name, prefs.getLong(event.name, 0) + 1)
        properties.forEach { (property, value) -> edit.putString("${event.name}.${property.name}", value) }
        edit.apply()
    }
}
