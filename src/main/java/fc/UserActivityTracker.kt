// Counts the user's activities (such as starting a space) by kind, for the feedback and metrics that read them.
package fc

import android.content.Context

class UserActivityTracker(context: Context) {
    private val prefs = context.getSharedPreferences("user_activity", Context.MODE_PRIVATE)

    fun track(event: Any) {
        val key = event::class.java.simpleName
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }
}
