/*
 * Room DAO of the quick settings rules.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.motorola.database.model.QSRuleEntity

@Dao
interface QSRuleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rules: List<QSRuleEntity>)
}
