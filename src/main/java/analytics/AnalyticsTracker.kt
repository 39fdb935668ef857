// Values kept for later checks by name (OnBoardViewModel postpones the saved-location discovery
// notification by storing a count under its channel id).
package analytics

import android.content.Context

class AnalyticsTracker(context: Context) {
    private val prefs = context.getSharedPreferences("analytics_tracker", Context.MODE_PRIVATE)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
