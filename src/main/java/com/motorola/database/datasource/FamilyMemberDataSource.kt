/*
 * Local store of the family members (FamilyMemberDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.FamilyMember
import kotlinx.coroutines.flow.Flow

interface FamilyMemberDataSource {
    val membersFlow: Flow<List<FamilyMember>>

    fun getMemberFlow(id: Long): Flow<FamilyMember?>

    suspend fun getFamilyMemberDeviceOwner(): FamilyMember?

    suspend fun getMembers(): List<FamilyMember>

    suspend fun getMember(id: Long): FamilyMember?

    suspend fun updateMembers(members: List<FamilyMember>)

    suspend fun updateMember(member: FamilyMember)

    suspend fun removeMember(id: Long)

    suspend fun removeMembers(ids: List<Long>)

    suspend fun clean()

    suspend fun updatePremiumStatus(isPremium: Boolean)

    suspend fun setShareLocationForMember(id: Long, shareLocation: Boolean)
}
