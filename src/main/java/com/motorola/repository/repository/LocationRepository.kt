/*
 * Where the family members are: their last shared positions (stored and fetched), this
 * device's own position and its upload, and the family hub's pending location requests.
 * The members the callers name differently are defaults over the others.
 */
package com.motorola.repository.repository

import com.motorola.spaces.domain.model.remote.ApiResult
import kotlinx.coroutines.flow.Flow

interface LocationRepository {

    fun getMembersLocationFlow(): Flow<List<MemberEntry>>

    fun getMemberLocationFlow(memberId: Long): Flow<LocationCoordinates?>

    /** APIResponse.LocationUpdate: whether the family hub asked for this device's position. */
    suspend fun checkPendingLocation(): ApiResult

    suspend fun fetchPendingLocationRequest(): ApiResult = checkPendingLocation()

    /** This device's current position, if one can be had. */
    suspend fun getCurrentLocation(): LocationCoordinates?

    suspend fun lastLocation(): LocationCoordinates? = getCurrentLocation()

    suspend fun sendCurrentLocation(location: LocationCoordinates): ApiResult

    suspend fun sendLocation(location: LocationCoordinates): ApiResult = sendCurrentLocation(location)

    /** The stored positions of the given members. */
    suspend fun getFamilyMembersLocation(memberIds: List<Long>): List<MemberEntry>

    suspend fun getMembers(memberIds: List<Long>): List<MemberEntry> = getFamilyMembersLocation(memberIds)

    suspend fun getOwnerLocation(): LocationCoordinates? = getCurrentLocation()

    /** The given members' (every member's but the owner's when null) positions, fetched again from the family hub when [refresh]. */
    fun getFamilyMembersLocation(memberIds: List<Long>?, refresh: Boolean): Flow<List<MemberEntry>>

    fun observeLocations(memberIds: List<Long>?, refresh: Boolean): Flow<List<MemberEntry>> =
        getFamilyMembersLocation(memberIds, refresh)
}
