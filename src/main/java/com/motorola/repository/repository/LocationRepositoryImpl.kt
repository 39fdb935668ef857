/*
 * Serves member and device location data by combining a location data source, an API requester and
 * injected member-location storage and fetcher. The single-member and all-member flows start from
 * stored member locations and are wrapped, together with this repository, in closure types. The
 * current location is read once from the device flow, while sending and pending checks go through
 * the requester. The three lazy dependencies resolve on first use, so constructing the repository
 * resolves none of them.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.ApiRequester
import com.motorola.repository.datafetcher.LocationFetcher
import com.motorola.repository.model.remote.Location
import com.motorola.spaces.domain.model.remote.ApiResult
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import com.motorola.api.location.LocationDataSource
import com.motorola.database.datasource.MemberLocationDataSource
import com.motorola.repository.repository.LocationMapper
import com.motorola.repository.repository.MemberLocationMapper

class LocationRepositoryImpl(
    private val locationDataSource: LocationDataSource,
    private val apiRequester: ApiRequester,
    internal val locationMapper: LocationMapper,
) : LocationRepository, KoinComponent {
    /**
     * Built on first access by a closure given this instance; SYNCHRONIZED mode makes concurrent
     * first reads share one value.
     */
    internal val memberLocationMapper: MemberLocationMapper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LocationRepositoryImplSpecialInlinedInjectDefaultClosure(this),
    )

    private val locationFetcher: LocationFetcher by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LocationRepositoryImplSpecialInlinedInjectDefaultClosure2(this),
    )

    private val memberLocationDataSource: MemberLocationDataSource by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LocationRepositoryImplSpecialInlinedInjectDefaultClosure3(this),
    )

    /**
     * The return type is the closure class itself, built from the stored flow and this repository.
     */
    override fun getMembersLocationFlow(): LocationRepositoryImplGetMembersLocationFlowInlinedMapClosure =
        LocationRepositoryImplGetMembersLocationFlowInlinedMapClosure(memberLocationDataSource.getMembersLocationFlow(), this)

    override suspend fun checkPendingLocation(): ApiResult {
        return apiRequester.request(null) { locationDataSource.getPendingLocation() }
    }

    override fun getMemberLocationFlow(memberId: Long): LocationRepositoryImplGetMemberLocationFlowInlinedMapClosure {
        return LocationRepositoryImplGetMemberLocationFlowInlinedMapClosure(
            memberLocationDataSource.getMemberLocationFlow(memberId),
            this
        )
    }

    /**
     * Suspends until the device flow emits once, then stops collecting; a null location stays null
     * instead of being mapped.
     */
    override suspend fun getCurrentLocation(): LocationCoordinates? {
        return locationDataSource.getCurrentLocationFlow()
            .map { location -> location?.let { locationMapper.toLocationCoordinates(it) } }
            .first()
    }

    override suspend fun sendCurrentLocation(location: LocationCoordinates): ApiResult {
        // Fields are passed by position, so their order must match Location's constructor.
        val locationToSend = Location(
            location.latitude,
            location.longitude,
            location.altitude,
            location.accuracy,
            location.timestamp
        )
        return apiRequester.request(null) {
            locationDataSource.sendLocation(locationToSend)
        }
    }

    override suspend fun getFamilyMembersLocation(memberIds: List<Long>): List<MemberEntry> {
        // One-shot snapshot filtered by id: an empty memberIds gives an empty list, and repeated
        // ids never repeat entries.
        return memberLocationDataSource.getAllMemberLocations()
            .filter { member -> memberIds.contains(member.familyMemberId) }
            .map { location -> MemberEntry(location.familyMemberId, locationMapper.toLocationCoordinates(location.location)) }
    }

    override fun getFamilyMembersLocation(
        memberIds: List<Long>?,
        refresh: Boolean
    ): Flow<List<MemberEntry>> = callbackFlow {
        locationFetcher.whenFetchedEmit(
            memberIds = memberIds,
            onlyUpdate = refresh,
            onLocations = {
                send(memberLocationMapper.map(it))
            },
            onComplete = {
                close(it)
            },
        )
        // Keeps the producer open until close is called; callbackFlow fails without it, and the
        // empty block unregisters nothing.
        awaitClose { }
    }
}
