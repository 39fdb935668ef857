/*
 * Timeout path for waiting on updated locations: after 30 seconds it cancels scope, requests
 * locations for ids still listed, emits their cached locations, then calls onError with null and
 * cancels innerScope.
 */
package com.motorola.repository.datafetcher

import com.motorola.repository.model.MemberLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal class LocationFetcherWaitForUpdatedLocationsClosure3(
    private val fetcher: LocationFetcher,
    private val ids: List<Long>,
    private val onEmit: suspend (List<MemberLocation>) -> Unit,
    private val onError: suspend (Throwable?) -> Unit,
    private val scope: CoroutineScope,
    private val innerScope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // After the timeout, stop waiting and load the remaining locations directly
        delay(30_000)
        // scope is cancelled before the direct load, so work running in it stops before this path
        // does the remaining requests.
        scope.cancel()
        if (ids.isNotEmpty()) {
            // Ids with no family member are dropped here, yet the emit below still reads the cache
            // for every id.
            val members = ids.mapNotNull { fetcher.familyRepository.getFamilyMember(it) }
            fetcher.requestMemberLocations(members = members, onlyUpdate = false)
            onEmit(ids.map { fetcher.locationCache.getMemberLocation(it) })
        }
        // Called even when ids is empty, so completion is always signalled with a null error.
        onError(null)
        innerScope.cancel()
    }
}
