/*
 * Room DAO of the stored bedtimes.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.motorola.database.model.BedtimeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BedtimeDao {
    /**
     * The Flow emits the whole table again whenever the bedtime table changes.
     */
    @Query("SELECT * FROM bedtime")
    fun getAll(): Flow<List<BedtimeEntity>>

    /**
     * REPLACE deletes any row with the same primary key and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(bedtimes: List<BedtimeEntity>)

    @Query("DELETE FROM bedtime")
    fun deleteAll()
}
