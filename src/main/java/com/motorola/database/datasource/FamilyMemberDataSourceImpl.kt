/*
 * Exposes the stored family members as domain objects, converting entities with the mapper in both
 * directions. Flow reads are adapted and mapped on each emission, while suspend reads and all
 * writes pass their block to runWithContext with Dispatchers.IO. updateMembers and
 * setShareLocationForMember also remove stored locations for members who are not sharing location.
 */
package com.motorola.database.datasource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.motorola.database.DatabaseProvider
import com.motorola.repository.model.FamilyMember
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

class FamilyMemberDataSourceImpl(
    databaseProvider: DatabaseProvider,
    private val mapper: FamilyMemberMapper
) : FamilyMemberDataSource, FamilyMemberFlowSource {

    /**
     * Used only to delete the location rows of members who are not sharing location.
     */
    private val locationDao = databaseProvider.database.memberLocationDao()
    internal val dao = databaseProvider.database.familyMemberDao()

    /**
     * Flow-based read access.
     */
    override val membersFlow: Flow<List<FamilyMember>> =
        dao.findAllFlow().adaptFlow().map { list -> list.map { mapper.toMember(it) } }

    /**
     * Emits null while no row has this id.
     */
    override fun getMemberFlow(id: Long): Flow<FamilyMember?> =
        dao.findFlowById(id).adaptFlow().map { entity -> entity?.let { mapper.toMember(it) } }

    override suspend fun getFamilyMemberDeviceOwner(): FamilyMember? = runWithContext({
        dao.findDeviceOwner()?.let { mapper.toMember(it) }
    }, Dispatchers.IO)

    override suspend fun getMembers(): List<FamilyMember> =
        runWithContext({ dao.findAll().map { mapper.toMember(it) } }, Dispatchers.IO)

    override suspend fun getMember(id: Long): FamilyMember? =
        runWithContext({ dao.findById(id)?.let { mapper.toMember(it) } }, Dispatchers.IO)

    override suspend fun updateMembers(members: List<FamilyMember>) {
        runWithContext({
            dao.updateAll(members.map { mapper.toEntity(it) })
            // After the bulk update, each passed member with isSharingLocation false has its
            // location rows deleted. This happens even if that member was already not sharing. For
            // example, two members where one has sharing off cause one location delete.
            members.filterNot { it.isSharingLocation }
                .forEach { locationDao.deleteByMemberId(it.id) }
        }, Dispatchers.IO)
    }

    /**
     * Unlike updateMembers, this leaves location rows untouched even when sharing is off.
     */
    override suspend fun updateMember(member: FamilyMember) {
        runWithContext({ dao.update(mapper.toEntity(member)) }, Dispatchers.IO)
    }

    override suspend fun removeMember(id: Long) {
        runWithContext({ dao.deleteById(id) }, Dispatchers.IO)
    }

    override suspend fun removeMembers(ids: List<Long>) {
        // Issues one delete per id, so an empty list does nothing.
        runWithContext({ ids.forEach { dao.deleteById(it) } }, Dispatchers.IO)
    }

    override suspend fun clean() {
        runWithContext({ dao.clear() }, Dispatchers.IO)
    }

    override suspend fun updatePremiumStatus(isPremium: Boolean) {
        runWithContext({ dao.updatePremiumStatus(isPremium) }, Dispatchers.IO)
    }

    override suspend fun setShareLocationForMember(id: Long, shareLocation: Boolean) {
        runWithContext({
            // An unknown id yields null, so neither the update nor the location delete runs.
            val familyMember = dao.findById(id)?.copy(isSharingLocation = shareLocation)
            familyMember?.also { member ->
                dao.update(member)
                // Turning sharing on keeps existing location rows. Only turning it off clears
                // them.
                if (!shareLocation) {
                    locationDao.deleteByMemberId(member.id)
                }
            }
        }, Dispatchers.IO)
    }

}
