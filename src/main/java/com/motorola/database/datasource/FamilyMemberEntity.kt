/*
 * A stored family member (Room entity). Its device information is kept in DeviceInfoEntity.
 */
package com.motorola.database.datasource

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "family_member")
data class FamilyMemberEntity(
    @PrimaryKey val id: Long,
    val firstName: String?,
    val lastName: String?,
    val memberRole: String,
    val isActive: Boolean,
    val isUserOwner: Boolean,
    val isSharingLocation: Boolean,
    val isPremium: Boolean = false,
    val imageUrl: String?,
    val imageKey: String?,
    val email: String? = null,
)
