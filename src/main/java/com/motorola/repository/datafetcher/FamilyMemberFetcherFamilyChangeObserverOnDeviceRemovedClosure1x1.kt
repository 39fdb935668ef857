/*
 * Runs as a suspend block for a removed device, deleting the member who owns it from the fetcher's
 * local store; when no owner id is found, nothing is deleted.
 */
package com.motorola.repository.datafetcher

import kotlinx.coroutines.CoroutineScope

internal class FamilyMemberFetcherFamilyChangeObserverOnDeviceRemovedClosure1x1(
    private val fetcher: FamilyMemberFetcher,
    private val deviceId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fetcher.provisionedDeviceStore.getOwnerId(deviceId)?.let { fetcher.localStore.deleteMember(it) }
    }
}
