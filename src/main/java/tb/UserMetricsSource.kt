// Where this device keeps the app-review request's outcome (an AskFeedbackStatus code, -1 until the user
// was asked) and when it was last asked.
package tb

import android.content.Context

class UserMetricsSource(context: Context) {
    private val prefs = context.getSharedPreferences("user_metrics", Context.MODE_PRIVATE)

    fun getStoredVersion(): Int = prefs.getInt(KEY_STATUS, -1)

    fun getLastShownMillis(): Long = prefs.getLong(KEY_LAST_SHOWN, 0L)

    fun store(status: Int) {
        prefs.edit().putInt(KEY_STATUS, status).putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_STATUS = "feedback_status"
        const val KEY_LAST_SHOWN = "feedback_last_shown"
    }
}
