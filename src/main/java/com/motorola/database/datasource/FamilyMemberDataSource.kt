/*
 * Local store of the family members (FamilyMemberDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.FamilyMember
import kotlinx.coroutines.flow.Flow

/**
 * The abstract members are implemented elsewhere. Every default member below only forwards under
 * another name, so changing an abstract member's behaviour changes its aliases too.
 */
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

    // The fetchers' and repositories' names for the calls above.
    suspend fun getDeviceOwner(): FamilyMember? = getFamilyMemberDeviceOwner()

    /**
     * Although it shares its name with getMember(id), the no-argument form returns the device
     * owner, not a member by id.
     */
    suspend fun getMember(): FamilyMember? = getFamilyMemberDeviceOwner()

    /**
     * In the same way, getFamilyMember() with no argument means the device owner, while
     * getFamilyMember(id) looks a member up by id.
     */
    suspend fun getFamilyMember(): FamilyMember? = getFamilyMemberDeviceOwner()

    suspend fun getFamilyMember(id: Long): FamilyMember? = getMember(id)

    suspend fun getAllMembers(): List<FamilyMember> = getMembers()

    suspend fun saveMembers(members: List<FamilyMember>) = updateMembers(members)

    suspend fun deleteMember(id: Long) = removeMember(id)

    suspend fun deleteMembers(ids: List<Long>) = removeMembers(ids)

    suspend fun getFamilyMembers(): List<FamilyMember> = getMembers()

    /**
     * Forwards isSharing unchanged. updateLocationFetched, by contrast, makes one call per id,
     * always with false, and makes none for an empty list.
     */
    suspend fun updateSharingLocation(id: Long, isSharing: Boolean) = setShareLocationForMember(id, isSharing)

    /** The members the location server no longer knows: they share no location. */
    suspend fun updateLocationFetched(ids: List<Long>) = ids.forEach { setShareLocationForMember(it, false) }

    /**
     * This is a fourth no-argument name for the device owner, alongside getDeviceOwner,
     * getMember() and getFamilyMember().
     */
    suspend fun currentMember(): FamilyMember? = getFamilyMemberDeviceOwner()
}
