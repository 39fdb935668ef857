/*
 * Keeps a local cache of family members' locations in step with a remote requester and hands
 * callers either the cache or fresh results. Callers go through whenFetchedEmit, which either
 * reuses cached rows or asks the requester for members who lack one. Successful responses flow
 * through requestLocations and handleSuccess into the location cache and the family member store.
 * The mutex is shared by whenFetchedEmit and start, so a fetch never overlaps the initial refresh.
 * start must run once before locationObserver is subscribed to observerHub.
 */
package com.motorola.repository.datafetcher

import com.motorola.repository.datafetcher.requester.LocationRequester
import com.motorola.repository.model.FamilyMember
import com.motorola.repository.model.MemberLocation
import com.motorola.repository.model.remote.APIMemberLocation
import com.motorola.repository.model.remote.Location
import com.motorola.spaces.core.exception.NoInternetException
import com.motorola.spaces.core.model.MemberRole

import com.motorola.repository.datafetcher.LocationObserverHub as PlayStoreState
import com.motorola.repository.datafetcher.LocationObserver as ShortcutStateHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import com.motorola.repository.datafetcher.requester.LocationResult as RequestResult

import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.database.datasource.MemberLocationDataSource
import com.motorola.repository.repository.ProvisionedDeviceStore

class LocationFetcher(
    val requester: LocationRequester,
    val familyRepository: FamilyMemberDataSource,
    val locationCache: MemberLocationDataSource,
    val memberIdResolver: ProvisionedDeviceStore,
    val observerHub: PlayStoreState
) {
    /**
     * Set by start so that later calls return at once; it is never reset.
     */
    var started: Boolean = false
    /**
     * Held across a whole whenFetchedEmit call and across the first updateAllMembers in start, so
     * these run one at a time.
     */
    val mutex = Mutex()

    /**
     * Subscribed to observerHub only at the end of start.
     */
    val locationObserver = object : ShortcutStateHolder {
        override fun onNewLocationAvailable(id: Long, secondaryId: Long?) {
            // Each notification starts a coroutine in a new scope on Dispatchers.Default and
            // returns at once, so the caller never waits for the work.
            CoroutineScope(Dispatchers.Default).launch(
                block = LocationFetcherLocationObserverOnNewLocationAvailableClosure1x2(secondaryId, this@LocationFetcher, id)
            )
        }
    }

    // A location counts as fresh while it is younger than the maximum age.
    fun isFresh(location: Location?): Boolean {
        // For example, a fix taken 90000 ms ago is fresh (90000 < 120000), while one taken 150000
        // ms ago is stale; a null location is never fresh.
        return location != null && (System.currentTimeMillis() - location.time) < LOCATION_MAX_AGE_MS
    }

    suspend fun getCachedLocations(
        memberIds: List<Long>?
    ): List<MemberLocation> {
        // A null list means every cached member; otherwise there is one lookup per id, in the
        // given order.
        return if (memberIds == null) {
            locationCache.getAllLocations()
        } else {
            memberIds.map { memberId ->
                locationCache.getLocation(memberId)
            }
        }
    }

    /**
     * Same selection as getCachedLocations, keeping only rows that pass isFresh.
     */
    suspend fun getUpdateLocations(
        memberIds: List<Long>?
    ): List<MemberLocation> {
        return if (memberIds == null) {
            val locations = locationCache.getAllLocations()
            locations.filter { isFresh(it.location) }
        } else {
            val locations = memberIds.map { run {
                locationCache.getLocation(it)
            } }
            locations.filter { isFresh(it.location) }
        }
    }

    suspend fun isCachedLocationsValid(
        memberIds: List<Long>?
    ): Boolean {
        // Holds the non-owner, active members who share their location, narrowed to memberIds when
        // a list is given.
        val activeMemberIds: List<FamilyMember>
        if (memberIds == null) {
            activeMemberIds= getMembersExceptOwner().filter { member ->
                member.isSharingLocation
            }
        } else {
            activeMemberIds = getMembersExceptOwner().filter { member ->
                member.isSharingLocation && memberIds.contains(member.id)
            }
        }
        val locations = getCachedLocations(memberIds)
        // The cache counts as valid only when the number of cached rows equals the number of
        // sharing members.
        return locations.size == activeMemberIds.size
    }

    suspend fun whenFetchedEmit(
        memberIds: List<Long>?,
        onlyUpdate: Boolean,
        onLocations: suspend (locations: List<MemberLocation>) -> Unit,
        onComplete: suspend (error: Throwable?) -> Unit
    ) {
        mutex.withLock {
            // Update mode first emits whatever fresh rows exist, then asks the requester only for
            // members without one.
            if (onlyUpdate) {
                val cachedLocations = getUpdateLocations(memberIds)
                val members = getMembersToRequest(memberIds, cachedLocations)
                if (cachedLocations.isNotEmpty()) {
                    onLocations(cachedLocations)
                }
                // A ConnectionFailed result completes with NoInternetException; any result other
                // than Success or ConnectionFailed completes with no error.
                when (val requestResult = requestMemberLocations(members, true)) {
                    is RequestResult.Success -> {
                        if (requestResult.locations.isNotEmpty()) {
                            // waitForUpdatedLocations returns after launching its coroutines, so
                            // the mutex is released before they report their results.
                            waitForUpdatedLocations(requestResult.locations, onLocations, onComplete)
                        } else {
                            onComplete(null)
                        }
                    }
                    is RequestResult.ConnectionFailed -> onComplete(NoInternetException())
                    else -> onComplete(null)
                }
            } else {
                // Full mode refreshes every member when the counts differ, ignores the request
                // result, and then emits the cache as it stands.
                if (!isCachedLocationsValid(memberIds)) {
                    updateAllMembers()
                }
                onLocations(getCachedLocations(memberIds))
                onComplete(null)
            }
        }
    }

    suspend fun waitForUpdatedLocations(
        activeLocations: List<APIMemberLocation>,
        onLocations: suspend (locations: List<MemberLocation>) -> Unit,
        onComplete: suspend (error: Throwable?) -> Unit
    ) {
        // Only sharing entries whose member id can be resolved are awaited; the list is mutable
        // and shared by both launched coroutines.
        val expectedLocations = activeLocations
            .filter { it.isSharing }
            .mapNotNull { getFamilyMemberId(it) }.toMutableList()
        if (expectedLocations.isNotEmpty()) {
            val timeoutScope = CoroutineScope(Dispatchers.Default)
            val communicationScope = CoroutineScope(Dispatchers.Default)
            // Both blocks get the same list, callbacks and both scopes, and run apart from the
            // caller's scope.
            timeoutScope.launch(
                block = LocationFetcherWaitForUpdatedLocationsClosure2(this, expectedLocations, onLocations, onComplete, communicationScope, timeoutScope)
            )
            communicationScope.launch(
                block = LocationFetcherWaitForUpdatedLocationsClosure3(this, expectedLocations, onLocations, onComplete, timeoutScope, communicationScope)
            )
        } else {
            // With nothing to wait for, the caller completes at once with no error.
            onComplete(null)
        }
    }

    suspend fun getFamilyMemberId(apiMemberLocation: APIMemberLocation): Long? {
        // A device id is resolved first; if it is null or unknown, the entry's familyMemberId is
        // used, which may also be null.
        return apiMemberLocation.deviceId?.let {
            memberIdResolver.getMemberId(it)
        } ?: apiMemberLocation.familyMemberId
    }

    suspend fun handleSuccess(
        result: RequestResult.Success
    ): List<APIMemberLocation> {
        // Device ids that do not resolve to a member are dropped before the fetched flag is set.
        val oldLocationMembers = result.deviceIds.mapNotNull { deviceId ->
            memberIdResolver.getMemberId(deviceId)
        }
        val fetchedLocationMembers = oldLocationMembers + result.memberIds
        familyRepository.updateLocationFetched(fetchedLocationMembers)

        // The fetched flag is written before the locations themselves are saved.
        handleNewLocations(result.locations)

        return result.locations
    }

    suspend fun handleNewLocations(activeLocations: List<APIMemberLocation>) {
        // Entries without a resolvable member id are skipped entirely.
        activeLocations.forEach { remoteLocation ->
            getFamilyMemberId(remoteLocation)?.let { memberId ->

                remoteLocation.location?.let { location ->
                    locationCache.saveLocation(
                        MemberLocation(
                            familyMemberId = memberId,
                            location = location
                        )
                    )
                } ?: locationCache.deleteLocation(memberId)

                // The sharing flag is updated whether or not a location came back.
                familyRepository.updateSharingLocation(memberId, remoteLocation.isSharing)
            }
        }
    }

    suspend fun requestMemberLocations(
        members: List<FamilyMember>,
        onlyUpdate: Boolean
    ): RequestResult {
        val provisionedMembers = mutableListOf<Long>()
        val fallbackMembers = mutableListOf<Long>()
        members.forEach { member ->
            if (member.memberRole == MemberRole.Provisioned) {
                memberIdResolver.getDeviceId(member.id)?.let {
                    provisionedMembers.add(it)
                }
            } else {
                fallbackMembers.add(member.id)
            }
        }

        return requestLocations(provisionedMembers, fallbackMembers, onlyUpdate)
    }

    suspend fun updateAllMembers() {
        val members = getMembersExceptOwner()
        // Asks for full results (onlyUpdate false), and the returned status is discarded.
        requestMemberLocations(members, false)
    }

    suspend fun requestLocations(
        provisionedMembers: List<Long>?,
        fallbackMembers: List<Long>,
        onlyUpdate: Boolean
    ): RequestResult {
        // A null provisioned list is sent as empty.
        val requestResult = requester.requestLocations(provisionedMembers.orEmpty(), fallbackMembers, onlyUpdate)
        // Only a Success result is written to the stores; other results pass back unchanged.
        if (requestResult is RequestResult.Success) {
            handleSuccess(requestResult)
        }
        return requestResult
    }

    suspend fun getMembersToRequest(
        members: List<Long>?, cachedLocations: List<MemberLocation>
    ): List<FamilyMember> {
        val locationMemberIds = cachedLocations.map { it.familyMemberId }.toSet()

        // With ids given, members [1, 2, 3] and a fresh row for 2 give lookups for 1 and 3, and
        // ids that are not found are dropped. With null, all non-owner active members without a
        // row are returned.
        return members?.minus(locationMemberIds)?.mapNotNull {
            familyRepository.getFamilyMember(it)
        } ?: getMembersExceptOwner().filter {
            !locationMemberIds.contains(it.id)
        }
    }

    suspend fun getMembersExceptOwner(): List<FamilyMember> {
        // Excludes the owner and inactive members.
        return familyRepository.getFamilyMembers().filter { !it.isUserOwner && it.isActive }
    }

    suspend fun start() {
        if (started) return
        started = true
        // The first refresh holds the mutex, so any whenFetchedEmit call waits until it ends.
        mutex.lock()
        updateAllMembers()
        mutex.unlock()
        // Subscribing after the refresh means notifications are handled only once the first
        // refresh has finished.
        observerHub.subscribe(locationObserver)
    }

    companion object {
        private const val LOCATION_MAX_AGE_MS = 120000L
    }
}
