/*
 * Keeps the local family store in step with the remote family service. Full and single-member
 * requests both go through requestAndCacheData. It sets each member's active flag from
 * provisioned-device reachability, prunes members missing from a full result, then saves members,
 * device links and device information. fetchMutex and nextFetchTime let full fetches that are
 * waiting behind one another collapse into one. start runs the first full fetch and only then
 * registers the change listener, whose callbacks each launch work on the IO scope.
 */
package com.motorola.repository.datafetcher

import android.os.SystemClock
import com.motorola.repository.datafetcher.requester.FamilyMemberRequester
import com.motorola.repository.model.FamilyMember
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.device.ProvisionedDevice
import com.motorola.spaces.core.model.MemberRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.motorola.repository.datafetcher.requester.FamilyDataResult as RequestResult
import com.motorola.database.datasource.DeviceInfoCache
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.repository.repository.ProvisionedDeviceStore

class FamilyMemberFetcher(
    internal val localStore: FamilyMemberDataSource,
    private val requester: FamilyMemberRequester,
    private val remoteApi: FamilyHubApi,
    internal val provisionedDeviceStore: ProvisionedDeviceStore,
    private val deviceInfoStore: DeviceInfoCache,
    private val familyChangeSubject: FamilyChangeSubject
) {

    private val fetchMutex = Mutex()
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Compared with elapsedRealtime milliseconds; starting at 0 lets the first full fetch run.
     */
    private var nextFetchTime: Long = 0
    var started = false

    /**
     * Each callback launches its block on scope and returns at once, so the notifier never waits
     * for the refresh.
     */
    private val familyChangeObserver = object : FamilyChangeListener {
        override fun onFamilyMemberUpdated(id: Long) {
            scope.launch(block = FamilyMemberFetcherFamilyChangeObserverOnFamilyMemberUpdatedClosure1x1(this@FamilyMemberFetcher, id))
        }

        override fun onDeviceRemoved(id: Long) {
            scope.launch(block = FamilyMemberFetcherFamilyChangeObserverOnDeviceRemovedClosure1x1(this@FamilyMemberFetcher, id))
        }

        override fun onProvisioningCompleted(id: Long) {
            scope.launch(block = FamilyMemberFetcherFamilyChangeObserverOnProvisioningCompletedClosure1x1(this@FamilyMemberFetcher, id))
        }

        override fun onFamilyMemberRemoved(id: Long) {
            scope.launch(block = FamilyMemberFetcherFamilyChangeObserverOnFamilyMemberRemovedClosure1x1(this@FamilyMemberFetcher, id))
        }
    }


    /**
     * The timestamp is taken before waiting for the lock, so a call queued behind a running fetch
     * sees that fetch's later end time.
     */
    internal suspend fun fetchAllMembers() {
        val currentTime = SystemClock.elapsedRealtime()

        fetchMutex.withLock {
            // Skip when another fetch completed after this call was made
            if (currentTime >= nextFetchTime) {
                requestAndCacheData(null)
                // Set even when the request returned no data; e.g. a call stamped 100 that waits
                // while a fetch ends at 150 finds 100 < 150 and skips.
                nextFetchTime = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Does not take fetchMutex, so it can run at the same time as a full fetch.
     */
    internal suspend fun fetchMember(id: Long) {
        val ownerId = getDeviceOwnerId()
        if (ownerId != null) {
            requestAndCacheData(id)
        } else {
            // No device owner stored yet: refresh the whole family instead
            fetchAllMembers()
        }
    }

    private suspend fun requestAndCacheData(memberId: Long?) {
        val members = requestFamilyMembersData(memberId) ?: return
        val devices = getProvisionedDevices(members)
        // A matching device's reachable flag overrides the member's own flag, and members without
        // a device keep theirs; e.g. inactive member 7 with a reachable device becomes active.
        val updatedMembers = if (devices.isNotEmpty()) {
            members.map { member ->
                val device = devices.find { it.familyMemberId == member.id }
                val isActive = device?.isReachable ?: member.isActive
                member.copy(isActive = isActive)
            }
        } else members

        // Pruning runs only for full fetches, since a single-member result cannot show who left.
        when (memberId) {
            null -> {
                val deletedMembers = getMembersToBeRemoved(updatedMembers)
                if (deletedMembers.isNotEmpty()) {
                    localStore.deleteMembers(deletedMembers)
                }
            }
        }
        // Members are saved before the device links and device information taken from them.
        localStore.saveMembers(updatedMembers)
        insertProvisionedDevices(devices)
        updateDeviceInfo(updatedMembers)
    }

    private suspend fun requestFamilyMembersData(memberId: Long?): List<FamilyMember>? {
        var requestResult: RequestResult? = null
        memberId?.let {
            val ownerId = getDeviceOwnerId()
            val isUserOwner = ownerId == memberId
            requestResult = requester.requestFamilyMemberData(it, isUserOwner)
        }

        // Also reached when the single-member request gave null, so a failed single lookup falls
        // back to the full family request.
        if (requestResult == null) {
            requestResult = requester.requestFamilyData()
        }

        return when (requestResult) {
            is RequestResult.Success -> (requestResult as RequestResult.Success).members

            is RequestResult.NotFound -> {
                // The member is removed locally, and the null return stops requestAndCacheData
                // before anything is saved.
                memberId?.let { localStore.removeMember(it) }
                null
            }

            else -> {
                null
            }
        }
    }

    private suspend fun insertProvisionedDevices(devices: List<ProvisionedDevice>) {
        for (info in devices) {
            provisionedDeviceStore.save(info.id, info.familyMemberId)
        }
    }

    suspend fun start() {
        // The flag is set before the suspending fetch, so a second start call during that fetch
        // does nothing.
        if (started.not()) {
            started = true
            this.fetchAllMembers()

            familyChangeSubject.addListener(familyChangeObserver)
        }
    }

    private suspend fun updateDeviceInfo(members: List<FamilyMember>) {
        members.forEach { fm ->
            fm.deviceInformation?.let {
                deviceInfoStore.save(it)
            }
        }
    }

    private suspend fun getProvisionedDevices(members: List<FamilyMember>): List<ProvisionedDevice> {
        // Only provisioned members other than the device owner are queried; an empty list skips
        // the network call.
        val membersId = members.filter { it.memberRole == MemberRole.Provisioned && it.isUserOwner.not() }.map { it.id }
        if(membersId.isEmpty()) {
            return emptyList()
        }
        val result = remoteApi.fetchProvisionedDevices(membersId)
        return if(result is APIResult.Success) {
            (result.response as APIResponse.Devices).provisionedDevices
        } else {
            // A failed request yields no devices, so members keep their active flags as received.
            emptyList()
        }
    }

    private suspend fun getDeviceOwnerId(): Long? {
        return localStore.getDeviceOwner()?.id
    }

    private suspend fun getMembersToBeRemoved(members: List<FamilyMember>): List<Long> {
        // The owner is excluded, so it is never deleted; e.g. stored 1 (owner), 2 and 3 with fresh
        // 2 returns [3].
        val previousMembers = localStore.getAllMembers().filterNot { it.isUserOwner }.toMutableList()
        members.forEach { curr ->
            previousMembers.find { pre -> pre.id == curr.id }?.apply { previousMembers.remove(this) }
        }
        return previousMembers.map { it.id }
    }

    internal suspend fun updateMemberToActiveState(memberId: Long) {
        // Does nothing when the member is not stored.
        localStore.getMember(memberId)?.let { member ->
            localStore.updateMember(member.copy(isActive = true))
        }
    }
}
