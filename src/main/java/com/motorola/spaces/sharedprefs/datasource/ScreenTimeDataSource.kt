/*
 * The managed member's daily screen time, bonus time and consumed time kept between starts.
 */
package com.motorola.spaces.sharedprefs.datasource

import kotlinx.coroutines.flow.Flow

interface ScreenTimeDataSource {

    suspend fun setDailyScreenTime(dailyScreenTime: Long)

    fun getDailyScreenTime(): Flow<Long>

    suspend fun addBonusTime(bonusTime: Long)

    fun getBonusTime(): Flow<Long>

    suspend fun setDailyConsumedTime(dailyConsumedTime: Long)

    suspend fun getDailyConsumedTime(): Flow<Long>

    suspend fun getDailyConsumedBonusTime(): Flow<Long>

    suspend fun resetTimers()

    suspend fun setDateBeforeShutdown(date: String)

    fun getDateBeforeShutdown(): Flow<String>

    fun dailyResetTrigger(): Flow<Boolean>
}
