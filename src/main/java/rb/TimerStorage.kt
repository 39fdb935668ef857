// Where the space timer keeps when its current run started and the time it has run so far, across restarts.
package rb

import android.content.Context

class TimerStorage(context: Context) {
    private val prefs = context.getSharedPreferences("space_timer", Context.MODE_PRIVATE)

    var startTime: Long
        get() = prefs.getLong("start_time", 0L)
        set(value) = prefs.edit().putLong("start_time", value).apply()

    var accumulatedMillis: Long
        get() = prefs.getLong("accumulated_millis", 0L)
        set(value) = prefs.edit().putLong("accumulated_millis", value).apply()
}
