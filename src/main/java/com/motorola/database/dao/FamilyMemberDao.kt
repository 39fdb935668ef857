/*
 * Room DAO of the family members.
 */
package com.motorola.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.motorola.database.datasource.FamilyMemberEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FamilyMemberDao {
    @Query("SELECT * FROM family_member")
    fun findAllFlow(): Flow<List<FamilyMemberEntity>>

    @Query("SELECT * FROM family_member WHERE id = :id")
    fun findFlowById(id: Long): Flow<FamilyMemberEntity?>

    /**
     * isUserOwner is stored as 0 or 1. LIMIT 1 returns just one row if several are flagged, and
     * null if none are.
     */
    @Query("SELECT * FROM family_member WHERE isUserOwner = 1 LIMIT 1")
    fun findDeviceOwner(): FamilyMemberEntity?

    @Query("SELECT * FROM family_member")
    fun findAll(): List<FamilyMemberEntity>

    @Query("SELECT * FROM family_member WHERE id = :id")
    fun findById(id: Long): FamilyMemberEntity?

    @Upsert
    fun updateAll(members: List<FamilyMemberEntity>)

    @Upsert
    fun update(member: FamilyMemberEntity)

    @Query("DELETE FROM family_member WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * An empty list yields IN (), which matches and deletes nothing.
     */
    @Query("DELETE FROM family_member WHERE id IN (:ids)")
    fun delete(ids: List<Long>)

    @Query("DELETE FROM family_member")
    fun clear()

    /**
     * There is no WHERE clause, so the flag changes on every member row at once.
     */
    @Query("UPDATE family_member SET isPremium = :isPremium")
    fun updatePremiumStatus(isPremium: Boolean)
}
