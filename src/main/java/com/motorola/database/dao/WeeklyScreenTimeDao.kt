/*
 * Room DAO of the managed member's weekly screen-time allowances.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.motorola.database.model.WeeklyScreenTimeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface WeeklyScreenTimeDao {
    /**
     * This is a one-shot blocking read, whereas getAllFlow re-emits on every table change.
     */
    @Query("SELECT * FROM weekly_screen_time")
    fun getAll(): List<WeeklyScreenTimeEntity>

    @Query("SELECT * FROM weekly_screen_time")
    fun getAllFlow(): Flow<List<WeeklyScreenTimeEntity>>

    /**
     * REPLACE deletes any row with the same primary key and then reinserts it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(screenTimes: List<WeeklyScreenTimeEntity>)

    /**
     * This call is not suspend, so it must run off the main thread, where Room rejects blocking
     * queries.
     */
    @Query("DELETE FROM weekly_screen_time")
    fun deleteAll()
}
