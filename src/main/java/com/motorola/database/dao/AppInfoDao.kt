/*
 * Room DAO of the cached Play Store app information.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.motorola.database.model.AppInfoEntity

@Dao
interface AppInfoDao {
    @Query("SELECT * FROM app_info WHERE packageName = :packageName")
    fun getAppInfo(packageName: String): AppInfoEntity?

    @Upsert
    fun upsertAppInfo(appInfo: AppInfoEntity)

    @Query("DELETE FROM app_info")
    fun deleteAll()
}
