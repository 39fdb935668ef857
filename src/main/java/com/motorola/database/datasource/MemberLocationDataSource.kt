/*
 * Local store of the family members' last known locations (MemberLocationDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.MemberLocation
import kotlinx.coroutines.flow.Flow

interface MemberLocationDataSource {
    suspend fun deleteLocation(memberId: Long)

    /**
     * The return is non-null, unlike getMemberLocationFlow, which may emit null. What an unknown
     * member yields depends on the implementation.
     */
    suspend fun getMemberLocation(memberId: Long): MemberLocation

    suspend fun getMembersLocation(): List<MemberLocation>

    fun getMembersLocationFlow(): Flow<List<MemberLocation>>

    fun getMemberLocationFlow(memberId: Long): Flow<MemberLocation?>

    suspend fun insertMemberLocation(memberLocation: MemberLocation)

    /**
     * getAllLocations and getAllMemberLocations both forward to getMembersLocation.
     */
    suspend fun getAllLocations(): List<MemberLocation> = getMembersLocation()

    suspend fun getAllMemberLocations(): List<MemberLocation> = getMembersLocation()

    /**
     * getLocation inherits getMemberLocation's non-null contract.
     */
    suspend fun getLocation(memberId: Long): MemberLocation = getMemberLocation(memberId)

    /**
     * saveLocation forwards to insertMemberLocation.
     */
    suspend fun saveLocation(memberLocation: MemberLocation) = insertMemberLocation(memberLocation)
}
