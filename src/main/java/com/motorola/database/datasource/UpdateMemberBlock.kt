/*
 * Saves an edited family member through the DAO, then drops that member's cached device info if
 * location sharing is off.
 */
package com.motorola.database.datasource

import com.motorola.repository.model.FamilyMember

// File: com/motorola/database/datasource/UpdateMemberBlock.kt
internal class UpdateMemberBlock(private val dataSource: FamilyMemberDataSourceImpl, private val member: FamilyMember) {
    suspend operator fun invoke() {
        dataSource.dao.update(dataSource.mapper.toEntity(member))
        if (!member.isSharingLocation) {
            dataSource.deviceInfoCache.deleteByFamilyMemberId(member.id)
        }
    }
}
