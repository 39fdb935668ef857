package com.motorola.repository.datafetcher

import kotlinx.coroutines.CoroutineScope

internal class FamilyMemberFetcherFamilyChangeObserverOnProvisioningCompletedClosure1x1(
    private val fetcher: FamilyMemberFetcher,
    private val deviceId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a known owner for the device, reload every member instead.
        fetcher.provisionedDeviceStore.getOwnerId(deviceId)
            ?.let { fetcher.updateMemberToActiveState(it) }
            ?: fetcher.fetchAllMembers()
    }
}
