/*
 * The space session on this device: which space is started (0 when none), for how many minutes, and when its
 * timer started (-1 when it has not). Kept in shared preferences so a session survives a restart of the app.
 * SpaceManager follows the started space id (`source.spaceIds()`, `preferences.spaceStartTimeFlow()`).
 */
package ub

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SpaceDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("space_session", Context.MODE_PRIVATE)

    private val startedSpaceId = MutableStateFlow(prefs.getLong(KEY_SPACE_ID, 0L))

    val source: SpaceDataSource get() = this

    val preferences: SpaceDataSource get() = this

    fun spaceIds(): Flow<Long> = startedSpaceId

    fun spaceStartTimeFlow(): Flow<Long> = startedSpaceId

    val spaceId: Long get() = startedSpaceId.value

    val durationMinutes: Int get() = prefs.getInt(KEY_MINUTES, 0)

    var startTime: Long
        get() = prefs.getLong(KEY_START_TIME, -1L)
        set(value) = prefs.edit().putLong(KEY_START_TIME, value).apply()

    fun start(spaceId: Long, minutes: Int) {
        prefs.edit().putLong(KEY_SPACE_ID, spaceId).putInt(KEY_MINUTES, minutes).putLong(KEY_START_TIME, -1L).apply()
        startedSpaceId.value = spaceId
    }

    fun stop() {
        prefs.edit().putLong(KEY_SPACE_ID, 0L).putLong(KEY_START_TIME, -1L).apply()
        startedSpaceId.value = 0L
    }

    private companion object {
        const val KEY_SPACE_ID = "started_space_id"
        const val KEY_MINUTES = "duration_minutes"
        const val KEY_START_TIME = "start_time"
    }
}
