/*
 * The provisioned device's screen-time session kept on the device (shared preferences "remote_session"): the
 * daily limit (none until the family hub sets one), today's used time (a new day starts at zero), the block state
 * as the family hub has it ("1" blocked, "0" unblocked) and when the device was last blocked.
 */
package com.motorola.repository.repository

import android.content.Context
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LocalSessionDataSource(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val deviceState = MutableStateFlow(prefs.getString(KEY_DEVICE_STATE, null))

    fun getScreenTime(): Long = prefs.getLong(KEY_SCREEN_TIME, NO_LIMIT)

    fun setScreenTime(millis: Long) = prefs.edit().putLong(KEY_SCREEN_TIME, millis).apply()

    fun getUsageTime(): Long =
        if (prefs.getString(KEY_USAGE_DAY, null) == today()) prefs.getLong(KEY_USAGE_TIME, 0L) else 0L

    fun setUsage(time: Long) = prefs.edit().putString(KEY_USAGE_DAY, today()).putLong(KEY_USAGE_TIME, time).apply()

    fun addUsage(time: Long) = setUsage(getUsageTime() + time)

    fun getBlockTime(): Long = prefs.getLong(KEY_BLOCK_TIME, 0L)

    fun observeDeviceState(): Flow<String?> = deviceState.asStateFlow()

    fun setDeviceState(state: String) {
        val edit = prefs.edit().putString(KEY_DEVICE_STATE, state)
        if (state == BLOCKED) edit.putLong(KEY_BLOCK_TIME, System.currentTimeMillis())
        edit.apply()
        deviceState.value = state
    }

    private fun today(): String = LocalDate.now().toString()

    private companion object {
        const val PREFS_NAME = "remote_session"
        const val KEY_SCREEN_TIME = "screen_time"
        const val KEY_USAGE_TIME = "usage_time"
        const val KEY_USAGE_DAY = "usage_day"
        const val KEY_DEVICE_STATE = "device_state"
        const val KEY_BLOCK_TIME = "block_time"
        const val BLOCKED = "1"
        const val NO_LIMIT = -1L
    }
}
