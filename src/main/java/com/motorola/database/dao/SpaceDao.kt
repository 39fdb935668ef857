/*
 * Room DAO of the launcher spaces.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.motorola.database.model.SpaceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SpaceDao {
    @Query("SELECT * FROM space")
    fun getSpacesFlow(): Flow<List<SpaceEntity>>

    /**
     * Returns null when no space has this id.
     */
    @Query("SELECT * FROM space WHERE id = :id")
    fun getById(id: Long): SpaceEntity?

    @Query("SELECT COUNT(*) FROM space")
    fun count(): Int

    // allowedApps is stored comma-joined (Converters)
    @Query("SELECT * FROM space WHERE ',' || allowedApps || ',' LIKE '%,' || :packageName || ',%'")
    fun getSpacesByAllowedApp(packageName: String): List<SpaceEntity>

    /**
     * Returns the row id of the new space.
     */
    @Insert
    fun insert(space: SpaceEntity): Long

    @Delete
    fun delete(space: SpaceEntity)

    @Update
    fun update(space: SpaceEntity)
}
