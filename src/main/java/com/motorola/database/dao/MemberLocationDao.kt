/*
 * Room DAO of the family members' last known locations (one row per member id).
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.motorola.database.model.LocationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MemberLocationDao {
    @Query("SELECT * FROM member_location")
    fun getAll(): List<LocationEntity>

    @Query("SELECT * FROM member_location")
    fun getAllFlow(): Flow<List<LocationEntity>>

    /**
     * The row's id is the member's id, so there is at most one location per member.
     */
    @Query("SELECT * FROM member_location WHERE id = :memberId")
    fun getById(memberId: Long): LocationEntity?

    @Query("SELECT * FROM member_location WHERE id = :memberId")
    fun getByIdFlow(memberId: Long): Flow<LocationEntity?>

    /**
     * REPLACE overwrites the member's previous location row instead of failing on the existing id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(location: LocationEntity)

    /**
     * deleteById and deleteByMemberId run the identical statement, so either can be called.
     */
    @Query("DELETE FROM member_location WHERE id = :memberId")
    fun deleteById(memberId: Long)

    /**
     * This is the same DELETE as deleteById, keyed on the location row's id.
     */
    @Query("DELETE FROM member_location WHERE id = :memberId")
    fun deleteByMemberId(memberId: Long)
}
